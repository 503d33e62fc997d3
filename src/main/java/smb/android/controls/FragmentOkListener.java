/*
 * A dialog button listener that reports a click as onResult(true) through a
 * FragmentConfirmCallback; the fragment activity attaches it to its single "OK" button.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class  FragmentOkListener implements DialogInterface.OnClickListener{
	final SMBFragmentActivity activity;
	private final FragmentConfirmCallback callback;
	FragmentOkListener(SMBFragmentActivity activity,FragmentConfirmCallback callback){
		this.activity=activity;
		this.callback=callback;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onResult(true);
		
	}
	
}
