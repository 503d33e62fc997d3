/*
 * Handles taps on the local device list. A tap opens DeviceScene in local mode, and a long press
 * offers a one-item action sheet whose rename choice LocalDeviceRenameMenu handles. A tap on the
 * state area is passed to the activity only when the device reports a state.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.adapter.DeviceActionListener;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

final class LocalDeviceListener implements DeviceActionListener
{
    final LEDLocalFragment fragment;

    LocalDeviceListener(LEDLocalFragment owner)
    {
        this.fragment = owner;
    }

    @Override
    public final void onItemClick(DeviceInfo device)
    {
        Bundle extras = new Bundle();
        // DeviceScene receives IsRemoteControl as false, the device name under the ipAddress key,
        // and the SSID as Title, so it has to read these exact keys.
        extras.putBoolean("IsRemoteControl", false);
        extras.putString("ipAddress", device.getName());
        extras.putString("Title", device.getSsid());
        Intent intent = new Intent(this.fragment.activity, DeviceScene.class);
        intent.putExtras(extras);
        this.fragment.activity.startActivity(intent);
    }

    @Override
    public final void onItemLongClick(DeviceInfo device)
    {
        ArrayList items = new ArrayList();
        // Tag 1 is the code that LocalDeviceRenameMenu checks before starting a rename.
        items.add(new TaggedValue(1, this.fragment.getString(R.string.txt_Rename)));
        ActionSheetPopup renameMenu = new LocalDeviceRenameMenu(this, this.fragment.activity, device);
        renameMenu.setItems(items);
        renameMenu.show(this.fragment.rootLayout);
    }

    @Override
    public final void onStateClick(DeviceInfo device)
    {
        // A null state makes the tap do nothing.
        if (device.getState() == null)
            return;
        this.fragment.activity.handleDeviceState(device);
    }
}
