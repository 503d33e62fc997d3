/*
 * Receives scan results for StartActivity. Progress is shown both as "NN%" text and as a 0–1
 * fraction on the progress view. On completion the session is stopped, and the activity's scanner
 * is released only if it is still this session. The saved mode colors for deviceTag are replaced
 * with the found values, and the devices are shown unless the activity is finishing.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.net.DeviceDiscovery;
import com.ixrafen.LEDWifiIxraFen.net.DiscoveryListener;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;

import java.util.Collection;
import java.util.HashMap;

final class StartScanResultCallback implements DiscoveryListener {
    private final String deviceTag;
    final StartActivity activity;

    StartScanResultCallback(StartActivity activity, String deviceTag) {
        this.activity = activity;
        this.deviceTag = deviceTag;
    }

    @Override
    public void onProgress(int percent) {
        activity.progressText.setText(percent + "%");
        activity.scanProgressView.setProgress((float) percent / (float) 100);
    }

    @Override
    public void onCompleted(DeviceDiscovery session, HashMap devices) {
        session.stop();
        // The identity check means an older session completing late cannot release a newer
        // scanner.
        if (activity.deviceScanner == session) {
            StartActivity.releaseScanner(activity);
        }

        Collection modes = devices.values();
        // Deleting before saving leaves the stored entries for this tag equal to exactly this
        // scan's results, so stale entries do not linger.
        LedModes.deleteModeColors(activity.getBaseActivity(), deviceTag);
        LedModes.saveModeColors(activity.getBaseActivity(), modes, deviceTag);

        if (!activity.self.isFinishing()) {
            StartActivity.showDevices(activity, modes, deviceTag);
        }
    }
}
