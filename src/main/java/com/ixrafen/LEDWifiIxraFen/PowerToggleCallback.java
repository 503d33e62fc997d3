/*
 * Completes an ON/OFF request, and both outcomes close the progress dialog. Success calls
 * updatePowerState with the requested state, while an error shows its message and calls
 * updatePowerState with the opposite, so a failed turn-on shows off.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;

final class PowerToggleCallback implements Callback {
    final ControlLEDBaseActivity activity;
    private final boolean state;

    PowerToggleCallback(ControlLEDBaseActivity controlLEDBaseActivity, boolean z) {
        this.activity = controlLEDBaseActivity;
        this.state = z;
    }

    @Override
    public final void onError(int i, String str) {
        this.activity.activity.dismissProgressDialog();
        this.activity.showError("ON / OFF failed", i, str);
        this.activity.updatePowerState(!this.state);
    }

    @Override
    public final void onSuccess(Object obj) {
        this.activity.activity.dismissProgressDialog();
        this.activity.updatePowerState(this.state);
    }
}
