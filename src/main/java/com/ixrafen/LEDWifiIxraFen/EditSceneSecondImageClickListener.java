/*
 * A click on the second scene image goes to the same openIconMenu as the first image, with the
 * clicked view passed along.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/** Click listener for second scene image. */
final class EditSceneSecondImageClickListener implements View.OnClickListener {
    final EditSceneForTommox activity;

    EditSceneSecondImageClickListener(EditSceneForTommox editForTommox) {
        this.activity = editForTommox;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openIconMenu(view);
    }
}
