/*
 * Closes the screen on any click by finishing whichever activity the setting-device activity's
 * getBaseActivity returns.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class DeviceCloseClickListener implements android.view.View.OnClickListener {

    final SettingDeviceActivity activity;

    DeviceCloseClickListener(SettingDeviceActivity settingdeviceactivity) {
        activity = settingdeviceactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.getBaseActivity().finish();
    }
}
