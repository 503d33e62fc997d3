/*
 * Reads the device clock in the background and shows it in deviceTimeView. The query is chosen by
 * protocolType: types 2 and 1 each have their own, and any other value uses TimerCommands. The
 * first parameter is the device key.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.PowerCommands;
import com.ixrafen.LEDWifiIxraFen.b.command.QueryCommands;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;

import java.util.Calendar;

import smb.util.DateUtil;

final class TimerRefreshTask extends AsyncTask {
    final TimerListActivity activity;

    TimerRefreshTask(TimerListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override protected final Object doInBackground(Object... params) {
        String key = ((String[]) params)[0];
        return activity.protocolType == 2
                ? QueryCommands.queryClockTimeAlt(key)
                : activity.protocolType == 1
                ? PowerCommands.queryClock(key)
                : TimerCommands.queryClock(key);
    }

    @Override protected final void onPostExecute(Object response) {
        Result result = (Result) response;
        // A failed read leaves the previous time text in place and shows no message.
        if (result.getCode() == 0) {
            String text = DateUtil.format(((Calendar) result.getData()).getTime());
            activity.deviceTimeView.setText(text);
        }
        super.onPostExecute(result);
    }
}
