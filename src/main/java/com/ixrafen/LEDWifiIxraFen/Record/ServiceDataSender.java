/*
 * Sends each data block handed to process to every address in the service's current targets
 * through the DeviceManager singleton, and does nothing when no instance exists.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.net.PeriodicSender;

final class ServiceDataSender extends PeriodicSender {
    final RecordService service;

    ServiceDataSender(RecordService service) {
        this.service = service;
    }

    @Override
    public final void process(byte[] data) {
        DeviceManager manager = DeviceManager.getInstance();
        if (manager != null) {
            manager.sendToMany(this.service.targets, data);
        }
    }
}
