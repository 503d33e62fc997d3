/*
 * Reads the feedback text, trimmed. If it is empty a toast says so; otherwise the text goes to
 * sendFeedback.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.Toast;

/** Click listener for submit button in FeedbackActivity. */
final class FeedbackSubmitClickListener implements View.OnClickListener {
  final FeedbackActivity activity;

  FeedbackSubmitClickListener(FeedbackActivity feedbackActivity) {
    this.activity = feedbackActivity;
  }

  @Override
  public final void onClick(View view) {
    String feedback = activity.feedbackEdit.getText().toString().trim();
    // Input made only of spaces trims to an empty string and gets the same toast.
    if (feedback == null || feedback.equals("")) {
      Toast.makeText(activity.self, activity.self.getText(R.string.feedback_content_Void), Toast.LENGTH_SHORT).show();
      return;
    }
    activity.sendFeedback(feedback);
  }
}
