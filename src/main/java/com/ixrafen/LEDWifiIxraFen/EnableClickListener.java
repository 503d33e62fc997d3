/*
 * Clicking calls the static DeviceListActivityCopy.setAllPower with true; DisableClickListener
 * does the same with false.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class EnableClickListener implements View.OnClickListener {
    final DeviceListActivityCopy activity;

    EnableClickListener(DeviceListActivityCopy deviceListActivityCopy) {
        this.activity = deviceListActivityCopy;
    }

    @Override
    public final void onClick(View view) {
        DeviceListActivityCopy.setAllPower(true);
    }
}
