/*
 * A Runnable that asks the owning DeviceCommand's manager to connect, with argument 5000.
 */
package com.ixrafen.LEDWifiIxraFen.net;

final class RetryTask implements Runnable {
    final DeviceCommand owner;

    RetryTask(DeviceCommand owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.manager.connect(5000);
    }
}
