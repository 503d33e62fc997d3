/*
 * Starts a voice-box scan when clicked. It sends a fixed three-byte command to every address,
 * swaps the refresh button and list for the progress views, and starts ScanProgressRunnable.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

final class VoiceBoxScanClickListener implements View.OnClickListener {
    final VoiceBoxActivity activity;

    VoiceBoxScanClickListener(VoiceBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The scanning flag blocks a second scan until VoiceBoxScanHandler clears it when progress
        // reaches 100.
        if (!activity.scanning) {
            activity.scanning = true;
            byte[] bytes = {6, 0, 6};
            DeviceManager.getInstance().sendToMany(activity.addresses, bytes);
            activity.refreshButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.scanInfoView.setVisibility(View.VISIBLE);
            new Thread(new ScanProgressRunnable(this)).start();
        }
    }
}
