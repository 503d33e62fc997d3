/*
 * A click on the scene image is passed to the editor's openIconMenu, along with the clicked view.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/** Click listener for scene image. */
final class EditSceneImageClickListener implements View.OnClickListener {
    final EditSceneForTommox activity;

    EditSceneImageClickListener(EditSceneForTommox editForTommox) {
        this.activity = editForTommox;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openIconMenu(view);
    }
}
