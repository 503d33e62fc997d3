/*
 * Turns API result codes and plain error codes into user-facing messages. showResultError maps an
 * ApiResult code to a localized string and shows it in an OK dialog whose dismiss listener carries
 * the callback. For codes -1 and -2 with no callback, it shows a toast instead. showErrorByCode
 * maps a bare int code to a message dialog with the given title.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;

import smb.android.controls.SMBActivityBase;

public class LEDActivityBase extends SMBActivityBase {
	/**
	 * Refers to this same instance, so activity.showMessageDialog runs on this activity.
	 */
	SMBActivityBase activity = this;

	private void showErrorThen(String title, ActionCallback callback) {
		this.showOkDialog("", title, new ActivityDismissListener(this,
				callback));
	}

	/**
	 * Passing a null callback gives toasts for -1 and -2, but every other code still opens a
	 * dialog with a null callback.
	 */
	public final void showRemoteError(ApiResult result) {
		this.showResultError(result, null);
	}

	public final void showResultError(ApiResult result,
			ActionCallback callback) {
		// -1 and -2 are the local network and local server errors, and they are the only codes
		// that fall back to a toast.
		if (result.getCode() == -1) {
			if (callback != null) {
				this.showErrorThen(
						this.getString(R.string.led_errorcode_localneworkerror),
						callback);
			} else {
				this.showToast(this
						.getString(R.string.led_errorcode_localneworkerror));
			}
		} else if (result.getCode() == -2) {
			if (callback != null) {
				this.showErrorThen(
						this.getString(R.string.led_errorcode_localservererror),
						callback);
			} else {
				this.showToast(this
						.getString(R.string.led_errorcode_localservererror));
			}
		} else if (result.getCode() == 2) {
			// App过低
			this.showErrorThen(
					this.getString(R.string.led_errorcode_remote_appToLow),
					callback);
		} else if (result.getCode() == 3) {
			// 登录超时
			this.showErrorThen(
					this.getString(R.string.led_errorcode_remote_sessiontimeout),
					callback);
		} else {
			// Example: code 5 shows the remote-other title, a colon, then the server's message
			// text.
			this.showErrorThen(
					this.getString(R.string.led_errorcode_remote_other_title)
							+ ":" + result.getMessage(), callback);
		}
	}

	/**
	 * Codes 4, 5 and 6 are mapped here but not in showResultError. Code 2 falls through to the
	 * last branch and shows unknowMessage.
	 */
	protected final void showErrorByCode(String title, int errorCode,
			String unknowMessage) {
		if (errorCode == -1) {
			this.activity.showMessageDialog(title, this
					.getString(R.string.led_errorcode_localneworkerror));
		} else if (errorCode == -2) {
			this.activity.showMessageDialog(title, this
					.getString(R.string.led_errorcode_localservererror));
		} else if (errorCode == 3) {
			// 3.sessiontimeout
			this.activity.showMessageDialog(title, this
					.getString(R.string.led_errorcode_remote_sessiontimeout));
		} else if (errorCode == 4) {
			// 4.DeviceNoReponse
			this.activity.showMessageDialog(title, this
					.getString(R.string.led_errorcode_remote_devicenoreponse));
		} else if (errorCode == 6) {
			// 6.DeviceOffline
			this.activity.showMessageDialog(title, this
					.getString(R.string.led_errorcode_remote_deviceoffline));
		} else if (errorCode == 5) {
			// 5.ServiceError
			this.activity.showMessageDialog(title, this
					.getString(R.string.led_errorcode_remote_serviceerror));
		} else {
			// 未知错误
			this.activity.showMessageDialog(title, unknowMessage);
		}
	}
}
