/*
 * A dialog button listener that reports any click as onResult(true), even though it is attached as
 * the negative button of the OK dialog.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class  BaseOkListener implements DialogInterface.OnClickListener{
	final SMBActivityBase activity;
	private final  ConfirmCallback callback;
	BaseOkListener(SMBActivityBase activity,ConfirmCallback callback){
		this.activity=activity;
		this.callback=callback;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onResult(true);
		
	}
	
}
