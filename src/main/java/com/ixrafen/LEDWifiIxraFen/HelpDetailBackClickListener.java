/*
 * A click closes the help detail screen by finishing whatever activity getBaseActivity returns.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/** Click listener for back button in HelpDetailActivity. */
final class HelpDetailBackClickListener implements View.OnClickListener {
    final HelpDetailActivity activity;

    HelpDetailBackClickListener(HelpDetailActivity helpDetailActivity) {
        this.activity = helpDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getBaseActivity().finish();
    }
}
