package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

/**
 * This class represents an async task for loading the secondary data of
 * {@link TabCCTBlubActivity}.
 */
final class BlubSecondaryLoadTask extends AsyncTask {
    final TabCCTBlubActivity activity;

    BlubSecondaryLoadTask(TabCCTBlubActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... data) {
        String id = (String) data[0];
        return TimerCommands.queryDeviceInfoAlt(id);
    }

    @Override
    protected void onPostExecute(Object response) {
        Result result = (Result) response;
        // Loading is hidden whatever the code. Only code 0 updates and applies the status.
        activity.dismissProgressDialog();
        switch (result.getCode()) {
        case 0:
            ByteSettings settings = (ByteSettings) result.getData();
            // The status is stored first, then the settings are applied to the screen.
            TabCCTBlubActivity.showDeviceStatus(activity, (ByteSettings) result.getData());
            break;
        }
        super.onPostExecute(result);
    }
}
