/*
 * Sends a check command with the stored bytes to the key given as the first parameter, in the
 * background, then closes the progress dialog. The save counts as done only when the code is 0 and
 * the data is Boolean true, in which case a new scan starts. Anything else shows a retry toast.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.DeviceCommands;

final class VoiceBoxSaveTask extends AsyncTask {
    final VoiceBoxActivity activity;
    private final byte[] data;

    VoiceBoxSaveTask(VoiceBoxActivity activity, byte[] data) {
        super();
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return DeviceCommands.sendCheckCommand(((String[]) params)[0], data);
    }

    @Override
    protected final void onPostExecute(Object response) {
        Result result = (Result) response;
        activity.self.dismissProgressDialog();
        super.onPostExecute(result);
        if (result.getCode() == 0 && (Boolean) result.getData()) {
            activity.scanVoiceBoxes();
        } else {
            Toast.makeText(activity.self, activity.self.getText(R.string.java_SettingFailed_try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
