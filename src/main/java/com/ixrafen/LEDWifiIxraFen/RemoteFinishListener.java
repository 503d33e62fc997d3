/*
 * Closes the remote settings screen by finishing the activity's base activity when the view is
 * clicked.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class RemoteFinishListener implements android.view.View.OnClickListener {

    final SettingDeviceRemoteActivity activity;

    RemoteFinishListener(SettingDeviceRemoteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getBaseActivity().finish();
    }

}
