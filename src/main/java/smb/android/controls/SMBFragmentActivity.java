/*
 * A FragmentActivity base that gives subclasses ready-made message, OK, confirm, input and spinner
 * dialogs, plus handleResult, which turns an ApiResult code into a toast or a message dialog.
 * Dialog buttons are wired to the package's Fragment* listeners, which pass the user's choice or
 * typed text to the caller's callback. The Yes and OK listeners report true and the No listener
 * reports false. A single ProgressDialog reference is shared: showProgressDialog sets it,
 * isProgressShowing reads it, and dismissProgressDialog closes and clears it, so each show should
 * be paired with a dismiss.
 */
package smb.android.controls;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;

public class SMBFragmentActivity extends FragmentActivity {
	private ProgressDialog progressDialog;
	/**
	 * Distinguish the remote and network error;
	 * @param result
	 */
	public final void handleResult(ApiResult result){
		// Codes -1 and -2 get a short toast, 2 and 3 get fixed messages, and any other code,
		// including success codes, shows the result's own message. For example, code 7 with
		// message "x" shows the remote-error title text followed by ":x".
		if(result.getCode()==-1){
			showToast(getString(R.string.led_errorcode_localneworkerror));
		}else if(result.getCode()==-2){
			showToast(getString(R.string.led_errorcode_localservererror));
		}else if(result.getCode()==2){
			showMessageDialog("",getString(R.string.led_errorcode_remote_appToLow));
		}
		else if(result.getCode()==3){
			showMessageDialog("", getString(R.string.led_errorcode_remote_sessiontimeout));
		}else{
			
			showMessageDialog("", getString(R.string.led_errorcode_remote_other_title)+":"+result.getMessage());
		}
	}
	public final void showInputDialog(String title, String message,
			String initialText, InputCallback callback) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		EditText inputText = new EditText(this);
		inputText.setText(initialText);
		// This dialog stays cancelable, so the back key closes it without any callback; only the
		// confirm button reaches the InputCallback.
		alertDialog.setTitle(title).setMessage(message).setView(inputText)
				.setPositiveButton(R.string.str_confirm, new FragmentInputListener(this,inputText,callback))
				.setNegativeButton(R.string.str_cancel, new FragmentCancelListener(this)).show();
	}
	/**
	 * Show simple confirm dialog;
	 * @param title
	 * 			the title of dialog;
	 * @param message
	 * 			the message of dialog;
	 * @param callback
	 * 			callback to handle the button press;
	 * */
	public final void showConfirmDialog(String title, String message,
			FragmentConfirmCallback callback) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// Being non-cancelable, the dialog can only close through Yes or No, so the callback
		// always gets exactly one result.
		alertDialog.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton(this.getString(R.string.str_Yes), new FragmentYesListener(this,callback))
				.setNegativeButton(getString(R.string.str_No),  new FragmentNoListener(this,callback)
						).show();

	}
	public final void showMessageDialog(String title, String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// A positive button with a null listener just dismisses the dialog, and the caller gets no
		// notice.
		alertDialog.setTitle(title).setMessage(message).setCancelable(false)

		.setPositiveButton("OK", null).show();
		
	}
	
	public final void showOkDialog(String title, String message,
			 FragmentConfirmCallback callback) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// The only button is a negative one labelled "OK", yet its listener reports true.
		alertDialog
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setNegativeButton("OK", new FragmentOkListener(this,callback))
				.show();

	}
	public final void showProgressDialog(String title) {
		// This replaces any earlier reference without dismissing it, so an earlier spinner still
		// on screen can no longer be closed through dismissProgressDialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(title);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	private void showToast(String text){
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}
	public final SMBFragmentActivity getFragmentActivity() {
		return this;
	}
	public final boolean isProgressShowing(){
		// A null reference, meaning the dialog was never shown or was already dismissed, counts as
		// not showing.
		return progressDialog==null?false:progressDialog.isShowing();
		
	}
	public final synchronized void dismissProgressDialog() {
		// While the activity is finishing, nothing is done and the reference is kept.
		if (!isFinishing() && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
