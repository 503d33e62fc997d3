/*
 * Receives device discovery events for SetupAPToRouterSTAActivity: progress percentages become a
 * 0–1 fraction on the progress view. On completion the stored session is stopped and the found
 * devices are searched for the activity's deviceMac. On a match, DeviceManager is initialised with
 * all found devices and the SSID before the OK info is shown; otherwise the not-connected screen
 * appears.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.net.DeviceDiscovery;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.net.DiscoveryListener;

import java.util.Collection;
import java.util.HashMap;

/**
 * This class is used as a scan callback of {@link SetupAPToRouterSTAActivity}.
 */
final class ScanCallback implements DiscoveryListener {
    private final DeviceDiscovery session;
    private final String ssid;
    final SetupAPToRouterSTAActivity activity;

    ScanCallback(SetupAPToRouterSTAActivity activity, DeviceDiscovery session,
            String ssid) {
        this.activity = activity;
        this.session = session;
        this.ssid = ssid;
    }

    @Override
    public void onProgress(int percent) {
        // For example, 40 percent becomes 0.4.
        activity.progressView.setProgress((float) percent / (float) 100);
    }

    @Override
    public void onCompleted(DeviceDiscovery session, HashMap devices) {
        // Stops the session given at construction, not the session passed in as an argument.
        this.session.stop();
        Collection data = devices.values();

        if (SetupAPToRouterSTAActivity.findDevice(activity.deviceMac, data) != null) {
            DeviceManager.init(data, activity.self, ssid);
            SetupAPToRouterSTAActivity.showOkInfo(activity);
        } else {
            SetupAPToRouterSTAActivity.showNotConnected(activity);
        }

    }
}
