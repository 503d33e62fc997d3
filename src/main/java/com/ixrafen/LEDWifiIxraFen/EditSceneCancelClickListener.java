/*
 * A click closes the scene editor. Unlike the save handler, it sets no result code here and
 * returns no scene.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/** Click listener for scene cancel button. */
final class EditSceneCancelClickListener implements View.OnClickListener {
    final EditSceneForTommox activity;

    EditSceneCancelClickListener(EditSceneForTommox editForTommox) {
        this.activity = editForTommox;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
