package com.ixrafen.LEDWifiIxraFen.network.protocol;

import java.io.Serializable;

/**
 * LED设备颜色信息设置类,继承自{@link BaseSettings BaseSettings}.
 */
final public class LedColorSettings extends BaseSettings implements Serializable {
    /**
     * 设备色彩,红色值.
     */
    int red;
    /**
     * 设备色彩,绿色值.
     */
    int green;
    /**
     * 设备色彩,蓝色值.
     */
    int blue;
    /**
     * 设备色彩,白色值.
     */
    int white;

    /**
     * 设置当前设备色彩,蓝色值.
     *
     * @param blue 设备色彩,蓝色值.
     */
    public final void setBlue(int blue) {
        // Values are stored without range checks; only setters exist, so reads go through package
        // access.
        this.blue = blue;
    }

    /**
     * 设置当前设备色彩,白色值.
     *
     * @param white 设备色彩,白色值.
     */
    public final void setWhite(int white) {
        this.white = white;
    }

    /**
     * 设置当前设备色彩,红色值.
     *
     * @param red 设备色彩,红色值.
     */
    public final void setRed(int red) {
        this.red = red;
    }

    /**
     * 设置当前设备色彩,绿色值.
     *
     * @param green 设备色彩,绿色值.
     */
    public final void setGreen(int green) {
        this.green = green;
    }
}
