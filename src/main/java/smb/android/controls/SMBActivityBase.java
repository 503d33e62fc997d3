package smb.android.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.R;

public class SMBActivityBase extends Activity {
	private ProgressDialog progressDialog;

	/**
	 * Open activity by class name;
	 * 
	 * @param activityClass
	 *            class of the Activity;
	 */
	public final void openActivity(Class activityClass) {
		Intent intent = new Intent(this, activityClass);

		startActivity(intent);
	}

	/**
	 * Synchronized, so two threads cannot both dismiss and clear the field. Nothing is done while
	 * the activity is finishing.
	 */
	public final synchronized void dismissProgressDialog() {
		if (!isFinishing() && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Replaces the stored reference; call dismissProgressDialog first if one may already be shown.
	 */
	public final void showProgressDialog(String title) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(title);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * A bar dialog that cannot be cancelled, from 0 to max; the caller's timer moves and closes it.
	 */
	public final ProgressDialog showBarDialog(String message, int max) {
		// Not stored in progressDialog, so dismissProgressDialog does not close it; the caller
		// holds and dismisses it.
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage(message);
		dialog.setMax(max);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	/**
	 * One button only, and the callback always gets false from it.
	 */
	public final void showNegativeDialog(String title, CharSequence message,
			String negativeText, ConfirmCallback callback) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(title).setMessage(message).setCancelable(false)
				.setNegativeButton(negativeText, new BaseCustomNegativeListener(this,callback)
				).show();
	}

	/**
	 * Show message dialog
	 * 
	 * @param title
	 *            dialog title
	 * @param message
	 *            a string message
	 */
	public final void showMessageDialog(String title, String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// Not cancelable and the button has no listener, so OK only closes the dialog.
		alertDialog.setTitle(title).setMessage(message).setCancelable(false)

		.setPositiveButton("OK", null).show();

	}

	/**
	 * Show two button dialog
	 * 
	 * 
	 * @param title
	 * @param message
	 * @param confirmText
	 * @param declineText
	 * @param callback
	 */
	public final void showTwoButtonDialog(String title, String message,
			String confirmText, String declineText, ConfirmCallback callback) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// Not cancelable, so the callback always gets an answer: true from confirm or false from
		// decline.
		alertDialog
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(confirmText,
						new BaseConfirmListener(this,callback))
				.setNegativeButton(declineText,
						new BaseDeclineListener(this,callback)).show();

	}
	/**
	 * Show ok dialog
	 * 
	 * 
	 * @param title
	 * @param message
	 * @param callback
	 */
	public final void showOkDialog(String title, String message,
			 ConfirmCallback callback) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// The OK button sits in the negative slot but still reports true.
		alertDialog
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setNegativeButton("OK", new BaseOkListener(this,callback))
				.show();

	}
	
	/**
	 * Cancelable: back or an outside touch closes it without calling the callback.
	 */
	public final void showNumericInputDialog(String title, String message,
			 String initialText,InputCallback callback){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		EditText inputText = new EditText(this);
		// Only the keyboard is limited to digits; the callback still gets a string.
		inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
		inputText.setText(initialText);
		alertDialog.setTitle(title).setMessage(message)
				.setView(inputText)
				.setPositiveButton(R.string.str_confirm, new BaseNumericInputListener(this,inputText,callback))
				.setNegativeButton(R.string.str_cancel, new BaseNumericCancelListener(this)).show();
	}
	/**
	 * Show input dialog
	 * @param title 
	 * 				the dialog title;
	 * @param message
	 * 				the message of this dialog;
	 * @param initialText
	 * 				the initial text for the input field;
	 * @param callback
	 * 				the callback to handle the input;
	 * 
	 * */
	public final void showInputDialog(String title, String message,
			String initialText, InputCallback callback) {
		// Cancelable like the numeric dialog; only Confirm calls the callback.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		EditText inputText = new EditText(this);
		inputText.setText(initialText);
		alertDialog.setTitle(title).setMessage(message).setView(inputText)
				.setPositiveButton(R.string.str_confirm, new BaseInputListener(this,inputText,callback))
				.setNegativeButton(R.string.str_cancel, new BaseCancelListener(this)).show();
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
			ConfirmCallback callback) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// Not cancelable, so Yes (true) or No (false) always reaches the callback.
		alertDialog.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton(this.getString(R.string.str_Yes), new BaseYesListener(this,callback))
				.setNegativeButton(getString(R.string.str_No),  new BaseNoListener(this,callback)
						).show();

	}

	/**
	 * Show a toast with long duration
	 * @param text
	 */
	public final void showToast(String text){
		// Long duration; it may be called from the UI thread only.
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Lets inner classes and listeners reach this activity.
	 */
	public final SMBActivityBase getBaseActivity() {
		return this;
	}

}
