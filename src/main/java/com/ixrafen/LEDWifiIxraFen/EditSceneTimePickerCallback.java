/*
 * A time picker popup tied to the view that opened it. When a time is chosen, it writes the hour
 * and minute into the scene's start or end fields and refreshes the time labels.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.view.View;

import com.ixrafen.LEDWifiIxraFen.UserControl.TimerPickerPopup;

/** Time picker for scene editing in EditSceneForTommox. */
final class EditSceneTimePickerCallback extends TimerPickerPopup {
  final EditSceneForTommox activity;
  private final View view2;

  EditSceneTimePickerCallback(EditSceneForTommox editSceneForTommox, Context context, View view) {
    super(context);
    this.activity = editSceneForTommox;
    this.view2 = view;
  }

  @Override
  public final void onTimeSelected(int hour, int min) {
    // The opening view's id picks start or end. Any other id changes nothing, but the texts are
    // still refreshed.
    if (view2.getId() == R.id.activity_tommox_scene_edit_edit_imageView1) {
      activity.scene.setStartHour(hour);
      activity.scene.setStartMinute(min);
    } else if (view2.getId() == R.id.activity_tommox_scene_edit_edit_imageView2) {
      activity.scene.setEndHour(hour);
      activity.scene.setEndMinute(min);
    }
    activity.refreshTimeTexts();
  }
}
