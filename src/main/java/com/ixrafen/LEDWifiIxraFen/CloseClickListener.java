/*
 * Finishes the held CustomEditModeActivity whenever the attached view is clicked, whichever view
 * that is.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click callback that closes {@link CustomEditModeActivity}.
 */
final class CloseClickListener implements View.OnClickListener {
    final CustomEditModeActivity activity;

    CloseClickListener(CustomEditModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
