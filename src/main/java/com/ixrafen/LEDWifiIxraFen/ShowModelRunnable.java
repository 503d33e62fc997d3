/*
 * Runnable that calls StartActivity.showModel with the model and id captured at construction,
 * letting the display call be scheduled instead of made at once.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;

/**
 * Shows the loaded model in {@link StartActivity}.
 */
final class ShowModelRunnable implements Runnable {
    private final DeviceAddress model;
    private final String id;
    final StartActivity activity;

    ShowModelRunnable(StartActivity activity, DeviceAddress model, String id) {
        this.activity = activity;
        this.model = model;
        this.id = id;
    }

    @Override
    public void run() {
        StartActivity.showModel(activity, model, id);
    }
}
