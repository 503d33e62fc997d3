/*
 * A dialog button listener for the fragment activity's input dialog whose click does nothing, so
 * the dialog just closes and no callback runs.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class  FragmentCancelListener implements DialogInterface.OnClickListener{
	final SMBFragmentActivity activity;
	FragmentCancelListener(SMBFragmentActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
