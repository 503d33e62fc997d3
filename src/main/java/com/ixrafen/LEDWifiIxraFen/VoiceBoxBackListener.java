/*
 * Closes the voice-box screen by finishing the activity when its back control is clicked.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class VoiceBoxBackListener implements View.OnClickListener {
    final VoiceBoxActivity activity;

    VoiceBoxBackListener(VoiceBoxActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.self.finish();
    }
}
