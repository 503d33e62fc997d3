/*
 * A timer task bound to one DeviceCommand, which ReceiveHandler schedules to repeat every 60
 * seconds after each parsed response.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import java.util.TimerTask;

final class HeartbeatTask extends TimerTask {
    final DeviceCommand owner;

    HeartbeatTask(DeviceCommand owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 定时触发时不执行任何发送操作.
        DeviceCommand owner = this.owner;
    }
}
