package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.adapter.DeviceActionListener;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

/**
 * Handles taps on local devices: a tap opens the scene screen, a long press offers rename, and a
 * state tap handles the device state.
 */
final class LocalDeviceListener implements DeviceActionListener
{
    final LEDLocalFragment fragment;

    LocalDeviceListener(LEDLocalFragment paramLEDLocalFragment)
    {
        this.fragment = paramLEDLocalFragment;
    }

    @Override
    public final void onItemClick(DeviceInfo paramDeviceInfo)
    {
        Bundle localBundle = new Bundle();
        // Marks the scene as local control; the device name travels under the "ipAddress" key and
        // the SSID is used as the title.
        localBundle.putBoolean("IsRemoteControl", false);
        localBundle.putString("ipAddress", paramDeviceInfo.getName());
        localBundle.putString("Title", paramDeviceInfo.getSsid());
        Intent localIntent = new Intent(this.fragment.activity, DeviceScene.class);
        localIntent.putExtras(localBundle);
        this.fragment.activity.startActivity(localIntent);
    }

    @Override
    public final void onItemLongClick(DeviceInfo paramDeviceInfo)
    {
        ArrayList localArrayList = new ArrayList();
        // Code 1 must match the check in LocalDeviceRenameMenu, or rename will never be triggered.
        localArrayList.add(new TaggedValue(1, this.fragment.getString(R.string.txt_Rename)));
        ActionSheetPopup localLocalDeviceRenameMenu = new LocalDeviceRenameMenu(this, this.fragment.activity, paramDeviceInfo);
        localLocalDeviceRenameMenu.setItems(localArrayList);
        localLocalDeviceRenameMenu.show(this.fragment.rootLayout);
    }

    @Override
    public final void onStateClick(DeviceInfo paramDeviceInfo)
    {
        // Devices without a state are ignored, so the handler never receives a null state.
        if (paramDeviceInfo.getState() == null)
            return;
        this.fragment.activity.handleDeviceState(paramDeviceInfo);
    }
}
