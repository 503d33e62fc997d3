/*
 * A click closes the help list screen by finishing the activity held in its self field.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/** Click listener for back button in HelpListActivity. */
final class HelpListBackClickListener implements View.OnClickListener {
    final HelpListActivity activity;

    HelpListBackClickListener(HelpListActivity helpListActivity) {
        this.activity = helpListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.self.finish();
    }
}
