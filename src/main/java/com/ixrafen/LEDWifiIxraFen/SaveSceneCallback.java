/*
 * Finishes a scene save, and both outcomes dismiss the progress dialog. An error shows the
 * time_unsuccessful toast, while success refreshes the scenes for the same IP, by queryScenes when
 * remote or loadLocalScenes when local.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;

final class SaveSceneCallback implements Callback {
    final DeviceScene scene;

    SaveSceneCallback(DeviceScene deviceScene) {
        this.scene = deviceScene;
    }

    @Override
    public final void onError(int i, String str) {
        this.scene.context.dismissProgressDialog();
        Toast.makeText(this.scene.context, this.scene.context.getString(R.string.time_unsuccessful), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        this.scene.context.dismissProgressDialog();
        if (this.scene.isRemote) {
            this.scene.queryScenes(this.scene.ipAddress);
        } else {
            this.scene.loadLocalScenes(this.scene.ipAddress);
        }
    }
}
