package com.ixrafen.LEDWifiIxraFen.adapter;

import com.ixrafen.LEDWifiIxraFen.data.TimerScene;

/**
 * Callbacks for a tap on a scene row and for a tap on that row's power icon.
 */
public interface SceneListener {

	public abstract void onSceneClick(TimerScene scene);

	public abstract void onScenePowerClick(TimerScene scene);

}
