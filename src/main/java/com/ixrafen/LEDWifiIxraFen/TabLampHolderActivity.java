/*
 * Single-tab control screen whose LEDLampHolderFragment is tagged "TAB_LampHolder". When
 * remoteControl is set, onCreate requests the device status through CloudApi with
 * LampHolderLoadCallback; otherwise it runs LampHolderLoadTask on the locally known device name.
 * showDeviceStatus forwards a status to the fragment. Power uses sendPowerCommand or
 * sendPowerState by that flag, and onTabsReady opens TimerListActivity with tabArgs.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

public class TabLampHolderActivity extends LEDControlTabFragmentActivityBase {

    TabLampHolderActivity self = this;

    static void showDeviceStatus(TabLampHolderActivity activity, ByteSettings status) {
        // Found by the tag set in onInit; if the fragment is not there, the status is dropped.
        LEDLampHolderFragment fragment = (LEDLampHolderFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TAB_LampHolder");
        if (fragment != null) {
            fragment.onStatusChanged(status);
        }
    }

    /**
     * Called when activity is being initialized, this method is used to define
     * tabs, the tabs that needs to be display for controlling the specified
     * device category.
     */
    @Override
    protected final void onInit(Bundle data) {

        // The label is a literal string, while the tag is the key showDeviceStatus looks up.
        addTab("控制", "TAB_LampHolder", R.drawable.sel_img_tab_cct, LEDLampHolderFragment.class, data);
    }

    @Override
    protected final void onPowerChanged(boolean switchedOn) {
        if (remoteControl) {
            sendPowerCommand(switchedOn);
        } else {
            sendPowerState(switchedOn);
        }
    }

    @Override
    protected final void onTabsReady() {
        Intent intent = new Intent(self, TimerListActivity.class);
        intent.putExtras(tabArgs);
        startActivity(intent);
    }

    // region LifeCycle
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (remoteControl) {
            String name = addresses[0];
            showProgressDialog(getString(R.string.txt_Loading));
            CloudApi.sendDataAsync(name, LedCommandBuilder.getQueryCommand(),
                    14, new LampHolderLoadCallback(self));
        } else {

            DeviceInfo info = DeviceManager.getInstance().findDeviceByName(
                    addresses[0]);
            // Without a DeviceInfo for the first address, nothing is loaded and no progress dialog
            // appears.
            if (info != null) {
                String name = info.getName();
                showProgressDialog(getString(R.string.txt_Loading));
                new LampHolderLoadTask(self).execute(name);
            }
        }
    }

    // endregion LifeCycle
}
