/*
 * Main device list with local, remote and user tabs hosted as fragments. It observes the
 * DeviceManager, and each change refreshes the current tab: the local tab from the manager's
 * devices, the remote tab through reloadDevices. Remote lists come from the cloud through tasks,
 * scans use UDP broadcast discovery, and intents delivered again to the running activity are
 * dispatched by action. Lists are sorted with DeviceComparator before being handed to the fragment
 * whose tag matches the tab tag.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.all.utils.UdpScanner;
import com.all.utils.UpdateManager;
import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceDiscovery;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

import smb.android.controls.SMBFragmentActivity;

public class DeviceListActivity extends SMBFragmentActivity implements Observer {
    private FragmentTabHost tabHost;
    DeviceListActivity activity = this;
    UdpScanner scanner;
    boolean isLocalTabLoaded = false;
    /**
     * Compared with the tab tags to decide which list an update or a rescan action refreshes.
     */
    String currentTab = "TAB_LOCAL";
    ArrayList localDevices;
    /**
     * reloadDevices shows the cached remoteDevices only while this list is non-empty.
     */
    ArrayList pendingDevices = new ArrayList();
    ArrayList remoteDevices = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_copy);

        scanner = new UdpScanner(this);
        // Registers for changes and restores the manager's tasks. With no manager the start screen
        // is opened and this one finished, although the tabs below are still built.
        DeviceManager deviceManager = DeviceManager.getInstance();
        if (deviceManager != null) {
            deviceManager.addObserver(this);
            DeviceManager.getInstance().restoreTasks();
        } else {
            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            this.finish();
        }

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.setOnTabChangedListener(new TabChangeListener2(this));

        Bundle bundle = new Bundle();
        addTab(getString(R.string.TAB_LOCAL), "TAB_LOCAL", R.drawable.sel_img_tab_local, LEDLocalFragment.class, bundle);
        addTab(getString(R.string.TAB_REMOTE), "TAB_REMOTE", R.drawable.sel_img_tab_remote, LEDRemoteFragment.class, bundle);
        addTab(getString(R.string.TAB_USER), "TAB_USER", R.drawable.sel_img_tab_user, LEDUserCentreFragment.class, bundle);

        String status = Environment.getExternalStorageState();
        boolean isCheckUpdate = false;
        // The update check needs mounted external storage and the App ready flag. The flag is
        // cleared before checking, so a later onCreate skips the check unless the flag is set
        // again.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            isCheckUpdate = App.getInstance().ready;
        }
        if (isCheckUpdate) {
            App.getInstance().ready = false;
            UpdateManager manager = new UpdateManager(activity, new UpdateCheckListener(this));
            manager.checkUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        if (DeviceManager.getInstance() != null) {
            // Unregisters so the manager no longer notifies this destroyed activity.
            DeviceManager.getInstance().deleteObserver(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        // Actions are compared ignoring case; an intent with no action goes only to super.
        if (newIntent != null && newIntent.getAction() != null) {
            if (newIntent.getAction().equalsIgnoreCase("FromStartActivity")) {
                DeviceManager deviceManager = DeviceManager.getInstance();
                if (deviceManager != null) {
                    deviceManager.addObserver(this);
                    DeviceManager.getInstance().restoreTasks();
                }
            } else if (newIntent.getAction().equalsIgnoreCase("BackClearTopAndScan")) {
                if ("TAB_LOCAL".equals(currentTab)) {
                    // Copied into a new list so the sort in showLocalDevices does not reorder the
                    // manager's own collection.
                    localDevices = new ArrayList(DeviceManager.getInstance().getAllDevices());
                    showLocalDevices(localDevices);
                } else if ("TAB_REMOTE".equals(currentTab)) {
                    reloadDevices();
                }
            } else if (newIntent.getAction().equalsIgnoreCase("GoToSetupWizard")) {
                DeviceManager deviceManager = DeviceManager.getInstance();
                if (deviceManager != null) {
                    // This runs only when a first device exists: the device is marked as needing
                    // router setup and passed, with the manager's group name as CurSSID, to the
                    // setup screen, and this activity finishes.
                    DeviceInfo dev = deviceManager.getFirstDevice();
                    if (dev != null) {
                        UserSession.getInstance().setNeedToSettingToRouter(dev.getAddress(), true);
                        Intent router = new Intent(activity, SetupAPRouterInitActivity.class);
                        router.putExtra("LedDeviceInfo", dev);
                        router.putExtra("CurSSID", deviceManager.getGroupName());
                        startActivity(router);
                        activity.finish();
                    }
                }
            }
        }
        super.onNewIntent(newIntent);
    }

    public final void refreshDevices() {
        // While CloudApi.loading is set, the device list is fetched directly; otherwise
        // ConnectTask runs first, given the device unique id as name and the version name as pwd.
        if (CloudApi.loading) {
            this.fetchRemoteDevices();
        } else {
            String pwd = App.getInstance().versionName;
            String name = UserSession.getInstance().getDeviceUniqueId();
            this.showProgressDialog(getString(R.string.txt_Loading));
            new ConnectTask(this, name, pwd).execute();
        }
    }


    public final void startScan(SelectionListener listener) {
        DeviceManager dm = DeviceManager.getInstance();
        if (dm != null) {
            // Running device tasks are paused before discovery starts.
            dm.pauseTasks();
        }
        UdpScanner arg = new UdpScanner(this);
        // Discovery targets the broadcast address from a fresh scanner; the listener receives the
        // discovery, the scanner and the caller's listener.
        DeviceDiscovery d = new DeviceDiscovery(arg.getBroadcastAddress());
        d.setListener(new DeviceDiscoveryListener(this, d, arg, listener));
        boolean flag = false;
        try {
            d.discoverInDepth();
        } catch (SocketException ex) {
            // A socket failure shows a dialog whose button is handled by ExitListener.
            flag = true;
        }
        if (flag) {
            String msg = getString(R.string.txt_open_port_error);
            this.showOkDialog(msg, this.getString(R.string.txt_restart_app_system), new ExitListener(this));
        }

    }

    /**
     * 设备控制
     *
     * @param device
     */
    public final void handleDeviceState(DeviceInfo device) {
        this.showProgressDialog(getString(R.string.txt_Loading));
        new PowerTask(this, device).execute(new DeviceInfo[]{device});
    }

    public final void deleteDevice(String pwd, String name) {
        this.showProgressDialog(getString(R.string.txt_Loading));
        new AuthTask(this, pwd, name).execute();
    }

    public final void showLocalDevices(ArrayList devices) {
        if (devices != null) {
            Collections.sort(devices, new DeviceComparator(this));
        }
        LEDLocalFragment fragment = (LEDLocalFragment) getSupportFragmentManager().findFragmentByTag("TAB_LOCAL");
        if (fragment != null) {
            fragment.showDevices(devices);
        }
    }

    /**
     * 设备开关
     *
     * @param value
     * @param device
     */
    public final void setRemoteControl(boolean value, DeviceInfo device) {
        this.showProgressDialog(getString(R.string.txt_Loading));
        // Sends the power command with the remote flag set to the device's address through the
        // cloud, and DeviceTurnCallback handles the reply.
        CloudApi.sendDataAsync(device.getAddress(), LedCommandBuilder.getPowerCommand(value, true), 4, new DeviceTurnCallback(this, device));
    }

    /**
     * 加载设备
     */
    public final void reloadDevices() {
        // A non-empty pendingDevices redisplays the cached remote list; otherwise the list is
        // fetched again through refreshDevices.
        if (pendingDevices != null && pendingDevices.size() != 0) {
            this.showRemoteDevices(remoteDevices);
        } else {
            this.refreshDevices();
        }
    }

    /**
     * 重新命名设备
     *
     * @param device
     */
    public final void renameDevice(DeviceInfo device) {
        String title = this.getString(R.string.LIST_Device_rename);
        String notice = this.getString(R.string.LIST_Type_Device_rename);
        // The input dialog is prefilled with the device's ssid, and DeviceRenameListener receives
        // the entered name.
        activity.showInputDialog(title, notice, device.getSsid(), new DeviceRenameListener(this, device));
    }

    public final void showRemoteDevices(ArrayList devices) {
        // Sorts the caller's list in place and keeps it as remoteDevices so reloadDevices can show
        // it again. If the fragment does not exist yet, only the list is kept.
        if (devices != null) {
            Collections.sort(devices, new DeviceComparator(this));
        }
        this.remoteDevices = devices;
        LEDRemoteFragment fragment = (LEDRemoteFragment) this.getSupportFragmentManager().findFragmentByTag("TAB_REMOTE");
        if (fragment != null) {
            fragment.showDevices(devices);
        }
    }

    public final void fetchRemoteDevices() {
        this.showProgressDialog(getString(R.string.txt_Loading));
        new DeviceLoadTask(this).execute();
    }

    //获取设备状态
    public final void sendToDevice(DeviceInfo device) {
        String address = device.getAddress();
        byte[] data = LedCommandBuilder.getQueryCommand();
        // The status query runs on a new thread rather than on the calling thread.
        new Thread(new DeviceQueryRunnable(this, address, data, device)).start();
    }

    private void addTab(String name, String tag, int image, Class fragment, Bundle bundle) {
        // Each tab indicator is a custom view with the given icon and label; the tag is the key
        // used to look up the tab's fragment.
        View view = LayoutInflater.from(this).inflate(R.layout.uc_tab_item, null);
        ImageView img = (ImageView) view.findViewById(R.id.ivImage);
        TextView text = (TextView) view.findViewById(R.id.tvItemText);
        img.setImageResource(image);
        text.setText(name);
        TabHost.TabSpec spec = tabHost.newTabSpec(tag);
        spec.setIndicator(view);
        tabHost.addTab(spec, fragment, bundle);
    }

    @Override
    public void update(Observable observable, Object data) {
        if ("TAB_LOCAL".equals(currentTab)) {
            // Follows the same copy-then-show path as the rescan action.
            localDevices = new ArrayList(DeviceManager
                .getInstance()
                .getAllDevices());
            this.showLocalDevices(localDevices);
        } else if ("TAB_REMOTE".equals(currentTab)) {
            this.reloadDevices();
        }
    }

    Handler handler = new DeviceMessageHandler(this);

}
