/*
 * A periodic sender whose process hook passes each received byte array unchanged to the control
 * fragment's onBytes.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.net.PeriodicSender;

final class ControlDataReceiver extends PeriodicSender {
    final LEDControlFragmentBase base;

    ControlDataReceiver(LEDControlFragmentBase base) {
        this.base = base;
    }

    @Override
    public void process(byte[] data) {
        base.onBytes(data);
    }
}
