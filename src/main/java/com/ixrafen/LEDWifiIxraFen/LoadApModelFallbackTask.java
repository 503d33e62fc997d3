/*
 * Fetches module info with the alternate module query on a background thread and, back on the UI
 * thread, shows the resulting model in StartActivity no earlier than scanInterval after startTime,
 * using a delayed call when that moment has not yet come. On a failure code an OK dialog appears
 * whose callback finishes the activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

import java.util.Date;

/**
 * This class is the same as {@link LoadApModelTask}, but loads the model with
 * the other module query.
 */
final class LoadApModelFallbackTask extends AsyncTask {
    private final Date startTime;
    private final String modelId;

    final StartActivity activity;

    LoadApModelFallbackTask(StartActivity activity, Date startTime, String modelId) {
        this.activity = activity;
        this.startTime = startTime;
        this.modelId = modelId;
    }

    @Override
    protected Object doInBackground(Object... args) {
        Result result = WifiModuleCommands.getModuleInfoAlt();
        return result;
    }

    @Override
    protected void onPostExecute(Object response) {
        Result result = (Result) response;

        // Does no UI work when the activity is already finishing, so neither the model nor the
        // dialog is shown on a closing screen.
        if (activity.self.isFinishing()) {
            return;
        }

        if (result.getCode() == 0) {
            DeviceAddress model = (DeviceAddress) result.getData();
            Date tmp = new Date();
            // For example, scanInterval 5000 and 1200 ms since startTime leave 3800 ms, so the
            // model is shown through the delayed call; at 5000 ms or more the remainder is zero or
            // negative and it is shown at once.
            long elapsedSince = tmp.getTime() - startTime.getTime();
            long remainingTime = activity.scanInterval - elapsedSince;
            if (remainingTime > 0) {
                StartActivity.showModelDelayed(activity, model, modelId, remainingTime);
            } else {
                StartActivity.showModel(activity, model, modelId);
            }
            super.onPostExecute(result);
        }
        else {
            // The dialog callback finishes the activity whichever button is pressed.
            activity.self.showOkDialog("",
                    activity.self.getString(R.string.Start_loadAPModeModel_Failed),
                    new FinishAfterErrorListener(this));
        }
    }
}
