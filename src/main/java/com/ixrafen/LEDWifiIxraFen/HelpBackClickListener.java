/*
 * A click closes the help screen by finishing the help activity through its self reference.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class HelpBackClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpBackClickListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.self.finish();
    }
}
