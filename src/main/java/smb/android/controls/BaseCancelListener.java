/*
 * A dialog button listener whose click does nothing, so pressing the button only closes the dialog
 * the way an AlertDialog button does by default.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class  BaseCancelListener implements DialogInterface.OnClickListener{
	final SMBActivityBase activity;
	BaseCancelListener(SMBActivityBase activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
