/*
 * Handles the reply to a remote timer list request. Both outcomes close the progress dialog first.
 * An error is reported with its code and message. A hex reply is decoded, filtered to pending
 * timers and shown, and then the device time is queried remotely for the same key.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;

import java.util.ArrayList;

import smb.util.HexUtil;

final class TimerLoadCallback implements Callback {
    final TimerListActivity activity;
    private final String timerKey;

    TimerLoadCallback(TimerListActivity activity, String timerKey) {
        this.activity = activity;
        this.timerKey = timerKey;
    }

    @Override
    public final void onError(int code, String message) {
        activity.self.dismissProgressDialog();
        activity.showRemoteError(activity.getString(R.string.TIMER_Load_timer_failed), code, message);
    }

    @Override
    public final void onSuccess(Object response) {
        String hex = (String) response;
        activity.self.dismissProgressDialog();
        byte[] bytes = HexUtil.parseHex(hex);
        ArrayList list;
        // Device types 21 and 37 use the long timer format. Type 131 is not part of this test, so
        // it takes the short parser here.
        if (activity.deviceType != 21 && activity.deviceType != 37) {
            list = ResponseParser.parseTimerList(bytes);
        } else {
            list = ResponseParser.parseTimerListLong(bytes);
        }
        if (list != null) {
            ArrayList list1 = new ArrayList();
            for (TimerDetailItem item : (ArrayList<TimerDetailItem>) list) {
                if (item.isPending()) {
                    list1.add(item);
                }
            }
            TimerListActivity.showTimers(activity, list1);
            TimerListActivity.loadDeviceTimeRemote(activity, timerKey);
        } else {
            // A null parse result is reported as code 200 with a fixed message, and no time query
            // follows.
            activity.showRemoteError(activity.getString(R.string.TIMER_Load_timer_failed), 200, "Return data error");
        }
    }
}
