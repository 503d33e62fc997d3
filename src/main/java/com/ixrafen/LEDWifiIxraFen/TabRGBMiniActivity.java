/*
 * Builds the tab screen for a color-only LED controller and loads its current color on creation.
 * With remoteControl set, onCreate sends a cloud query; locally it chooses between two tasks by
 * protocolType, and both are given this activity. applyStatus turns a status into a color for the
 * color tab, since this layout has no white tab. Music, record and camera tabs appear only for
 * local control.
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

public class TabRGBMiniActivity extends LEDControlTabFragmentActivityBase {
    TabRGBMiniActivity self = this;

    @Override
    protected final void onInit(Bundle args) {
        // Any deviceType other than 0x33 has the head view's clock hidden before the tabs are
        // built.
        if (deviceType != 0x33)
            getHeadView().hideClock();

        addTab(getString(R.string.TAB_RGB_COLORS),
                "TAB_RGB_COLORS",
                R.drawable.sel_img_tab_color, LEDRGBFragment.class, args);
        addTab(getString(R.string.TAB_RGB_FUNCTIONS),
                "TAB_RGB_FUNCTIONS",
                R.drawable.sel_img_tab_function, LEDFunctionsFragment.class, args);
        if (!remoteControl)
            addTab(getString(R.string.TAB_RGB_MUSIC),
                    "TAB_RGB_MUSIC",
                    R.drawable.sel_img_tab_music, LEDMusicFragment.class, args);
        addTab(getString(R.string.TAB_RGB_CUSTOMS), "TAB_RGB_CUSTOMS", R.drawable.sel_img_tab_custom, LEDCustomModeListFragment.class, args);
        if (!remoteControl) {
            addTab(getString(R.string.TAB_RGB_MicRecord), "TAB_RGB_RECORD",
                    R.drawable.sel_img_tab_record, LEDRecordFragment.class, args);
            addTab(getString(R.string.TAB_RGB_Camera), "TAB_RGB_CAMERA",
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
     * Pushes a packed color into the color tab, found by the tag given to addTab. Nothing happens
     * if that fragment does not exist yet.
     */
    void applyColor(int color) {
        LEDRGBFragment f = (LEDRGBFragment) getSupportFragmentManager().findFragmentByTag("TAB_RGB_COLORS");
        if (f != null)
            f.setColor(color);
    }

    void applyStatus(ByteSettings status) {
        // Only a status whose firstByte is 97 is applied. Bytes four to six are each masked with
        // 0xff, so a byte of -16 becomes 240 before Color.rgb packs them.
        if (status.firstByte.byteValue() == 97) {
            applyColor(Color.rgb(status.fourthByte.byteValue() & 0xff, status.fifthByte.byteValue() & 0xff,
                    status.sixthByte.byteValue() & 0xff));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (remoteControl) {
            showProgressDialog(getString(R.string.txt_Loading));
            final String mac = addresses[0];
            CloudApi.sendDataAsync(mac, LedCommandBuilder.getQueryCommand(), 14, new RgbMiniLoadCallback(self, mac));
        } else {
            DeviceInfo deviceInfo = DeviceManager.getInstance().findDeviceByName(addresses[0]);
            if (deviceInfo != null) {
                // protocolType 2 uses the load task, and every other value, including 0, falls to
                // the detail task. Both show the same progress dialog first.
                if (protocolType == 2) {
                    final String address = deviceInfo.getName();

                    showProgressDialog(getString(R.string.txt_Loading));

                    new RgbMiniLoadTask(self).execute(address);
                } else {
                    final String address = deviceInfo.getName();

                    showProgressDialog(getString(R.string.txt_Loading));

                    new RgbMiniDetailTask(self).execute(address);
                }

            }
        }
        showToast("TabRGBActivity");
    }
}
