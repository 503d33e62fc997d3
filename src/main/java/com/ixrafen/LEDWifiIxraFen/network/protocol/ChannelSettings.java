package com.ixrafen.LEDWifiIxraFen.network.protocol;

import java.io.Serializable;

/**
 * 设备信道设置类,继承自{@link BaseSettings BaseSettings}.
 */
public class ChannelSettings extends BaseSettings implements Serializable {
    /**
     * 信道掩码,默认为31.
     */
    int mask;
    /**
     * 信道值,默认为-1.
     */
    int channel;
    /**
     * 速率值,默认为-1.
     */
    int rate;

    /**
     * 初始化实例并设置默认值.
     */
    public ChannelSettings() {
        // Defaults of -1 for channel and rate tell an unset value apart from a real zero.
        this.mask = 31;
        this.channel = -1;
        this.rate = -1;
    }

    /**
     * 返回当前信道值.
     *
     * @return 当前的信道值,默认为-1.
     */
    public final int getChannel() {
        return this.channel;
    }

    /**
     * 设置信道掩码值.
     *
     * @param mask 信道掩码值.
     */
    public final void setMask(int mask) {
        this.mask = mask;
    }

    /**
     * 设置当前信道值.
     *
     * @param channel 当前信道值.
     */
    public final void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * 设置速率值.
     *
     * @param rate 速率值.
     */
    public final void setRate(int rate) {
        this.rate = rate;
    }

    /**
     * 返回速率值.
     *
     * @return 当前速率值.
     */
    public final int getRate() {
        return this.rate;
    }

    /**
     * 返回速率的分类.
     *
     * @return 速率为65或97时返回0,为57时返回2,其余返回1.
     */
    public final int classifyRate() {
        // Unset rate -1 falls into the default class 1, e.g. 65 and 97 give 0, 57 gives 2, -1
        // gives 1.
        if ((this.rate != 65) && (this.rate != 97)) {
            if (this.rate == 57)
                return 2;
            else
                return 1;
        }
        return 0;
    }
}
