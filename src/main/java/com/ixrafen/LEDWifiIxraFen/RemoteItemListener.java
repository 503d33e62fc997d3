/*
 * Handles taps on rows of the remote device list. Each of the three actions first applies the same
 * test: flagged, or a timeout other than 4. Devices that pass can be opened or toggled, while
 * devices that fail get a toast. A long press always offers rename and adds delete only for
 * failing devices. The menu codes 1 and 2 built here are the ones RemoteItemMenu dispatches on.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.adapter.DeviceActionListener;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

import java.util.ArrayList;

final class RemoteItemListener implements DeviceActionListener {

    final LEDRemoteFragment fragment;

    RemoteItemListener(LEDRemoteFragment ledremotefragment) {
        fragment = ledremotefragment;
    }

    @Override
    public final void onItemClick(DeviceInfo deviceinfo) {
        // Example: flagged false with timeout 4 fails and shows the toast, while timeout 3 passes.
        if (deviceinfo.flagged || deviceinfo.timeout != 4) {
            Bundle bundle = new Bundle();
            // The extras tell DeviceScene to run in remote mode and give it the device address,
            // with the SSID as the title.
            bundle.putBoolean("IsRemoteControl", true);
            bundle.putString("ipAddress", deviceinfo.getAddress());
            bundle.putString("Title", deviceinfo.getSsid());
            Intent intent = new Intent(fragment.activity, DeviceScene.class);
            intent.putExtras(bundle);
            fragment.activity.startActivity(intent);
            return;
        } else {
            Toast.makeText(fragment.activity, fragment.activity.getString(R.string.list_remote_not_online_note), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public final void onItemLongClick(DeviceInfo deviceinfo) {
        ArrayList arraylist = new ArrayList();
        arraylist.add(new TaggedValue(1, fragment.getString(R.string.txt_Rename)));
        if (deviceinfo.flagged || deviceinfo.timeout != 4) {
            RemoteItemMenu remoteitemmenu = new RemoteItemMenu(this, fragment.activity, deviceinfo);
            remoteitemmenu.setItems(arraylist);
            remoteitemmenu.show(fragment.rootLayout);
            return;
        } else {
            arraylist.add(new TaggedValue(2, fragment.getString(R.string.txt_delete)));
            RemoteItemMenu remoteitemmenu1 = new RemoteItemMenu(this, fragment.activity, deviceinfo);
            remoteitemmenu1.setItems(arraylist);
            remoteitemmenu1.show(fragment.rootLayout);
            return;
        }
    }

    @Override
    public final void onStateClick(DeviceInfo deviceinfo) {
        if (deviceinfo.flagged || deviceinfo.timeout != 4) {
            // Toggles: an enabled state asks the activity to turn remote control off, and a
            // disabled one asks it to turn it on.
            if (deviceinfo.getState().getEnabled()) {
                fragment.activity.setRemoteControl(false, deviceinfo);
                return;
            } else {
                fragment.activity.setRemoteControl(true, deviceinfo);
                return;
            }
        } else {
            Toast.makeText(fragment.activity, fragment.activity.getString(R.string.list_remote_not_online_note), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
