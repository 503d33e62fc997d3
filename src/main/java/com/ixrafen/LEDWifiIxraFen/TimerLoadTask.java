/*
 * Loads the timer schedule in the background and shows it. doInBackground picks the query from
 * protocolType, then from deviceType, using the key passed as the first parameter. onPostExecute
 * closes the progress dialog. On code 0 it shows the entries and the device clock; on any other
 * code it opens a retry dialog bound to timerKey.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.Model.TimerSchedule;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.PowerCommands;
import com.ixrafen.LEDWifiIxraFen.b.command.QueryCommands;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;

import smb.util.DateUtil;

final class TimerLoadTask extends AsyncTask {
    final TimerListActivity activity;
    private final String timerKey;

    TimerLoadTask(TimerListActivity activity, String timerKey) {
        super();
        this.activity = activity;
        this.timerKey = timerKey;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The params array itself must be a String[], or this cast throws. The stored timerKey is
        // used only for the retry.
        String key = ((String[]) params)[0];
        return activity.protocolType == 2
                ? QueryCommands.queryTimerList(key)
                : activity.protocolType == 1
                ? PowerCommands.queryTimerList(key)
                : activity.deviceType != 21 && activity.deviceType != 131 && activity.deviceType != 37
                ? TimerCommands.queryTimers(key)
                : TimerCommands.queryTimersAlt(key);
    }

    @Override
    protected final void onPostExecute(Object response) {
        Result result = (Result) response;
        activity.self.dismissProgressDialog();
        if (result.getCode() == 0) {
            TimerSchedule schedule = (TimerSchedule) result.getData();
            TimerListActivity.showTimers(activity, schedule.entries);
            String text = DateUtil.format(schedule.time.getTime());
            activity.deviceTimeView.setText(text);
        } else {
            // The retry listener reloads with timerKey, or finishes the activity if the user
            // declines.
            activity.self.showConfirmDialog(
                    activity.getString(R.string.TIMER_Load_timer_failed),
                    activity.getString(R.string.TIMER_Load_timer_failed_try_again),
                    new TimerLoadRetryListener2(this, timerKey));
        }
        super.onPostExecute(result);
    }
}
