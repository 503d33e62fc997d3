/*
 * An action sheet bound to one timer scene. The entry coded 1 edits that scene, the entry coded 2
 * deletes it, and any other code does nothing.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.data.TimerScene;

/** Item click listener for scene popup menu. */
final class ScenePopupItemClickListener extends ActionSheetPopup {
  final DeviceScene scene;
  /**
   * The scene is fixed when the popup is built, so each popup acts on a single item.
   */
  private final TimerScene item;

  ScenePopupItemClickListener(DeviceScene deviceScene, Context context, TimerScene item2) {
    super(context);
    this.scene = deviceScene;
    this.item = item2;
  }

  @Override
  public final void onItemSelected(int index, TaggedValue tv) {
    if (tv.code == 1) {
      this.scene.editScene(this.item);
    } else if (tv.code == 2) {
      this.scene.deleteScene(this.item);
    }
  }
}
