/*
 * Builds a four-tab LED control screen and loads the device's current state when the activity is
 * created. onCreate takes one of two load paths: a cloud query when remoteControl is set,
 * otherwise a local task against the device found by name. Power toggles follow the same
 * remote/local split. Unlike the sibling tab activities, this one adds no music, record or camera
 * tabs in either mode.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

public class TabNewFishbowlActivity extends LEDControlTabFragmentActivityBase {
    /**
     * Alias of this activity, passed wherever an explicit Activity or Context reference is needed
     * for an Intent, callback or task.
     */
    TabNewFishbowlActivity self = this;


    @Override
    protected final void onInit(Bundle args) {
        addTab(getString(R.string.TAB_CCT_Profiles), "TAB_FISH_Profiles",
                R.drawable.sel_img_tab_fishbowl, LEDNewFishbowlFragment.class, args);
        addTab(getString(R.string.TAB_RGB_FUNCTIONS), "TAB_FISH_FUNCTIONS",
                R.drawable.sel_img_tab_function, LEDFunctionsFragment.class, args);
        addTab(getString(R.string.TAB_RGB_COLORS), "TAB_FISH_COLORS",
                R.drawable.sel_img_tab_color, LEDRGBFragment.class, args);
        addTab(getString(R.string.TAB_CCT_COOL), "TAB_FISH_COOL",
                R.drawable.sel_img_tab_warm, LEDCoolWhileFragment.class, args);
    }

    @Override
    protected final void onTabsReady() {
        // Each call starts TimerListActivity with tabArgs as extras, so the timer screen gets the
        // same device arguments as the tabs.
        Intent it = new Intent(self, TimerListActivity.class);
        it.putExtras(tabArgs);
        startActivity(it);
    }

    @Override
    protected final void onPowerChanged(final boolean state) {
        // Remote sessions send a power command, while local ones go through sendPowerState
        // instead.
        if (remoteControl)
            sendPowerCommand(state);
        else
            sendPowerState(state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (remoteControl) {
            showProgressDialog(getString(R.string.txt_Loading));
            // Sends the query command for the first address, and the callback is given this
            // activity so it can apply the reply. addresses must hold at least one entry, or the
            // indexing throws.
            CloudApi.sendDataAsync(addresses[0], LedCommandBuilder.getQueryCommand(), 14, new NewFishbowlLoadCallback(self));
        } else {
            DeviceInfo deviceInfo = DeviceManager.getInstance().findDeviceByName(addresses[0]);
            // If no known device matches the name, no dialog is shown and nothing is loaded, so
            // the tabs keep their defaults.
            if (deviceInfo != null) {
                final String address = deviceInfo.getName();
                showProgressDialog(getString(R.string.txt_Loading));
                new NewFishbowlLoadTask(self).execute(address);
            }
        }
    }
}
