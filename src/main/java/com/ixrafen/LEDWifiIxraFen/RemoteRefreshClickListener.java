/*
 * Calls refreshDevices on the remote fragment's activity for any click on the attached view.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class RemoteRefreshClickListener implements View.OnClickListener {

    final LEDRemoteFragment fragment;

    RemoteRefreshClickListener(LEDRemoteFragment ledremotefragment) {
        fragment = ledremotefragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.activity.refreshDevices();
    }
}
