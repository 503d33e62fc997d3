/*
 * Closes the Wi-Fi settings screen by finishing the activity's base activity on click.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class WifiFinishListener implements android.view.View.OnClickListener {

    final SettingWifiActivity activity;

    WifiFinishListener(SettingWifiActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getBaseActivity().finish();
    }

}
