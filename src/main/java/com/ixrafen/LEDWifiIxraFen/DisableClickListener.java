/*
 * Clicking calls the static DeviceListActivityCopy.setAllPower with false; EnableClickListener
 * does the same with true.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class DisableClickListener implements View.OnClickListener {
    final DeviceListActivityCopy activity;

    DisableClickListener(DeviceListActivityCopy deviceListActivityCopy) {
        this.activity = deviceListActivityCopy;
    }

    @Override
    public final void onClick(View view) {
        DeviceListActivityCopy.setAllPower(false);
    }
}
