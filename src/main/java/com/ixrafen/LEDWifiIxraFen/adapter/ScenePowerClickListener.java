/*
 * Reports a tap on a scene's power icon by passing the scene captured when the row was built to
 * the adapter's onScenePowerClick callback.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.data.TimerScene;

final class ScenePowerClickListener implements View.OnClickListener {
    private final TimerScene scene;
    final SceneAdapter adapter;

    ScenePowerClickListener(SceneAdapter sceneAdapter, TimerScene scene) {
        this.adapter = sceneAdapter;
        this.scene = scene;
    }

    @Override
    public final void onClick(View v) {
        // Requires a non-null listener on the adapter; unlike the device and item handlers, this
        // one has no guard.
        adapter.listener.onScenePowerClick(scene);
    }
}
