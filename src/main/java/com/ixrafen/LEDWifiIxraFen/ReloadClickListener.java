/*
 * Button handler that makes the remote settings activity reload its authors list by calling
 * reloadAuthors.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class ReloadClickListener implements android.view.View.OnClickListener {

    final SettingDeviceRemoteActivity activity;

    ReloadClickListener(SettingDeviceRemoteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.reloadAuthors();
    }
}
