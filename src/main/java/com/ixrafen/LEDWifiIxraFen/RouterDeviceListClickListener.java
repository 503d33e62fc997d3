/*
 * On click, returns to DeviceListActivity with the BackClearTopAndScan action, which the receiving
 * screen can check, and then finishes the router settings screen.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.view.View;

final class RouterDeviceListClickListener implements android.view.View.OnClickListener {

    final SettingWifiRouterActivity activity;

    RouterDeviceListClickListener(SettingWifiRouterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getBaseActivity(), com.ixrafen.LEDWifiIxraFen.DeviceListActivity.class);
        // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP: the existing device list instance is reused and
        // the screens above it are removed.
        intent.setFlags(0x4000000);
        intent.setAction("BackClearTopAndScan");
        activity.startActivity(intent);
        activity.getBaseActivity().finish();
    }
}
