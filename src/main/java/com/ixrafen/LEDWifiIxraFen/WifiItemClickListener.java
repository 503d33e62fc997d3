/*
 * Resolves a tapped Wi-Fi row to a WifiNetwork through the activity's adapter, by row position,
 * and passes that network to showWifiList.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.AdapterView;

import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;

final class WifiItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final SettingWifiActivity activity;

    WifiItemClickListener(SettingWifiActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        WifiNetwork wifinetwork = activity.wifiAdapter.getNetwork(i);
        activity.showWifiList(wifinetwork);
    }

}
