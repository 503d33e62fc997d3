// Stands in for com.all.utils.UpdateManager of an outside library that is not available: asks a
// version server for the newest version code and reports whether it is above this app's own.
// The server the library asked is not known, so it is a setting (versionUrl, a plain-text body
// holding the newest versionCode); while it is unset no update is reported.
package com.all.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UpdateManager {
    public static String versionUrl = null;

    private final Context context;
    private final BooleanCallback callback;

    public UpdateManager(Context context, BooleanCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void checkUpdate() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean newer = fetchNewer();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(newer);
                        }
                    }
                });
            }
        }, "UpdateManager").start();
    }

    private boolean fetchNewer() {
        String url = versionUrl;
        if (url == null || url.isEmpty()) {
            return false;
        }
        try {
            int own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line = in.readLine();
                in.close();
                return line != null && Integer.parseInt(line.trim()) > own;
            } finally {
                conn.disconnect();
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
