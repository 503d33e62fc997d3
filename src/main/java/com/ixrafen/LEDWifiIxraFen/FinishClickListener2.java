/*
 * Click handler that finishes the base activity returned by SmartLinkActivity.getBaseActivity,
 * rather than calling finish on SmartLinkActivity itself.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click callback that finishes {@link SmartLinkActivity}.
 */
final class FinishClickListener2 implements View.OnClickListener {
    final SmartLinkActivity activity;

    FinishClickListener2(SmartLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getBaseActivity().finish();
    }
}
