/*
 * Once the user confirms an update prompt, queues an APK download through the system
 * DownloadManager. It reaches that service through the activity of the given UpdateCheckListener,
 * and a declined prompt does nothing.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import smb.android.controls.FragmentConfirmCallback;

final class UpdateDownloadListener implements FragmentConfirmCallback {
    final UpdateCheckListener listener;

    UpdateDownloadListener(UpdateCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            DownloadManager downloadManager = (DownloadManager) listener.activity.getSystemService(Context.DOWNLOAD_SERVICE);
            // When the UPDATE_APK_URL system property is set, it replaces the built-in download
            // address.
            Uri uri = Uri.parse(System.getProperty("UPDATE_APK_URL", "https://www.vendor.example/Apps/Acme/AcmeLed.apk"));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("AcmeLed.apk");
            request.setDescription("Acme Downloading");
            request.setMimeType("application/vnd.android.package-archive");
            // Saves into the Download folder on external storage. Enqueue returns straight away
            // while the system service performs the download.
            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/Download/AcmeLed.apk")));
            downloadManager.enqueue(request);
        }
    }
}
