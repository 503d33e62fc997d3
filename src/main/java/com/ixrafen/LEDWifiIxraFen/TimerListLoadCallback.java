/*
 * Shows the device's clock on the timer list screen. The hex reply is parsed into a calendar and
 * formatted into the time view. Errors and unparseable replies both show the load-timer-failed
 * message.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;

import java.util.Calendar;

import smb.util.HexUtil;
import smb.util.DateUtil;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;

/**
 * Callback for loading the device's current time.
 */
final class TimerListLoadCallback implements Callback {

    final TimerListActivity activity;

    TimerListLoadCallback(TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int errorCode, String message) {
        activity.self.dismissProgressDialog();
        activity.showRemoteError(activity.getString(R.string.TIMER_Load_timer_failed), errorCode, message);
    }

    @Override
    public final void onSuccess(Object result) {
        String dataString = (String) result;
        activity.self.dismissProgressDialog();
        // The reply arrives as a hex string, so it is converted to bytes before the time parser
        // reads it.
        byte[] data = HexUtil.parseHex(dataString);
        Calendar cal = ResponseParser.parseTime(data);
        // A null calendar means the bytes did not parse into a time.
        if (cal != null) {
            String timeStr = DateUtil.format(cal.getTime());
            activity.deviceTimeView.setText(timeStr);
        } else {
            // A reply that does not parse is reported with code 200 and a fixed message, the same
            // way as a request error.
            activity.showRemoteError(activity.getString(R.string.TIMER_Load_timer_failed), 200, "\u8fd4\u56de\u6570\u636e\u9519\u8bef");
        }
    }
}
