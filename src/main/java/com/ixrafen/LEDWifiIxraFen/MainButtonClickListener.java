package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

/**
 * Chooses the main button's action from shared state: mode 1 runs scanDevices. Otherwise
 * CloudApi.loading, set true by RemoteLoginTask after a login, selects loading remote devices over
 * syncing.
 */
final class MainButtonClickListener implements View.OnClickListener {
    final DeviceListActivityCopy activity;

    MainButtonClickListener(DeviceListActivityCopy deviceListActivityCopy) {
        this.activity = deviceListActivityCopy;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.mode == 1) {
            this.activity.scanDevices();
        } else if (CloudApi.loading) {
            this.activity.loadRemoteDevices();
        } else {
            this.activity.syncDevices();
        }
    }
}
