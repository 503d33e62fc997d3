/*
 * A BaseSettings subclass that carries nine boxed Byte fields; each field stays null until it is
 * assigned.
 */
package com.ixrafen.LEDWifiIxraFen.network.protocol;

/**
 * 带有字节配置内容的设置类.
 */
public final class ByteSettings extends BaseSettings {
    /**
     * 设置字节.
     */
    public Byte firstByte;
    public Byte secondByte;
    public Byte thirdByte;
    public Byte fourthByte;
    public Byte fifthByte;
    public Byte sixthByte;
    public Byte seventhByte;
    public Byte eighthByte;
    public Byte ninthByte;
}
