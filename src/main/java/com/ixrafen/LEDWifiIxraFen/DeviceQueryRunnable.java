/*
 * Worker-thread job that sends a payload to one host through CloudApi and reports the outcome to
 * the activity's handler. A code of 0 becomes message what 1 with the reply string under "result",
 * and any other code becomes what 2. Either way the device is attached under "LedDeviceInfo",
 * which is the key, along with the codes, that DeviceMessageHandler reads.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.os.Message;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class DeviceQueryRunnable implements Runnable {
    final DeviceListActivity activity;
    private final String host;
    private final byte[] payload;
    private final DeviceInfo device;

    DeviceQueryRunnable(DeviceListActivity activity, String host, byte[] payload, DeviceInfo device) {
        this.activity = activity;
        this.host = host;
        this.payload = payload;
        this.device = device;
    }

    @Override
    public final void run() {
        ApiResult apiResult;
        try {
            apiResult = CloudApi.sendData(host, payload, 14);
        } catch (Exception ex) {
            ex.getLocalizedMessage();
            apiResult = new ApiResult((byte) 0);
        }
        Message message = activity.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LedDeviceInfo", device);
        if (apiResult.getCode() == 0) {
            message.what = 1;
            bundle.putString("result", (String) apiResult.getData());
        } else {
            message.what = 2;
        }
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }
}
