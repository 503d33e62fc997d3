/*
 * Resolves a tapped row of the router list to a WifiNetwork through the activity's adapter, by
 * position, and passes it to checkSsidAndConnect.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.AdapterView;

import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;

final class SetupRouterItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final SetupAPToRouterActivity activity;

    SetupRouterItemClickListener(SetupAPToRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        WifiNetwork wifiNetwork = this.activity.wAdapter.getNetwork(position);
        this.activity.checkSsidAndConnect(wifiNetwork);
    }
}
