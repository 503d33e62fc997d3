package com.ixrafen.LEDWifiIxraFen.network.protocol;

import java.io.Serializable;

/**
 * LED设备的一般设置类,继承自{@link BaseSettings BaseSettings}.
 */
final public class DeviceSettings extends BaseSettings implements Serializable {
    /**
     * 设备设置通道.
     */
    int channel;
    /**
     * 设备设置模式.
     */
    int mode;
    /**
     * 设备设置数值.
     */
    int value;

    /**
     * 返回当前设置数值.
     *
     * @return 设置数值.
     */
    public final int getValue() {
        // Only value has a getter; channel and mode can be set but not read from this class.
        return this.value;
    }

    /**
     * 设置通道.
     *
     * @param channel 通道值.
     */
    public final void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * 设置模式.
     *
     * @param mode 模式值.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置数值.
     *
     * @param value 设置数值.
     */
    public final void setValue(int value) {
        this.value = value;
    }
}
