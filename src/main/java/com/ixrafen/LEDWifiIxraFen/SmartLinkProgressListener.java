package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.net2.ProgressListener;

/**
 * This class is used as a callback for smart link progress UI.
 */
final class SmartLinkProgressListener implements ProgressListener {
    final SmartLinkActivity activity;

    SmartLinkProgressListener(SmartLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(double progress) {
        // The cast truncates, so 0.999 shows as 99 and not 100.
        activity.progressPopup.setProgress((int) (progress * 100.0));
    }

    @Override
    public void onFinished() {

    }
}
