/*
 * Sends feedback text to the cloud API off the main thread and reports the outcome. doInBackground
 * takes the text as its first string argument and saves it under the device's unique id.
 * onPostExecute shows a success toast and clears the field only when the result code is 0.
 * Otherwise it shows a generic failure toast.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

final class FeedbackSubmitTask extends AsyncTask {
  final FeedbackActivity activity;

  FeedbackSubmitTask(FeedbackActivity feedbackActivity) {
    super();
    this.activity = feedbackActivity;
  }

  private ApiResult submitFeedback(String... feedbackArray) {
    ApiResult result = null;
    try {
      String appId = UserSession.getInstance().getDeviceUniqueId();
      String text = feedbackArray[0];
      FeedbackActivity unused = activity.self;
      result = CloudApi.saveFeedback(appId, "", text);
    } catch (Exception ex) {
      ex.printStackTrace();
      return result;
    }
    return result;
  }

  @Override
  protected final Object doInBackground(Object... objArray) {
    String[] params = (String[])objArray;
    return submitFeedback(params);
  }

  @Override
  protected final void onPostExecute(Object obj) {
    ApiResult result = (ApiResult)obj;
    if (result == null || result.getCode() != 0) {
      Toast.makeText(activity.self, activity.self.getText(R.string.feedback_submit_Unkown), Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(activity.self, activity.self.getText(R.string.feedback_submit_Succeed), Toast.LENGTH_SHORT).show();
    activity.feedbackEdit.setText("");
  }
}
