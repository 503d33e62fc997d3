/*
 * Builds a three- or four-tab screen for an LED strip, with the strip's own function tab first,
 * and loads its state on creation. Cloud sessions send a query whose callback gets only this
 * activity, while local sessions start a task for the device found by name. Power toggles follow
 * the same remote/local split, and the music tab is left out when remoteControl is set.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

public class TabStripActivity extends LEDControlTabFragmentActivityBase {
    TabStripActivity self = this;


    @Override
    protected final void onInit(Bundle args) {
        // LEDStripFragment, not the generic functions fragment, fills the functions tab here.
        addTab(getString(R.string.TAB_RGB_FUNCTIONS),
                "TAB_RGB_FUNCTIONS",
                R.drawable.sel_img_tab_function, LEDStripFragment.class, args);
        addTab(getString(R.string.TAB_RGB_COLORS),
                "TAB_RGB_COLORS",
                R.drawable.sel_img_tab_color, LEDRGBFragment.class, args);

        // Music is offered only for local control, so cloud sessions get three tabs.
        if (!remoteControl)
            addTab(getString(R.string.TAB_RGB_MUSIC),
                    "TAB_RGB_MUSIC",
                    R.drawable.sel_img_tab_music, LEDMusicFragment.class, args);
        addTab(getString(R.string.TAB_RGB_CUSTOMS),
                "TAB_RGB_CUSTOMS",
                R.drawable.sel_img_tab_custom, LEDCustomModeListFragment.class, args);

    }

    @Override
    protected final void onTabsReady() {
        Intent it = new Intent(self, TimerListActivity.class);
        it.putExtras(tabArgs);
        startActivity(it);
    }

    @Override
    protected final void onPowerChanged(boolean state) {
        if (remoteControl)
            sendPowerCommand(state);
        else
            sendPowerState(state);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (remoteControl) {
            showProgressDialog(getString(R.string.txt_Loading));
            final String mac = addresses[0];
            CloudApi.sendDataAsync(mac, LedCommandBuilder.getQueryCommand(), 14, new TabStripLoadCallback(self));
        } else {
            DeviceInfo deviceInfo = DeviceManager.getInstance().findDeviceByName(addresses[0]);
            // An unknown device name leaves the screen without a load or a dialog.
            if (deviceInfo != null) {
                final String address = deviceInfo.getName();

                showProgressDialog(getString(R.string.txt_Loading));

                new TabStripLoadTask(self).execute(address);
            }
        }
    }
}
