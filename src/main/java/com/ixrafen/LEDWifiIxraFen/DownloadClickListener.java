/*
 * On click, opens a fixed web page by firing a VIEW intent at its URI, which leaves the choice of
 * app to the system.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DownloadClickListener implements android.view.View.OnClickListener {

    final SettingActivity activity;

    DownloadClickListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public final void onClick(View view) {
        // The address is hard-coded, so changing the page means editing this string.
        Uri uri = Uri.parse("http://www.app-vendor.example/Apps/Home/AppDown.aspx");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        activity.startActivity(intent);
    }
}
