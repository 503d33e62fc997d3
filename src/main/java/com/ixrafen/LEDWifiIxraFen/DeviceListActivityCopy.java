/*
 * Shows the LED controllers as an expandable grouped list and lets the user power them, group
 * them, rename them and open a control screen for each. It has a local mode (mode 1), built from
 * the DeviceManager singleton, and a remote mode (mode 2), built from DeviceRecord entries cached
 * in the devices field. Both modes end in showGroupedList or an empty adapter, and the activity
 * observes DeviceManager to redraw the list. The static helpers take the activity as an explicit
 * argument and call back into its private members. A UDP broadcast scan, a cloud sync path and an
 * update check start from lifecycle callbacks and button listeners.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.all.utils.UdpScanner;
import com.all.utils.UpdateManager;
import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.BrightnessUtil;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.View.SegmentedRadioGroup;
import com.ixrafen.LEDWifiIxraFen.adapter.DeviceExpandableAdapter;
import com.ixrafen.LEDWifiIxraFen.data.DeviceConfig;
import com.ixrafen.LEDWifiIxraFen.data.GroupDeviceDao;
import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;
import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.net.DeviceDiscovery;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.cloud.model.DeviceRecord;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

public class DeviceListActivityCopy extends LEDActivityBase implements Observer {

    LinearLayout rootLayout;
    TextView titleView, emptyView, scanInfoView;
    ExpandableListView listView;
    ImageButton settingButton;
    ImageButton scanButton;
    ProgressBar scanProgress;
    Button allOnButton, allOffButton, addGroupButton, smartLinkButton;
    SegmentedRadioGroup segmentGroup;
    DeviceExpandableAdapter adapter;
    /**
     * Groups currently bound to the adapter. Every rebuild replaces this field with a new list
     * rather than editing it, and showGroupPicker reads it to list the move targets.
     */
    ArrayList deviceGroups;
    UdpScanner portHelper;
    DeviceListActivityCopy self = this;
    /**
     * In remote mode this holds DeviceRecord objects, not DeviceInfo. showDevices stores the list
     * it is given here, and switchToRemoteMode reuses it so the cloud is not queried again.
     */
    ArrayList devices = new ArrayList();

    /**
     * Set to true by onNewIntent for each recognised action and reset to false in onStart.
     */
    boolean fromStart = false;
    /**
     * 1 selects the local list and 2 the remote list; reload and the power buttons depend on it.
     */
    int mode = 1;
    /**
     * Raised by setCurrentPage and passed to SettingActivity as the "update" extra.
     */
    boolean settingsUpdated = false;

    /**
     * Redraws the list for the current mode. Remote mode only re-renders the cached records and
     * makes no network call. Local mode takes a fresh snapshot from DeviceManager.
     */
    final void reload() {
        if (mode == 2) {

            showDevices(this.devices);
        } else {

            loadDevices();
        }

    }

    /**
     * Only sets the flag that handleSyncClick later forwards to SettingActivity; no page state is
     * changed here.
     */
    static void setCurrentPage(DeviceListActivityCopy activity) {
        activity.settingsUpdated = true;
    }

    /**
     * The device's level picks the command format in PowerSendTask, and the loading dialog stays
     * up until that task dismisses it.
     */
    static void handleDeviceSelected(DeviceListActivityCopy activity, DeviceInfo device) {
        int protocalType = device.getLevel();
        activity.showProgressDialog(activity.getString(R.string.txt_Loading));
        new PowerSendTask(activity, protocalType).execute(new DeviceInfo[]{device});
    }

    /**
     * Tag 1 is delete and tag 2 is rename; GroupActionListener receives these tags, so their
     * values must stay in step with it.
     */
    static void handleGroupSelected(DeviceListActivityCopy activity, DeviceGroup group) {
        ArrayList items = new ArrayList();
        items.add(new TaggedValue(1, activity.getString(R.string.LIST_Delete_Group)));
        items.add(new TaggedValue(2, activity.getString(R.string.txt_Rename)));
        ActionSheetPopup menu = new GroupActionListener(activity, activity.self, group);
        menu.setItems(items);
        menu.show(activity.rootLayout);
    }

    /**
     * Opens a remote device by running LocalLoginTask with the cloud id and name behind a loading
     * dialog.
     */
    static void openRemoteDevice(DeviceListActivityCopy activity, String id, String name) {
        activity.showProgressDialog(activity.getString(R.string.txt_Loading));
        new LocalLoginTask(activity, id, name).execute(new Void[0]);
    }

    /**
     * Start the control activity of a remote device or group.
     */
    static void openWifiSetting(DeviceListActivityCopy activity, String title, ArrayList addressList,
                                          int deviceType, int protocalType) {
        // Builds the same extras as startDeviceActivity and adds IsRemoteControl=true. Codes 20,
        // 19, 3 and 1 are not matched here, so for those a remote device opens nothing.
        Bundle params = new Bundle();
        params.putStringArrayList("AddressList", addressList);
        params.putString("Title", title);
        params.putInt("DeviceType", deviceType);
        params.putInt("ProtocalType", protocalType);
        params.putBoolean("IsRemoteControl", true);
        // Any type that no branch matches falls through, and no activity is started. For example,
        // type 3 opens TabCCTALLActivity from the local path but nothing here.
        if (deviceType == 4) {
            Intent it = new Intent(activity, TabRGBWUFOActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 128) {
            Intent it = new Intent(activity, TabFishActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 129) {
            Intent it = new Intent(activity, TabStripActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 161 || deviceType == 160) {
            Intent it = new Intent(activity, TabLampHolderActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 34 || deviceType == 50) {
            Intent it = new Intent(activity, TabCCTBlubActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 18) {
            Intent it = new Intent(activity, TabCCTALLActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 68 || deviceType == 84) {
            Intent it = new Intent(activity, TabRGBWBlubActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 21) {
            Intent it = new Intent(activity, TabRGBCWSingleActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 2 || deviceType == 49) {
            Intent it = new Intent(activity, CtrlLEDBrightnessActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 51) {
            Intent it = new Intent(activity, TabRGBMiniActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 66) {
            Intent it = new Intent(activity, TabCCTCeilingActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 131) {
            Intent it = new Intent(activity, TabNewFishbowlActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 224) {
            Intent it = new Intent(activity, VoiceBoxActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == 37) {
            Intent it = new Intent(activity, TabRGBCWBothActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        } else if (deviceType == DeviceInfo.headerCode) {
            Intent it = new Intent(activity, TabRGBCWBothActivity.class);
            it.putExtras(params);
            activity.startActivity(it);
        }
    }

    /**
     * Bridge that lets static callers reach the private instance method of the same name.
     */
    static void showDevices(DeviceListActivityCopy activity, ArrayList list) {
        activity.showDevices(list);
    }


    /**
     * Start the device control activity matching the device type.
     */
    private void startDeviceActivity(String title, ArrayList deviceId, int deviceType, int protocalType) {

        // Same extras as the remote path except IsRemoteControl, which is left unset. Several
        // types share a screen, for example 19, 34 and 50 all open TabCCTBlubActivity.
        Bundle params = new Bundle();
        params.putStringArrayList("AddressList", deviceId);
        params.putString("Title", title);
        params.putInt("DeviceType", deviceType);
        params.putInt("ProtocalType", protocalType);
        if (deviceType == 4) {
            Intent it = new Intent(this,
                    TabRGBWUFOActivity.class);
            it.putExtras(params);
            startActivity(it);
        } else if (deviceType == 128) {
            Intent it = new Intent(this,
                    TabFishActivity.class);
            it.putExtras(params);
            startActivity(it);
        } else if (deviceType == 129) {
            Intent it = new Intent(this,
                    TabStripActivity.class);

            it.putExtras(params);
            startActivity(it);
        } else if (deviceType == 161 || deviceType == 160) {
            Intent it = new Intent(this,
                    TabLampHolderActivity.class);

            it.putExtras(params);
            startActivity(it);
        } else if (deviceType == 20 || deviceType == 68
                || deviceType == 84) {
            Intent it = new Intent(this,
                    TabRGBWBlubActivity.class);

            it.putExtras(params);
            startActivity(it);
        } else if (deviceType == 19 || deviceType == 34
                || deviceType == 50) {
            Intent it = new Intent(this,
                    TabCCTBlubActivity.class);
            it.putExtras(params);
            startActivity(it);
        } else if (deviceType == 18 || deviceType == 3) {
            Intent it = new Intent(this,
                    TabCCTALLActivity.class);
            it.putExtras(params);
            startActivity(it);
        } else if (deviceType == 21) {
            Intent it = new Intent(this,
                    TabRGBCWSingleActivity.class);
            it.putExtras(params);
            startActivity(it);
        } else if (deviceType == 1 || deviceType == 51) {
            Intent it = new Intent(this,
                    TabRGBMiniActivity.class);
            it.putExtras(params);
            startActivity(it);
        } else if (deviceType == 2 || deviceType == 49) {
            Intent it = new Intent(this,
                    CtrlLEDBrightnessActivity.class);
            it.putExtras(params);
            startActivity(it);
        } else if (deviceType == 66) {
            Intent it = new Intent(this,
                    TabCCTCeilingActivity.class);
            it.putExtras(params);
            startActivity(it);
        } else if (deviceType == 131) {
            Intent it = new Intent(this,
                    TabNewFishbowlActivity.class);
            it.putExtras(params);
            startActivity(it);
        } else if(deviceType == 224){
            Intent it = new Intent(this,
                    VoiceBoxActivity.class);
            it.putExtras(params);
            startActivity(it);
        }else if (deviceType == 37) {
            Intent it = new Intent(this,
                    TabRGBCWBothActivity.class);
            it.putExtras(params);
            startActivity(it);
        }else if (deviceType == DeviceInfo.headerCode) {
            Intent it = new Intent(this,
                    TabRGBCWBothActivity.class);
            it.putExtras(params);
            startActivity(it);
        }

    }


    /**
     * Turns cloud records into DeviceInfo rows. The list it is given replaces the devices cache,
     * so later reloads in remote mode render the same records.
     */
    private void showDevices(ArrayList ds) {
        this.devices = ds;
        ArrayList list = new ArrayList();
        for (DeviceRecord record : (ArrayList<DeviceRecord>) this.devices) {
            DeviceInfo info = new DeviceInfo();
            // Looks up a locally saved config by MAC. When one is found, its SSID and version are
            // copied, so a remote device can show a user-given name and a version.
            DeviceConfig config = GroupService.findDevice(record.macAddress, self);
            if (config != null) {
                info.setSsid(config.getSsid());
                info.configure(config.getMode(), config.getSubMode(), record.moduleId);
                info.setVersion(config.getVersion());
               
            }
            // This configure call always runs after the optional config one, using the record's
            // deviceType, ledVersionNum and moduleId.
            info.configure(record.deviceType, record.ledVersionNum, record.moduleId);
            info.setAddress(record.macAddress);
            info.setName("");
            // Online records get timeout 3 and offline ones get 4. handleDeviceLongPressed offers
            // delete only for an unflagged entry with timeout 4.
            if (record.isOnline) {
                info.timeout = 3;
            } else {
                info.timeout = 4;
            }

            info.flagged = false;
            list.add(info);
        }
        // An empty cloud result still installs a fresh empty adapter, so rows from an earlier list
        // do not linger, and it shows the remote-specific empty text.
        if (list.size() == 0) {
            emptyView.setText(R.string.list_canot_find_empty_retmote);
            deviceGroups = new ArrayList();
            adapter = new DeviceExpandableAdapter(this, deviceGroups);
            listView.setAdapter(adapter);
        } else {
            showGroupedList(list);
        }
    }

    /**
     * Powers every device the manager knows. The list is copied first so that sendPowerToDevices
     * iterates a snapshot.
     */
    static void setAllPower(boolean on) {
        DeviceManager devMgr = DeviceManager.getInstance();
        if (devMgr != null) {
            sendPowerToDevices(new ArrayList(devMgr.getAllDevices()), on);
        }
    }

    /**
     * Precondition: the group holds at least one device, because get(0) on an empty list throws. A
     * device fits when its mode equals that of the group's first device; modes 68 and 84 are also
     * accepted in either order, so a 68 device can join a group whose first device is 84.
     */
    static boolean canMoveDeviceToGroup(DeviceGroup group, DeviceInfo device) {
        DeviceInfo first = (DeviceInfo) group.getDevices().get(0);
        // types 68 and 84 are treated as compatible
        return first.getMode() == device.getMode()
                || device.getMode() == 68 && first.getMode() == 84
                || device.getMode() == 84 && first.getMode() == 68;
    }


    /**
     * Local-mode rebuild from the manager's current devices, with the empty text used for no local
     * results.
     */
    final void loadDevices() {
        // Copying into a new ArrayList means the sort in showGroupedList reorders only this
        // snapshot, not the manager's collection.
        ArrayList device_list = new ArrayList(DeviceManager.getInstance().getAllDevices());

        if (device_list.size() == 0) {
            emptyView.setText(R.string.list_canot_find_any);
            deviceGroups = new ArrayList();
            adapter = new DeviceExpandableAdapter(this, deviceGroups);
            listView.setAdapter(adapter);
        } else {
            showGroupedList(device_list);
        }

    }

    /**
     * A non-empty version selects the three in-group actions (remove from group, move, rename).
     * Otherwise the add-to-group and rename actions are shown, plus delete for offline remote
     * entries.
     */
    static void handleDeviceLongPressed(DeviceListActivityCopy activity, DeviceInfo device) {
        if (device.getVersion() != null && !device.getVersion().equalsIgnoreCase("")) {
            ArrayList items = new ArrayList();
            items.add(new TaggedValue(1, activity.getString(R.string.LIST_DeleteFrom_Group)));
            items.add(new TaggedValue(2, activity.getString(R.string.LIST_Move_Group)));
            items.add(new TaggedValue(3, activity.getString(R.string.txt_Rename)));
            ActionSheetPopup menu = new DeviceActionListener2(activity, activity.self, device);
            menu.setItems(items);
            menu.show(activity.rootLayout);
        } else {
            ArrayList items = new ArrayList();
            items.add(new TaggedValue(1, activity.getString(R.string.LIST_Add_To_Group)));
            items.add(new TaggedValue(2, activity.getString(R.string.txt_Rename)));
            // Delete is tag 3 and appears only for unflagged entries with timeout 4, the value
            // showDevices assigns to offline cloud records.
            if (!device.flagged && device.timeout == 4) {
                items.add(new TaggedValue(3, activity.getString(R.string.txt_delete)));
            }
            ActionSheetPopup menu = new DeviceMenuListener(activity, activity.self, device);
            menu.setItems(items);
            menu.show(activity.rootLayout);
        }
    }

    /**
     * Opens one control screen for the whole group, addressed to every member.
     */
    static void handleGroupLongPressed(DeviceListActivityCopy activity, DeviceGroup group) {
        if (group.getDevices().size() <= 0) {
            activity.showMessageDialog(activity.getString(R.string.LIST_No_devices),
                    activity.getString(R.string.LIST_No_devices_Note));
        } else {
            // The first member's mode and level choose the screen and protocol for the entire
            // group.
            DeviceInfo first = (DeviceInfo) group.getDevices().get(0);
            ArrayList addressList = group.getDeviceUniIds();
            activity.startDeviceActivity(group.getName(), addressList, first.getMode(), first.getLevel());
        }
    }


    /**
     * Sorts with DeviceNameComparator, lets GroupService split the rows into groups, then binds a
     * new adapter with DeviceActionListener as its row callback.
     */
    private void showGroupedList(ArrayList list) {
        Collections.sort(list, new DeviceNameComparator(this));

        deviceGroups = GroupService.groupDevices(list,this);
      
        adapter = new DeviceExpandableAdapter(this, deviceGroups);
        adapter.setListener(new DeviceActionListener(this));
        listView.setAdapter(adapter);

        // Expansion follows each group's isEnabled flag and is applied after setAdapter, because
        // expandGroup works on the adapter already bound.
        for (int j = 0; j < deviceGroups.size(); j++) {
            DeviceGroup grp = (DeviceGroup) deviceGroups.get(j);
            if (grp.isEnabled()) {
                listView.expandGroup(j);
            } else {
                listView.collapseGroup(j);
            }
        }
    }


    /**
     * Sends an on/off frame to each device, with the frame format chosen by getLevel: 2 uses
     * CommandBuilder, 1 uses ChecksumCommandBuilder, and anything else uses LedCommandBuilder with
     * false as its second argument. The value from getName is the target passed to sendTo. If the
     * manager is null, nothing is sent.
     */
    static void sendPowerToDevices(ArrayList devices, boolean on) {
        DeviceManager devMgr = DeviceManager.getInstance();
        if (devMgr != null) {
            byte cmd[];
            for (DeviceInfo dst : (ArrayList<DeviceInfo>) devices) {
                int protocalType = dst.getLevel();
                if (protocalType == 2) {
                    cmd = CommandBuilder.getPowerCommand(on);
                  
                    devMgr.sendTo(dst.getName(), cmd);
                } else if (protocalType == 1) {
                    cmd = ChecksumCommandBuilder.getPowerCommand(on);
                   
                    devMgr.sendTo(dst.getName(), cmd);
                } else {
                    cmd = LedCommandBuilder.getPowerCommand(on, false);
                    devMgr.sendTo(dst.getName(), cmd);
                }
            }
        }
    }

    /**
     * Opens one device alone, using its SSID as the screen title and its getName value as the only
     * address.
     */
    static void handleFlaggedDevice(DeviceListActivityCopy activity, DeviceInfo device) {
        ArrayList addressList = new ArrayList();
        addressList.add(device.getName());
        activity.startDeviceActivity(device.getSsid(), addressList, device.getMode(), device.getLevel());
    }

    /**
     * Prefills the dialog with the current group name; RenameGroupListener applies the entered
     * text.
     */
    static void showRenameGroupDialog(DeviceListActivityCopy activity, DeviceGroup group) {
        activity.self.showInputDialog(activity.getString(R.string.LIST_Rename_group_Title),
                activity.getString(R.string.LIST_Rename_group_Note),
                group.getName(), new RenameGroupListener(activity, group));
    }

    /**
     * Prefills with the device's SSID, which is also the title used when the device is opened.
     */
    static void showRenameDeviceDialog(DeviceListActivityCopy activity, DeviceInfo device) {
        activity.self.showInputDialog(activity.getString(R.string.LIST_Device_rename),
                activity.getString(R.string.LIST_Type_Device_rename), device.getSsid(),
                new RenameDeviceListener(activity, device));
    }

  
    /**
     * Clears known devices and the visible list, then runs a broadcast discovery that reports
     * through DeviceScanListener.
     */
    final void scanDevices() {
        DeviceManager manager = DeviceManager.getInstance();
        // Clearing the manager first means the scan result holds only devices that answer this
        // scan.
        if (manager != null) {
            manager.clear();
        }

        if (deviceGroups != null) {
            deviceGroups.clear();
        }
        // Binds an empty adapter right away so the old rows disappear before discovery answers
        // arrive.
        deviceGroups = new ArrayList();
        adapter = new DeviceExpandableAdapter(this, deviceGroups);
        listView.setAdapter(adapter);

        UdpScanner portHelper3 = new UdpScanner(this);

        // Shows the scanning indicator and hides the list, the scan button and the empty text.
        // DeviceScanListener receives the task and the UDP helper to finish the scan.
        scanInfoView.setVisibility(View.VISIBLE);
        scanProgress.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        scanButton.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);

        // Discovery targets the broadcast address worked out by the new UdpScanner.
        DeviceDiscovery scanTask = new DeviceDiscovery(portHelper3.getBroadcastAddress());
        scanTask.setListener(new DeviceScanListener(self, scanTask, portHelper3));
        try {
            scanTask.discoverInDepth();

        } catch (SocketException ex) {
            showOkDialog( getString(R.string.txt_open_port_error),
                    getString(R.string.txt_restart_app_system),
                    new ExitConfirmListener(this));
        }
    }

    /**
     * Starts SettingActivity with request code 1 and tells it through "update" whether
     * setCurrentPage was called.
     */
    static void handleSyncClick(DeviceListActivityCopy activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra("update", activity.settingsUpdated);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Lists only groups whose isExpanded is true. Each item's tag is that group's position in
     * deviceGroups, and the group itself is attached for AddDeviceToGroupListener.
     */
    static void showGroupPicker(DeviceListActivityCopy activity, DeviceInfo device) {
        ArrayList items = new ArrayList();
        for (DeviceGroup group : (ArrayList<DeviceGroup>) activity.deviceGroups) {
            if (group.isExpanded()) {
                int index = activity.deviceGroups.indexOf(group);
                items.add(new TaggedValue(index, group.getName(), group));
            }
        }
        ActionSheetPopup menu = new AddDeviceToGroupListener(activity, activity.self, device);
        menu.setItems(items);
        menu.show(activity.rootLayout);
    }


    /**
     * Starts RemoteLoginTask behind a loading dialog, passing the session's device unique id and
     * the app's versionName.
     */
    final void syncDevices() {
        String email = App.getInstance().versionName;
        String userName = UserSession.getInstance().getDeviceUniqueId();
        showProgressDialog(getString(R.string.txt_Loading));
        new RemoteLoginTask(this, userName, email).execute();

    }

    /**
     * Asks for a new group name starting from an empty field; AddGroupListener creates the group.
     */
    static void handleRefreshClick(DeviceListActivityCopy activity) {
        activity.showInputDialog(activity.getString(R.string.LIST_Add_Group),
                activity.getString(R.string.LIST_Group_name), "", new AddGroupListener(activity));
    }

    /**
     * Removes a device everywhere it is kept: the saved group row (by address), the manager, and
     * the cached cloud records, then redraws the current mode.
     */
    static void confirmDeleteDevice(DeviceListActivityCopy activity, DeviceInfo device) {
        String address = device.getAddress();
        DeviceListActivityCopy context = activity.self;
        new GroupDeviceDao(context).deleteById(address);
        DeviceManager.getInstance().removeDevice(device);
        // Walks backwards so that removing index i does not shift entries still to be checked. A
        // null address matches no record.
        for (int i = activity.self.devices.size() - 1; i >= 0; i--) {
            DeviceRecord record = (DeviceRecord) activity.self.devices.get(i);
            if (address != null && address.equals(record.macAddress)) {
                activity.self.devices.remove(i);
            }
        }
        // reload rather than a direct redraw, so local and remote modes each rebuild from their
        // own source.
        activity.self.reload();
    }

    /**
     * Fetches the cloud device list with LoadDeviceListTask behind a loading dialog.
     */
    final void loadRemoteDevices() {
        showProgressDialog(getString(R.string.txt_Loading));
        new LoadDeviceListTask(this).execute();
    }

    /**
     * Back to mode 1: rebuilds from the manager and shows the all-on and all-off buttons again.
     */
    static void switchToLocalMode(DeviceListActivityCopy activity) {
        activity.mode = 1;
        activity.loadDevices();
        activity.allOffButton.setVisibility(View.VISIBLE);
        activity.allOnButton.setVisibility(View.VISIBLE);
    }

    /**
     * Mode 2 hides the all-on and all-off buttons, because setAllPower only reaches manager
     * devices.
     */
    static void switchToRemoteMode(DeviceListActivityCopy activity) {
        activity.mode = 2;
        activity.allOffButton.setVisibility(View.INVISIBLE);
        activity.allOnButton.setVisibility(View.INVISIBLE);
        // Order of sources: cached records first, then a list fetch if CloudApi.loading is set,
        // otherwise a full sync through login.
        if (activity.devices != null && activity.devices.size() != 0) {
            activity.self.showDevices(activity.devices);
        } else if (CloudApi.loading) {
            activity.loadRemoteDevices();
        } else {
            activity.syncDevices();
        }
    }


    /**
     * Binds views and listeners, selects local mode, and subscribes to DeviceManager. With no
     * manager it hands off to StartActivity and finishes.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_devicelist);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
        titleView = (TextView) findViewById(R.id.tvTitle);
        scanInfoView = (TextView) findViewById(R.id.tvScanInfo);
        emptyView = (TextView) findViewById(R.id.tvempty);
        listView = (ExpandableListView) findViewById(R.id.lstDevice);
        settingButton = (ImageButton) findViewById(R.id.btnSetting);
        scanButton = (ImageButton) findViewById(R.id.btn_Scan);
        allOnButton = (Button) findViewById(R.id.btnAllON);
        allOffButton = (Button) findViewById(R.id.btnAllOFF);
        addGroupButton = (Button) findViewById(R.id.btnAddGroup);
        smartLinkButton = (Button) findViewById(R.id.btnSmartLink);
        scanProgress = (ProgressBar) findViewById(R.id.progBarScanning);
        segmentGroup = (SegmentedRadioGroup) findViewById(R.id.segment_Group);
        listView.setEmptyView(emptyView);
        scanProgress.setVisibility(View.INVISIBLE);
        scanInfoView.setVisibility(View.INVISIBLE);
        scanButton.setOnClickListener(new MainButtonClickListener(this));

        settingButton.setOnClickListener(new SyncClickListener(this));
        listView.setOnGroupClickListener(new GroupClickListener(this));
        allOnButton.setOnClickListener(new EnableClickListener(this));
        allOffButton.setOnClickListener(new DisableClickListener(this));
        addGroupButton.setOnClickListener(new RefreshClickListener(this));
        smartLinkButton.setOnClickListener(new SmartLinkClickListener(this));

        // Local mode is checked before the change listener is attached, so this initial selection
        // does not fire ModeCheckedListener.
        segmentGroup.check(R.id.rdbtnLocal);
        segmentGroup.setOnCheckedChangeListener(new ModeCheckedListener(this));

        portHelper = new UdpScanner(self);

        // The observer is registered before reload so that later manager changes refresh the
        // adapter reload creates.
        DeviceManager deviceManager = DeviceManager.getInstance();
        if (deviceManager != null) {
            deviceManager.addObserver(this);  // refresh the list when the device manager reports changes
            reload();
            DeviceManager.getInstance().restoreTasks();
        } else {
            Intent intent1 = new Intent(this, StartActivity.class);
            startActivity(intent1);
            finish();
        }

        

        // BrightnessUtil decides from the UDP helper whether to hide the local/remote switch
        // completely.
        if (BrightnessUtil.isLedDevice(portHelper)) {
            segmentGroup.setVisibility(View.GONE);
        } else {
            segmentGroup.setVisibility(View.VISIBLE);
        }

        // The ready flag is cleared before the check, so the update check runs once per set of the
        // flag rather than on every onCreate.
        if (App.getInstance().ready) {
            App.getInstance().ready = false;
            UpdateManager updateManager = new UpdateManager(self,  new BadgeVisibilityListener(this));
            updateManager.checkUpdate();
        }
    }


    /**
     * Unsubscribes before teardown so DeviceManager keeps no reference to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (DeviceManager.getInstance() != null) {
            DeviceManager.getInstance().deleteObserver(this);
        }

        super.onDestroy();
    }


    /**
     * Back clears the manager and then ends the whole process with System.exit(0), not just this
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DeviceManager worker = DeviceManager.getInstance();
            if (worker != null) {
                worker.clear();
            }
            System.exit(0);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reacts to the intent action, ignoring case. A null intent or action changes nothing before
     * the super call.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        // Intentionally empty: there is no action to dispatch on.
        if (intent == null || intent.getAction() == null) {

        } else if (intent.getAction().equalsIgnoreCase("FromStartActivity")) {
            fromStart = true;
            DeviceManager deviceManager = DeviceManager.getInstance();
            if (deviceManager != null) {
                deviceManager.addObserver(this);  // refresh the list when the device manager reports changes
                reload();
                DeviceManager.getInstance().restoreTasks();
            }
        } else if (intent.getAction().equalsIgnoreCase("BackClearTopAndScan")) {
            fromStart = true;
            scanDevices();
        } else if (intent.getAction().equalsIgnoreCase("GoToSetupWizard")) {
            fromStart = true;
            DeviceManager deviceManager = DeviceManager.getInstance();
            if (deviceManager != null) {
                DeviceInfo dev = deviceManager.getFirstDevice();
                if (dev != null) {
                    UserSession.getInstance().setNeedToSettingToRouter(dev.getAddress(), true);
                    Intent router = new Intent(self, SetupAPRouterInitActivity.class);
                    router.putExtra("LedDeviceInfo", dev);
                    router.putExtra("CurSSID", deviceManager.getGroupName());
                    startActivity(router);
                    self.finish();
                }
            }
        }

        super.onNewIntent(intent);
    }

  
    /**
     * Resets the flag that onNewIntent raises.
     */
    @Override
    protected void onStart() {
        fromStart = false;

        super.onStart();
    }


    @Override
    protected void onStop() {


        super.onStop();
    }

    /**
     * Observer callback from DeviceManager; it only asks the current adapter to redraw. The
     * adapter is always set by the reload run in onCreate.
     */
    @Override
    public void update(Observable observable, Object data) {
        adapter.notifyDataSetChanged();
    }

}
