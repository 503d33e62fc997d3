/*
 * Shows an action sheet, anchored on the editor's root layout, that offers two picture sources for
 * the scene. EditScenePhotoSourcePopup handles the chosen entry.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;

import java.util.ArrayList;

/** Click listener that lets the user pick the scene picture source. */
final class EditSceneSelectClickListener implements View.OnClickListener {
  final EditSceneForTommox activity;

  EditSceneSelectClickListener(EditSceneForTommox editSceneForTommox) {
    activity = editSceneForTommox;
  }

  @Override
  public final void onClick(View view) {
    ArrayList<TaggedValue> arrayList = new ArrayList();
    // The entries are tagged 1 and 2 in display order. Changing these codes changes what the
    // popup's handler receives.
    arrayList.add(new TaggedValue(1, activity.getString(R.string.str_profiles_selectedepot)));
    arrayList.add(new TaggedValue(2, activity.getString(R.string.str_profiles_selectecamera)));
    ActionSheetPopup actionSheetPopup = new EditScenePhotoSourcePopup(this, activity.self);
    actionSheetPopup.setItems(arrayList);
    actionSheetPopup.show(activity.layoutRoot);
  }
}
