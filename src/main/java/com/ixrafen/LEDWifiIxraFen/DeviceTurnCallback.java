/*
 * Completes a turn request for one device. An error shows a failure toast and closes the progress
 * dialog. Success shows a toast, closes the dialog and calls sendToDevice for the device. If the
 * device's address also appears in localDevices, each matching entry triggers another
 * sendToDevice, a DeviceManager task keyed by the device name and a change notification.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class DeviceTurnCallback implements Callback {
    final DeviceListActivity activity;
    private final DeviceInfo device;

    DeviceTurnCallback(DeviceListActivity activity, DeviceInfo device) {
        this.activity = activity;
        this.device = device;
    }

    @Override public final void onError(int code, String message) {
        Toast.makeText(this.activity.activity, this.activity.getString(R.string.LIST_Turn_Failed_Try), Toast.LENGTH_LONG).show();
        this.activity.dismissProgressDialog();
    }

    @Override public final void onSuccess(Object response) {
        Toast.makeText(this.activity.activity, activity.getString(R.string.str_Successfull), Toast.LENGTH_LONG).show();
        this.activity.dismissProgressDialog();
        this.activity.sendToDevice(this.device);
        if (this.activity.localDevices != null) {
            for (int i = 0; i < this.activity.localDevices.size(); i++) {
                if (((DeviceInfo) this.activity.localDevices.get(i)).getAddress().equals(this.device.getAddress())) {
                    this.activity.sendToDevice(this.device);
                    // The DeviceManager null check only skips the task and notification; the
                    // sendToDevice call for the matching entry has already run by then.
                    if (DeviceManager.getInstance() != null) {
                        DeviceManager.getInstance().startTask(this.device.getName(), this.device);
                        DeviceManager.getInstance().notifyChanged();
                    }
                }
            }
        }
    }
}
