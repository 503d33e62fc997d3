/*
 * Queries the voice-box device list in the background, using the first parameter as the key, and
 * shows the result. After the progress dialog closes, a code of 0 puts a new DeviceAdapter on the
 * list view, with VoiceBoxItemListener handling edit taps. Any other code leaves the list as it
 * was and shows no message.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.adapter.DeviceAdapter;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.DeviceCommands;

import java.util.List;

final class VoiceBoxLoadTask extends AsyncTask {
    final VoiceBoxActivity activity;

    VoiceBoxLoadTask(VoiceBoxActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return DeviceCommands.queryDeviceList(((String[]) params)[0]);
    }

    @Override
    protected final void onPostExecute(Object response) {
        Result result = (Result) response;
        activity.self.dismissProgressDialog();
        if (result.getCode() == 0) {
            DeviceAdapter deviceAdapter = new DeviceAdapter(
                    activity.self, (List) result.getData(),
                    new VoiceBoxItemListener(this));
            activity.listView.setAdapter(deviceAdapter);
        }
        super.onPostExecute(result);
    }
}
