package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * The Save button: stores the edited mode and closes the editor; the clicked view is ignored.
 */
final class CustomEditModeClickListener implements View.OnClickListener {
    final CustomEditModeActivity activity;

    CustomEditModeClickListener(CustomEditModeActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        CustomEditModeActivity.saveMode(activity);
    }
}
