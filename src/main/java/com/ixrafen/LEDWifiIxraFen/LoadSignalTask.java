/*
 * Background query of the module's signal quality that appends the reading to the station SSID
 * label. The IP comes from args[0]. On success the label shows the stored SSID, the connected text
 * in parentheses, then " -" and the result data; on failure a long toast reports the error.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

final class LoadSignalTask extends AsyncTask<String, Void, Result> {
    final /* synthetic */ SettingDeviceActivity outer;

    LoadSignalTask(final SettingDeviceActivity outer) {
        super();
        this.outer = outer;
    }

    protected final Result doInBackground(final String... args) {
        final String ipAddress = args[0];
        outer.deviceInfo.isLpb100Device();
        return WifiModuleCommands.getSignalQuality(ipAddress);
    }

    protected final void onPostExecute(final Result result) {

        this.outer.getBaseActivity().dismissProgressDialog();
        if (result.getCode() == 0) {
            // String.valueOf turns a null ssid into the text "null" instead of throwing.
            outer.tvSTASsid.setText(String.valueOf(outer.deviceState.ssid) + " ("
                    + outer.getString(R.string.str_Connected )
                            + ") -" + result.getData());
        } else {
            Toast.makeText(this.outer.self, "Load quality of signal failed.", Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }

}
