package com.ixrafen.LEDWifiIxraFen;

import android.app.ProgressDialog;

import com.ixrafen.LEDWifiIxraFen.net2.ProgressListener;

/**
 * Shows the progress in a dialog. When finished, the dialog is dismissed and
 * the pending value is handed back to the activity.
 */
final class ResetProgressListener implements ProgressListener {
    private final ProgressDialog progressDialog;
    private final String pendingValue;
    final SetupAPToRouterActivity activity;

    ResetProgressListener(SetupAPToRouterActivity activity,
            ProgressDialog progressDialog, String pendingValue) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.pendingValue = pendingValue;
    }

    @Override
    public void onProgress(double ratio) {
        // The ratio is taken as a fraction of one, so 0.5 becomes 50 and 0.987 rounds to 99 on the
        // dialog.
        progressDialog.setProgress((int) Math.round(ratio * 100));
    }

    @Override
    public void onFinished() {
        // The dialog is dismissed before the pending value goes back, so the activity never sees
        // it still showing.
        progressDialog.dismiss();
        SetupAPToRouterActivity.finishWithConnectionResult(activity, pendingValue);
    }

}
