package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.data.TimerScene;
import com.ixrafen.LEDWifiIxraFen.data.TimerSceneDao;
import smb.android.controls.ConfirmCallback;

/** Confirm listener for scene deletion. */
final class SceneDeleteConfirmListener implements ConfirmCallback {
    final DeviceScene scene;
    private final TimerScene item;

    SceneDeleteConfirmListener(DeviceScene deviceScene, TimerScene item2) {
        this.scene = deviceScene;
        this.item = item2;
    }

    @Override
    public final void onResult(boolean result) {
        // "No" leaves the scene as it is.
        if (!result) {
            return;
        }
        // The in-memory list and the adapter are updated before the stored copy is deleted.
        this.scene.scenes.remove(this.item);
        this.scene.adapter.notifyDataSetChanged();
        TimerSceneDao dao = new TimerSceneDao(this.scene.context);
        dao.deleteById(this.item.getUniId());
        // The device's timers hold only the scene that is on; deleting another leaves them.
        if (!this.item.isEnabled()) {
            return;
        }
        // The remote or local path is chosen by the scene mode. Both clear the scene's timers.
        if (this.scene.isRemote) {
            this.scene.uploadScenes(DeviceScene.buildTimerItems(this.item));
        } else {
            this.scene.loadScenes(DeviceScene.buildTimerItems(this.item));
        }
    }
}
