/*
 * Gives bound clients a handle to RecordService. Each method writes straight into the service's
 * fields or forwards to it, so changes apply from the next audio level.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

import android.os.Binder;

public final class RecordBinder extends Binder {
    final RecordService service;

    public RecordBinder(RecordService service) {
        this.service = service;
    }

    public final void setSensitivity(int sensitivity) {
        service.setSensitivity(sensitivity);
    }

    public final void setParams(int mode, int brightness, String[] targets) {
        // A null targets array keeps the previous list.
        if (targets != null) {
            service.targets = targets;
        }
        service.mode = mode;
        service.brightness = brightness;
    }

    public final void setColorListener(ColorListener listener) {
        service.colorListener = listener;
    }
}
