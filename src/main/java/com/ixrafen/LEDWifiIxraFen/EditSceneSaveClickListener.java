/*
 * Checks and returns the edited scene. A start and end of all zeros is rejected with a toast.
 * Otherwise the typed name is copied into the scene, any chosen icon is saved to the app's
 * pictures folder, and the activity finishes with result code 1 and the scene as an extra.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;

import java.io.File;
import java.io.IOException;

/** Click listener for scene save button. */
final class EditSceneSaveClickListener implements View.OnClickListener {
  final EditSceneForTommox activity;

  EditSceneSaveClickListener(EditSceneForTommox editSceneForTommox) {
    activity = editSceneForTommox;
  }

  @Override
  public final void onClick(View view) {
    // A time of 00:00 to 00:00 counts as unset, so saving stops here.
    if (activity.scene.getStartHour() == 0 && activity.scene.getStartMinute() == 0
        && activity.scene.getEndHour() == 0 && activity.scene.getEndMinute() == 0) {
      Toast.makeText(activity.self,
        activity.self.getString(R.string.time_inputTime), 0).show();
      return;
    }
    Intent intent = new Intent();
    intent.putExtra("TimerSceneitem", activity.scene);
    activity.scene.setName(activity.nameEdit.getText().toString());
    // A failed icon write is only logged, and the scene is still returned.
    if (activity.iconBitmap != null) {
      try {
        File file = activity.self.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        UserSession.getInstance();
        UserSession.saveBitmap(activity.scene.getUniId(), activity.iconBitmap, file);
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
    activity.setResult(1, intent);
    activity.finish();
  }
}
