/*
 * A dialog button listener that reports a click as onResult(false);
 * SMBActivityBase.showNegativeDialog uses it for its only button, so that dialog always reports
 * false.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class BaseCustomNegativeListener implements DialogInterface.OnClickListener {
	final SMBActivityBase activity;
	private final ConfirmCallback callback;

	BaseCustomNegativeListener(SMBActivityBase activity, ConfirmCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onResult(false);
	}

}
