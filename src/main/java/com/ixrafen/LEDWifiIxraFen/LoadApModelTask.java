/*
 * Queries module info with the primary module query in the background, then on the UI thread
 * displays the model in StartActivity, waiting out whatever part of scanInterval has not passed
 * since startTime. A failure code shows an OK dialog whose callback closes the activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

import java.util.Date;

/**
 * Loads the module model and shows it in {@link StartActivity}, delayed until
 * the scan interval has passed. On failure a dialog is shown that finishes the
 * activity.
 */
final class LoadApModelTask extends AsyncTask {
    private final String modelId;
    private final Date startTime;

    final StartActivity activity;

    /**
     * The argument order here is modelId before startTime, the reverse of
     * LoadApModelFallbackTask's constructor.
     */
    LoadApModelTask(StartActivity activity, String modelId, Date startTime) {
        this.activity = activity;
        this.modelId = modelId;
        this.startTime = startTime;
    }

    @Override
    protected Object doInBackground(Object... args) {
        Result result = WifiModuleCommands.getModuleInfo();
        return result;
    }

    @Override
    protected void onPostExecute(Object response) {
        Result result = (Result) response;

        // A finishing activity gets no model and no dialog.
        if (activity.self.isFinishing()) {
            return;
        }

        if (result.getCode() == 0) {
            DeviceAddress model = (DeviceAddress) result.getData();
            Date tmp = new Date();
            long elapsedSince = tmp.getTime() - startTime.getTime();
            // Remaining wait: with scanInterval 4000 and 4500 ms elapsed the value is -500, so
            // showModel runs immediately; with 1000 ms elapsed, 3000 ms is left and
            // showModelDelayed is used.
            long remainingTime = activity.scanInterval - elapsedSince;
            if (remainingTime > 0) {
                StartActivity.showModelDelayed(activity, model, modelId, remainingTime);
            } else {
                StartActivity.showModel(activity, model, modelId);
            }
            super.onPostExecute(result);
        }
        else {
            // RetryFinishListener finishes the activity for either dialog answer.
            activity.self.showOkDialog("",
                    activity.self.getString(R.string.Start_loadAPModeModel_Failed),
                    new RetryFinishListener(this));
        }
    }
}
