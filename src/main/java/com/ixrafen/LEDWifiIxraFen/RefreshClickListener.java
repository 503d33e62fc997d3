/*
 * Forwards clicks to the static DeviceListActivityCopy.handleRefreshClick with the bound activity,
 * so the refresh logic stays in that activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final DeviceListActivityCopy activity;

    RefreshClickListener(DeviceListActivityCopy deviceListActivityCopy) {
        this.activity = deviceListActivityCopy;
    }

    @Override
    public final void onClick(View view) {
        DeviceListActivityCopy.handleRefreshClick(this.activity);
    }
}
