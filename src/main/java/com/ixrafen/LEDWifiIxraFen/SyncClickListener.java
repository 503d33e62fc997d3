/*
 * Forwards clicks to the static DeviceListActivityCopy.handleSyncClick with the bound activity,
 * keeping this listener itself free of sync logic.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class SyncClickListener implements View.OnClickListener {
    final DeviceListActivityCopy activity;

    SyncClickListener(DeviceListActivityCopy deviceListActivityCopy) {
        this.activity = deviceListActivityCopy;
    }

    @Override
    public final void onClick(View view) {
        DeviceListActivityCopy.handleSyncClick(this.activity);
    }
}
