/*
 * Handles the reply to a timer list request for DeviceScene. Both the error path and the success
 * path first dismiss the progress dialog. A successful reply is a hex string that is parsed into
 * timer items, and only the pending ones go to showScenes. If parsing gives null, a load-failed
 * error is shown instead.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;
import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import smb.util.HexUtil;

import java.util.ArrayList;

/** Callback for timer list loading. */
final class DeviceSceneTimerLoadCallback implements Callback {
    final DeviceScene scene;

    DeviceSceneTimerLoadCallback(DeviceScene deviceScene) {
        this.scene = deviceScene;
    }

    @Override
    public final void onError(int i, String msg) {
        this.scene.context.dismissProgressDialog();
        this.scene.showErrorDialog(this.scene.getString(R.string.TIMER_Load_timer_failed), i, msg);
    }

    @Override
    public final void onSuccess(Object obj) {
        String response = (String) obj;
        this.scene.context.dismissProgressDialog();
        byte[] bytes = HexUtil.parseHex(response);
        ArrayList<TimerDetailItem> timers = ResponseParser.parseTimerList(bytes);
        if (timers != null) {
            ArrayList<TimerDetailItem> validTimers = new ArrayList<>();
            for (TimerDetailItem t : timers) {
                // Timers that are not pending are dropped. A reply with no pending timers
                // therefore passes an empty list to showScenes.
                if (t.isPending()) {
                    validTimers.add(t);
                }
            }
            this.scene.showScenes(validTimers);
        } else {
            // The code 200 is a fixed value shown with the error text.
            this.scene.context.showErrorDialog(this.scene.getString(R.string.TIMER_Load_timer_failed), 200, "Return data error");
        }
    }
}
