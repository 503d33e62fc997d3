/*
 * Builds the tab screen for a bulb with a color wheel and a white-temperature control, loads its
 * state, and pushes reported values into the matching tab. For a color state, applyStatus sets the
 * color tab. Otherwise it switches to the CCT tab and hands the values on after a 10 ms delay.
 * Fragments are found by the same tag strings that onInit passes to addTab, so those strings must
 * stay identical.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

public class TabRGBCWSingleActivity extends LEDControlTabFragmentActivityBase {
    TabRGBCWSingleActivity self = this;

    /**
     * Forwards warm and cool levels to the CCT tab's wheel handler. If that tab's fragment has not
     * been created yet, the lookup returns null and the values are dropped.
     */
    void applyCct(int warm, int cool) {
        LEDCCT_BulbFragment f = (LEDCCT_BulbFragment) getSupportFragmentManager().findFragmentByTag("TAB_CCT_CCT");
        if (f != null)
            f.onWheelChanged(warm, cool);
    }

    void applyStatus(ByteSettings status) {
        // 0xF0 in the mode byte marks an RGB color state; otherwise the CCT tab takes the values
        if (status.firstByte.byteValue() == 97 && status.ninthByte.byteValue() == -16) {
            // The & 0xff mask turns each signed byte into 0–255, so bytes -1, 0 and -128 give
            // Color.rgb(255, 0, 128) with full alpha.
            int rgb = Color.rgb(status.fourthByte.byteValue() & 0xff, status.fifthByte.byteValue() & 0xff,
                    status.sixthByte.byteValue() & 0xff);
            LEDRGBFragment f = (LEDRGBFragment) getSupportFragmentManager().findFragmentByTag("TAB_RGB_COLORS");
            if (f != null)
                f.setColor(rgb);
        } else if (status.firstByte.byteValue() == 97) {
            // The CCT tab is selected first, and its update is posted 10 ms later to the Handler
            // of the current thread. The runnable therefore runs after this call returns rather
            // than inside the tab switch.
            selectTab("TAB_CCT_CCT");
            new Handler().postDelayed(new RgbcwSingleRunnable(this, status), 10L);
        }
    }

    @Override
    protected final void onInit(Bundle args) {
        addTab(getString(R.string.TAB_RGB_COLORS),
                "TAB_RGB_COLORS",
                R.drawable.sel_img_tab_color, LEDRGBFragment.class, args);
        addTab(getString(R.string.TAB_CCT_CCT),
                "TAB_CCT_CCT",
                R.drawable.sel_img_tab_cct, LEDCCT_BulbFragment.class, args);
        addTab(getString(R.string.TAB_RGB_FUNCTIONS),
                "TAB_RGB_FUNCTIONS",
                R.drawable.sel_img_tab_function, LEDFunctionsFragment.class, args);
        // Music, record and camera need local control and are left out in cloud sessions.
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
            final String mac = addresses[0];
            CloudApi.sendDataAsync(mac, LedCommandBuilder.getQueryCommand(), 14, new RgbcwSingleLoadCallback(self, mac));
        } else {
            DeviceInfo deviceInfo = DeviceManager.getInstance().findDeviceByName(addresses[0]);
            if (deviceInfo != null) {
                final String address = deviceInfo.getName();

                showProgressDialog(getString(R.string.txt_Loading));

                new RgbcwSingleLoadTask(self).execute(address);
            }
        }
        showToast("TabRGBActivity");
    }
}
