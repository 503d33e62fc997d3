/*
 * Sends a command byte array to the device over a CommandRequest opened with the session's name
 * and reports the outcome on the UI thread. The progress dialog and any open SSID popup are
 * dismissed first. A reply whose second byte is 0x01 leads to the reset-progress display for the
 * configured SSID; anything else shows a failure toast.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;
import com.ixrafen.LEDWifiIxraFen.net.CommandRequest;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

/**
 * This asynchronous task sends router configuration to the bulb and returns the
 * result.
 */
final class SendConfigTask extends AsyncTask {

    private final DeviceInfo session;
    private final WifiNetwork config;
    final SetupAPToRouterActivity activity;

    SendConfigTask(SetupAPToRouterActivity activity, DeviceInfo session,
            WifiNetwork config) {
        this.activity = activity;
        this.session = session;
        this.config = config;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // Stays null when reconnect returns false or any exception is thrown, and onPostExecute
        // treats null as failure.
        byte[] response = null;
        try {
            CommandRequest tcp = new CommandRequest(session.getName());
            if (tcp.reconnect()) {
                // objects[0] must be the prepared command as a byte array.
                byte[] cmd = (byte[]) objects[0];
                response = tcp.request(cmd);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object arg) {
        byte[] response = (byte[]) arg;

        activity.getBaseActivity().dismissProgressDialog();
        if (activity.ssidPopup != null) {
            activity.ssidPopup.dismiss();
        }

        // A non-null reply is expected to hold at least two bytes; byte index 1 equal to 0x01
        // counts as success.
        if (response != null && response[1] == 0x01) {
            SetupAPToRouterActivity.showResetProgress(activity, config.getSsid());
        } else {
            Toast.makeText(activity.getBaseActivity(),
                    R.string.First_java_Setting_failed_try_again,
                    Toast.LENGTH_LONG).show();
        }
    }
}
