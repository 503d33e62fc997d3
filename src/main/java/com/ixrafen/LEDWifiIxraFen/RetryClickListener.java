/*
 * Click handler that restarts smart link configuration through the static
 * SmartLinkActivity.startSmartLink, passing the held activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Retry button callback of {@link SmartLinkActivity}.
 */
final class RetryClickListener implements View.OnClickListener {
    final SmartLinkActivity activity;

    RetryClickListener(SmartLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SmartLinkActivity.startSmartLink(activity);
    }
}
