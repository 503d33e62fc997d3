/*
 * Reports a tap on a scene row by passing the scene captured when the row was built to the
 * adapter's onSceneClick callback.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.data.TimerScene;

final class SceneClickListener implements View.OnClickListener {
    private final TimerScene scene;
    final SceneAdapter adapter;

    SceneClickListener(SceneAdapter sceneAdapter, TimerScene scene) {
        this.adapter = sceneAdapter;
        this.scene = scene;
    }

    @Override
    public final void onClick(View v) {
        // There is no null check here, so the adapter's listener must be set before rows are
        // tapped.
        adapter.listener.onSceneClick(scene);
    }
}
