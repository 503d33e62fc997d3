package com.ixrafen.LEDWifiIxraFen;

import android.widget.RadioGroup;

/**
 * Switches the device list between local and remote mode when the rdbtnLocal or rdbtnRemote radio
 * button becomes checked; any other checked id leaves the mode unchanged.
 */
final class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final DeviceListActivityCopy activity;

    ModeCheckedListener(DeviceListActivityCopy deviceListActivityCopy) {
        this.activity = deviceListActivityCopy;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rdbtnLocal) {
            DeviceListActivityCopy.switchToLocalMode(this.activity);
        } else if (i == R.id.rdbtnRemote) {
            DeviceListActivityCopy.switchToRemoteMode(this.activity);
        }
    }
}
