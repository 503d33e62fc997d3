/*
 * Click handler that opens HelpActivity through the openActivity helper of
 * SetupAPToRouterSTAActivity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    final SetupAPToRouterSTAActivity activity;

    HelpClickListener(SetupAPToRouterSTAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(HelpActivity.class);
    }
}
