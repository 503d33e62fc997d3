/*
 * Restores the service's tracked gain bounds to the clamp limits 1.2 and -0.3, so level mapping
 * relearns its range.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

import java.util.TimerTask;

final class ResetGainTask extends TimerTask {
    final RecordService service;

    ResetGainTask(RecordService service) {
        this.service = service;
    }

    public final void run() {
        this.service.maxGain = 1.2F;
        this.service.minGain = -0.3F;
    }
}
