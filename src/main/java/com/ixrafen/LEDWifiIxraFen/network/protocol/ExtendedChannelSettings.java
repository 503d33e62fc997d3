package com.ixrafen.LEDWifiIxraFen.network.protocol;

import java.io.Serializable;

/**
 * 设备扩展的信道设置类,继承自{@link ChannelSettings ChannelSettings}.
 */
final public class ExtendedChannelSettings extends ChannelSettings implements Serializable {
    /**
     * 扩展值.
     */
    int extra;

    /**
     * 初始化实例.
     */
    public ExtendedChannelSettings() {
        // The superclass constructor runs first, so mask, channel and rate keep their defaults of
        // 31, -1 and -1.
        this.extra = 0;
    }

    /**
     * 设置扩展值.
     *
     * @param extra 扩展值.
     */
    public final void setExtra(int extra) {
        this.extra = extra;
    }

    /**
     * 返回扩展值.
     *
     * @return 扩展值,默认值为0.
     */
    public final int getExtra() {
        return this.extra;
    }
}
