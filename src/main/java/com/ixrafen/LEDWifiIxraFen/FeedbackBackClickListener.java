/*
 * A click closes the feedback screen by finishing the activity's self reference. Text typed into
 * the feedback field is not submitted.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/** Click listener for back button in FeedbackActivity. */
final class FeedbackBackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackBackClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.self.finish();
    }
}
