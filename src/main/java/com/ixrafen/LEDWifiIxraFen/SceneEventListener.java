package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.adapter.SceneListener;
import com.ixrafen.LEDWifiIxraFen.data.TimerScene;

/**
 * Routes scene list events: a tap opens that scene's menu. A power tap rebuilds the timer items
 * for the scene and sends them by uploadScenes in remote mode or loadScenes in local mode.
 */
final class SceneEventListener implements SceneListener {
    final DeviceScene scene;

    SceneEventListener(DeviceScene deviceScene) {
        this.scene = deviceScene;
    }

    @Override
    public final void onSceneClick(TimerScene timerScene) {
        this.scene.showSceneMenu(timerScene);
    }

    @Override
    public final void onScenePowerClick(TimerScene timerScene) {
        if (this.scene.isRemote) {
            this.scene.uploadScenes(DeviceScene.buildTimerItems(timerScene));
        } else {
            this.scene.loadScenes(DeviceScene.buildTimerItems(timerScene));
        }
    }
}
