/*
 * A dialog button listener for the numeric input dialog whose click does nothing beyond the
 * default dismissal.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class  BaseNumericCancelListener implements DialogInterface.OnClickListener{
	final SMBActivityBase activity;
	BaseNumericCancelListener(SMBActivityBase activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
