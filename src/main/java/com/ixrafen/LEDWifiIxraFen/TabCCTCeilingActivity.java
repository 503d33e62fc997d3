/*
 * Control screen with a profiles tab followed by CCT, warm and cool tabs. onCreate loads the
 * device status through CloudApi or a local task picked by protocolType. showDeviceStatus maps the
 * reply onto the tabs: for the white-level mode it selects one white tab from the warm and cool
 * levels and posts the level update 10 ms later. For any other first byte it highlights that value
 * in the profiles fragment. Power and timer handling follow the same remoteControl split as the
 * other tab screens.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

public class TabCCTCeilingActivity extends LEDControlTabFragmentActivityBase {

    TabCCTCeilingActivity self = this;

    static void showDeviceStatus(TabCCTCeilingActivity activity, ByteSettings status) {
        // A null status, or one whose retry count is not 66, is ignored entirely.
        if (status != null && status.getRetryCount() == 66) {
            // mode 97 carries white levels, any other mode selects a profile
            if (status.firstByte.byteValue() == 97) {
                int warm = status.seventhByte.byteValue() & 0xff;
                int cool = status.eighthByte.byteValue() & 0xff;
                // Example: warm 200 with cool 0 selects the warm tab with 200, and warm 0 with
                // cool 150 selects the cool tab with 150. Both lit, or both 0, go to the CCT tab
                // with both values.
                if (warm > 0 && cool == 0) {
                    activity.selectTab("TAB_RGB_WARM");
                    // The level update is posted 10 ms later on a new Handler, so it runs after
                    // selectTab has returned.
                    new Handler().postDelayed(new WarmBrightnessRunnable(activity, warm), 10L);
                } else if (warm == 0 && cool > 0) {
                    activity.selectTab("TAB_CCT_COOL");
                    new Handler().postDelayed(new CoolBrightnessRunnable(activity, cool), 10L);
                } else {
                    activity.selectTab("TAB_CCT_CCT");
                    // The CCT tab receives both levels, including the 0, 0 case.
                    new Handler().postDelayed(new CctUpdateRunnable(activity, warm, cool), 10L);
                }
            } else {
                ((LEDCCT_ProfilesLightFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag("TAB_CCT_Profiles")).highlightLayout(status.firstByte.byteValue());
            }
        }
    }

    static void onStatusLoaded() {
        // intentionally empty
    }

    /**
     * Called when activity is being initialized, this method is used to define
     * tabs, the tabs that needs to be display for controlling the specified
     * device category.
     */
    @Override
    protected final void onInit(Bundle data) {

        int deviceVersion = minVersion;
        if (deviceType == 0x13 && deviceVersion < 2) {
            getHeadView().hideClock();
        }

        // showDeviceStatus selects and looks up these tag strings; the profiles tag must match for
        // highlightLayout to find its fragment.
        addTab(this.getString(R.string.TAB_CCT_Profiles), "TAB_CCT_Profiles", R.drawable.sel_img_tab_contextual, LEDCCT_ProfilesLightFragment.class, data);
        addTab(this.getString(R.string.TAB_CCT_CCT), "TAB_CCT_CCT", R.drawable.sel_img_tab_cct, LEDCCT_BulbFragment.class, data);
        addTab(this.getString(R.string.TAB_RGB_WARM), "TAB_RGB_WARM", R.drawable.sel_img_tab_warm, LEDWarmWhileFragment.class, data);
        addTab(this.getString(R.string.TAB_CCT_COOL), "TAB_CCT_COOL", R.drawable.sel_img_tab_cw, LEDCoolWhileFragment.class, data);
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
        Intent intent = new Intent(this, TimerListActivity.class);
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
                    14, new CeilingLoadCallback(self, name));
        } else {
            DeviceInfo info = DeviceManager.getInstance()
                    .findDeviceByName(addresses[0]);
            // With no DeviceInfo for the first address, nothing is loaded and no progress dialog
            // appears.
            if (info != null) {
                // 0x02 runs CeilingLoadTask and any other protocolType runs CeilingDetailTask,
                // each with the device name.
                if (protocolType == 0x02) {
                    String address = info.getName();
                    showProgressDialog(getString(R.string.txt_Loading));
                    new CeilingLoadTask(self).execute(address);
                } else {
                    String address = info.getName();
                    showProgressDialog(getString(R.string.txt_Loading));
                    new CeilingDetailTask(self).execute(address);
                }
            }
        }
    }

    // endregion LifeCycle
}
