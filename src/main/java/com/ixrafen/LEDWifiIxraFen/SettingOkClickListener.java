/*
 * The confirmation button on the Wi-Fi success screen returns to DeviceListActivity with
 * FLAG_ACTIVITY_CLEAR_TOP (0x4000000) and the BackClearTopAndScan action, then finishes this
 * screen.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.view.View;

final class SettingOkClickListener implements android.view.View.OnClickListener {

    final SettingWifiOKActivity activity;

    SettingOkClickListener(SettingWifiOKActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getBaseActivity(), com.ixrafen.LEDWifiIxraFen.DeviceListActivity.class);
        intent.setFlags(0x4000000);
        intent.setAction("BackClearTopAndScan");
        activity.startActivity(intent);
        activity.getBaseActivity().finish();
    }
}
