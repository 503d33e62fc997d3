/*
 * Completes a power toggle request. The progress dialog is dismissed in both cases; on success the
 * header switch shows the requested state, and on failure it shows the opposite, so a failed
 * request is not shown as applied.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;

final class PowerOperationCallback implements Callback {
    final LEDControlTabFragmentActivityBase base;
    private final boolean targetState;

    PowerOperationCallback(LEDControlTabFragmentActivityBase base, boolean state) {
        this.base = base;
        this.targetState = state;
    }

    @Override
    public void onError(int code, String message) {
        base.self.dismissProgressDialog();
        base.showError("ON / OFF failed", code, message);
        base.getHeadView().setPowerState(!targetState);
    }

    @Override
    public void onSuccess(Object result) {
        base.self.dismissProgressDialog();
        base.getHeadView().setPowerState(targetState);
    }
}
