/*
 * Opens SettingActivity from the remote fragment's activity with request code 1, so the result
 * comes back to that activity's onActivityResult.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.view.View;

final class RemoteSettingClickListener implements View.OnClickListener {

    final LEDRemoteFragment fragment;

    RemoteSettingClickListener(LEDRemoteFragment ledremotefragment) {
        fragment = ledremotefragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.activity, SettingActivity.class);
        fragment.activity.startActivityForResult(intent, 1);
    }
}
