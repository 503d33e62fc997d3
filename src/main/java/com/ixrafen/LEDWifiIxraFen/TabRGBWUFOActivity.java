/*
 * Builds the tab screen for an RGBW light whose color tab uses a fragment that takes both a color
 * and a white level, and loads that state on creation. applyStatus reads the color from bytes four
 * to six and the white level from byte seven, then hands both to the color tab. The warm tab
 * exists but is not updated here. Remote sessions query through the cloud, local ones run a task
 * against the device found by name, and the music, record and camera tabs are local only.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

public class TabRGBWUFOActivity extends LEDControlTabFragmentActivityBase {
    TabRGBWUFOActivity self = this;

    /**
     * Unlike the sibling activities, no status byte is checked first, so every status that reaches
     * here is applied. The cast relies on the TAB_RGB_COLORS tab being built with
     * LEDRGBWBothFragment, as onInit does, and a null lookup skips the update.
     */
    void applyStatus(ByteSettings status) {
        LEDRGBWBothFragment f = (LEDRGBWBothFragment) getSupportFragmentManager().findFragmentByTag("TAB_RGB_COLORS");
        if (f != null)
            f.setColor(Color.rgb(status.fourthByte.byteValue() & 0xff, status.fifthByte.byteValue() & 0xff,
                    status.sixthByte.byteValue() & 0xff), status.seventhByte.byteValue() & 0xff);
    }

    @Override
    protected final void onInit(Bundle args) {
        addTab(getString(R.string.TAB_RGB_COLORS),
                "TAB_RGB_COLORS",
                R.drawable.sel_img_tab_color, LEDRGBWBothFragment.class, args);
        addTab(getString(R.string.TAB_RGB_WARM),
                "TAB_RGB_WARM",
                R.drawable.sel_img_tab_warm, LEDWarmWhileFragment.class, args);
        addTab(getString(R.string.TAB_RGB_FUNCTIONS),
                "TAB_RGB_FUNCTIONS",
                R.drawable.sel_img_tab_function, LEDFunctionsFragment.class, args);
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
    protected final void onPowerChanged(boolean state) {
        // Cloud sessions send a power command, while local ones send a power state.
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
            final String mac = addresses[0];
            CloudApi.sendDataAsync(mac, LedCommandBuilder.getQueryCommand(), 14, new TabRGBWUFOLoadCallback(self, mac));
        } else {
            DeviceInfo deviceInfo = DeviceManager.getInstance().findDeviceByName(addresses[0]);
            // With no matching device, nothing loads and no dialog appears.
            if (deviceInfo != null) {
                final String address = deviceInfo.getName();

                showProgressDialog(getString(R.string.txt_Loading));

                new RgbwUfoLoadTask(self).execute(address);
            }
        }
        showToast("TabRGBActivity");
    }
}
