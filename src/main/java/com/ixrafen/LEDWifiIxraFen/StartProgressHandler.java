package com.ixrafen.LEDWifiIxraFen;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the percentage sent in {@code arg1} on the progress view of
 * {@link StartActivity}.
 */
final class StartProgressHandler extends Handler {
    final StartActivity activity;

    StartProgressHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 holds a percent from 0 to 100, so 100 fills the view.
        int percent = msg.arg1;
        activity.scanProgressView.setProgress((float) percent / (float) 100);
    }

}
