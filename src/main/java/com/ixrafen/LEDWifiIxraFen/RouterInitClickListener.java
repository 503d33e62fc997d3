/*
 * Click handler that starts router setup by passing its owning activity to the static
 * SetupAPRouterInitActivity.openSetupToRouter.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class RouterInitClickListener implements android.view.View.OnClickListener {

    final SetupAPRouterInitActivity activity;

    RouterInitClickListener(SetupAPRouterInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SetupAPRouterInitActivity owner = this.activity;
        DeviceInfo deviceInfo = this.activity.deviceInfo;
        SetupAPRouterInitActivity.openSetupToRouter(owner);
    }
}
