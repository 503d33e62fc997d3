/*
 * Runs a timer deletion once the user confirms, and does nothing on cancel. Under remote control
 * the deletion goes through the first address only, while deleteTimerBle receives the whole
 * address array.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;

import smb.android.controls.ConfirmCallback;

final class TimerDeleteConfirmListener implements ConfirmCallback {
    final TimerListActivity activity;
    private final TimerDetailItem item;

    TimerDeleteConfirmListener(TimerListActivity activity, TimerDetailItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            if (activity.isRemoteControl) {
                TimerListActivity.deleteTimerRemote(activity, activity.addresses[0], item);
            } else {
                TimerListActivity.deleteTimerBle(activity, activity.addresses, item);
            }
        }
    }
}
