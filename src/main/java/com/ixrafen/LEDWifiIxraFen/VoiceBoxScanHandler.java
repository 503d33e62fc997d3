/*
 * Shows scan progress messages (what 2) as a percentage in scanInfoView. At 100 or more it clears
 * the scanning flag, restores the refresh button and list, hides the progress views and reloads
 * the voice boxes. Messages with other what values are ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VoiceBoxScanHandler extends Handler {
    final VoiceBoxActivity activity;

    VoiceBoxScanHandler(VoiceBoxActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 2) {
            int progress = message.arg1;
            activity.scanInfoView.setText(activity.getString(R.string.txt_Scanning) + " " + progress + "%");
            if (progress >= 100) {
                activity.scanning = false;
                activity.refreshButton.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.scanInfoView.setVisibility(View.GONE);
                activity.scanVoiceBoxes();
            }
        }
    }
}
