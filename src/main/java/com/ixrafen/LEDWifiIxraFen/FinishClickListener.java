/*
 * Closes the DeviceScene screen by calling its finish method when the bound view is clicked.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final DeviceScene scene;

    FinishClickListener(DeviceScene deviceScene) {
        this.scene = deviceScene;
    }

    @Override
    public final void onClick(View view) {
        this.scene.finish();
    }
}
