/*
 * Closes the router setup screen by finishing the activity held in its self field.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class SetupRouterFinishListener implements android.view.View.OnClickListener {

    final SetupAPToRouterActivity activity;

    SetupRouterFinishListener(SetupAPToRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
       activity.self.finish();
    }
}
