/*
 * Opens EditSceneForTommox with the isCreate extra set to true, expecting its result to come back
 * to the DeviceScene under request code 2.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.view.View;

final class CreateSceneClickListener implements View.OnClickListener {
    final DeviceScene scene;

    CreateSceneClickListener(DeviceScene deviceScene) {
        this.scene = deviceScene;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.scene.context, EditSceneForTommox.class);
        intent.putExtra("isCreate", true);
        this.scene.startActivityForResult(intent, 2);
    }
}
