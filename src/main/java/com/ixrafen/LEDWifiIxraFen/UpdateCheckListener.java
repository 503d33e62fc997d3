/*
 * Receives the result of an update check. When the result is true it asks whether to download the
 * new version, with UpdateDownloadListener handling the answer; when false it does nothing.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.all.utils.BooleanCallback;

final class UpdateCheckListener implements BooleanCallback {
    final DeviceListActivity activity;

    UpdateCheckListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean b) {
        if (b) {
            this.activity.activity.showConfirmDialog(
                    activity.activity.getString(R.string.str_hasNewVersion),
                    activity.activity.getString(R.string.str_wishDownload),
                    new UpdateDownloadListener(this));
        }
    }
}
