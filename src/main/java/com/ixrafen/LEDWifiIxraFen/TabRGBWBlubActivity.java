/*
 * Builds the tab screen for a bulb with color and a warm-white channel, loads its state, and
 * routes the reply to the right tab. Two reply shapes are handled: applyStatus reads a byte status
 * and applyReport reads an ExtendedChannelSettings report. Each one either sets the color tab
 * directly or selects the warm tab and defers its update by 10 ms through a Handler. Locally,
 * protocolType picks which load task runs; remotely, a cloud query is sent. Lookups use the tag
 * strings from onInit, so they must match.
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
import com.ixrafen.LEDWifiIxraFen.network.protocol.ExtendedChannelSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

public class TabRGBWBlubActivity extends LEDControlTabFragmentActivityBase {
    TabRGBWBlubActivity self = this;


    @Override
    protected final void onInit(Bundle args) {
        // A minVersion below 2, including 0, hides the head view's clock.
        if (minVersion < 2)
            getHeadView().hideClock();

        addTab(getString(R.string.TAB_RGB_COLORS),
                "TAB_RGB_COLORS",
                R.drawable.sel_img_tab_color, LEDRGBFragment.class, args);
        addTab(getString(R.string.TAB_RGB_WARM),
                "TAB_RGB_WARM", R.drawable.sel_img_tab_warm,
                LEDWarmWhileFragment.class, args);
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
                    "TAB_RGB_RECORD",
                    R.drawable.sel_img_tab_record, LEDRecordFragment.class, args);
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

    void applyColor(int color) {
        LEDRGBFragment f = (LEDRGBFragment) getSupportFragmentManager().findFragmentByTag("TAB_RGB_COLORS");
        if (f != null)
            f.setColor(color);
    }

    /**
     * Sets the warm tab's brightness, or does nothing if that fragment has not been created.
     */
    void applyWarmWhite(int value) {
        LEDWarmWhileFragment f = (LEDWarmWhileFragment) getSupportFragmentManager().findFragmentByTag("TAB_RGB_WARM");
        if (f != null)
            f.setBrightness(value);
    }

    void applyStatus(ByteSettings status) {
        // 0xF0 in the mode byte marks an RGB color state; otherwise the warm white tab takes the values
        if (status.firstByte.byteValue() == 97 && status.ninthByte.byteValue() == -16) {
            // Channels are read as unsigned, so a fourth byte of -1 gives red 255, not -1.
            applyColor(Color.rgb(status.fourthByte.byteValue() & 0xff, status.fifthByte.byteValue() & 0xff,
                    status.sixthByte.byteValue() & 0xff));
        } else if (status.firstByte.byteValue() == 97) {
            // The tab switch comes first, and the update is posted 10 ms later on the calling
            // thread's Handler, so the runnable runs after this method returns. A status whose
            // firstByte is not 97 is ignored.
            selectTab("TAB_RGB_WARM");
            new Handler().postDelayed(new RgbwBlubBrightnessRunnable(this, status), 10L);
        }
    }

    void applyReport(ExtendedChannelSettings report) {
        // Only reports with rate 65 are used, and any other rate changes nothing.
        if (report.getRate() == 65) {
            // A positive extra value routes to the warm tab through a deferred runnable. Zero or a
            // negative value means the channel value is treated as a packed color for the color
            // tab.
            if (report.getExtra() > 0) {
                selectTab("TAB_RGB_WARM");
                new Handler().postDelayed(new RgbwBlubRunnable(this, report), 10L);
            } else {
                applyColor(report.getChannel());
            }
        }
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
            CloudApi.sendDataAsync(mac, LedCommandBuilder.getQueryCommand(), 14, new RgbwBlubLoadCallback(self, mac));
        } else {
            DeviceInfo deviceInfo1 = DeviceManager.getInstance().findDeviceByName(addresses[0]);
            if (deviceInfo1 != null) {
                // protocolType 2 selects the load task and any other value selects the detail
                // task; both start after the loading dialog is shown.
                if (protocolType == 2) {
                    final String address = deviceInfo1.getName();

                    showProgressDialog(getString(R.string.txt_Loading));

                    new RgbwBlubLoadTask(self).execute(address);
                } else {
                    final String address = deviceInfo1.getName();

                    showProgressDialog(getString(R.string.txt_Loading));

                    new RgbwBlubDetailTask(self).execute(address);
                }

            }
        }
        showToast("TabRGBActivity");
    }
}
