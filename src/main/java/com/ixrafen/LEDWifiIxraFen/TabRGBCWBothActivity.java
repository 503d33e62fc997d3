/*
 * Builds the tab screen for a light with both color and white-temperature controls, and loads its
 * state on creation. The color, CCT, functions and custom tabs always appear. Music, mic record
 * and camera are added only for local control, so the tab set differs between modes. With
 * remoteControl set, onCreate queries the device through the cloud and passes the address to the
 * callback; otherwise it runs a local task against the device looked up by name. Power changes
 * follow the same split.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

public class TabRGBCWBothActivity extends LEDControlTabFragmentActivityBase {
    TabRGBCWBothActivity self = this;


    @Override
    protected final void onInit(Bundle args) {
        addTab(getString(R.string.TAB_RGB_COLORS),
                "TAB_RGB_COLORS",
                R.drawable.sel_img_tab_color, LEDRGBFragment.class, args);
        addTab(getString(R.string.TAB_CCT_CCT),
                "TAB_CCT_CCT",
                R.drawable.sel_img_tab_cct, LEDCCT_ALLShortcutFragment.class, args);
        addTab(getString(R.string.TAB_RGB_FUNCTIONS),
                "TAB_RGB_FUNCTIONS",
                R.drawable.sel_img_tab_function, LEDFunctionsFragment.class, args);
        // Music, mic record and camera are offered only when the device is controlled locally, not
        // through the cloud.
        if (!remoteControl)
            addTab(getString(R.string.TAB_RGB_MUSIC),
                    "TAB_RGB_MUSIC",
                    R.drawable.sel_img_tab_music, LEDMusicFragment.class, args);
        addTab(getString(R.string.TAB_RGB_CUSTOMS),
                "TAB_RGB_CUSTOMS",
                R.drawable.sel_img_tab_custom, LEDCustomModeListFragment.class, args);
        if (!remoteControl) {
            addTab(getString(R.string.TAB_RGB_MicRecord),
                    "TAB_RGB_RECORD", R.drawable.sel_img_tab_record,
                    LEDRecordFragment.class, args);
            addTab(getString(R.string.TAB_RGB_Camera),
                    "TAB_RGB_CAMERA",
                    R.drawable.sel_img_tab_camera, LEDCameraFragment.class, args);
        }
    }

    @Override
    protected final void onTabsReady() {
        // Opens the timer list with the same tabArgs extras that the tabs received.
        Intent it = new Intent(self, TimerListActivity.class);
        it.putExtras(tabArgs);
        startActivity(it);
    }

    @Override
    protected final void onPowerChanged(final boolean state) {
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
            // The address is captured once, so the callback gets the same string that was queried.
            final String mac = addresses[0];
            CloudApi.sendDataAsync(mac, LedCommandBuilder.getQueryCommand(), 14, new RgbcwBothLoadCallback(self, mac));
        }
        else {
            DeviceInfo deviceInfo = DeviceManager.getInstance().findDeviceByName(addresses[0]);
            // A device absent from DeviceManager means no progress dialog and no load task, and
            // the screen stays at its defaults.
            if (deviceInfo != null) {
                final String address = deviceInfo.getName();

                showProgressDialog(getString(R.string.txt_Loading));

                new RgbcwBothLoadTask(self).execute(address);
            }
        }
        showToast("TabRGBActivity");
    }
}
