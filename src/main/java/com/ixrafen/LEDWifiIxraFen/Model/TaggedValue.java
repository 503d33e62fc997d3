/*
 * Serializable value pairing an integer code with text, an optional payload object and a boolean
 * flag that defaults to false.
 */
package com.ixrafen.LEDWifiIxraFen.Model;

import java.io.Serializable;

public final class TaggedValue implements Serializable {
    boolean flag = false;
    public int code;
    public String text;
    public Object payload;

    public TaggedValue(int i, String str) {
        this.code = i;
        this.text = str;
    }

    public TaggedValue(int i, String str, Object obj) {
        this.code = i;
        this.text = str;
        this.payload = obj;
    }

    /**
     * Masks the byte with 255 so the code is unsigned: (byte) 0xFF becomes 255, not -1.
     */
    public TaggedValue(byte b, String str) {
        this.code = b & 255;
        this.text = str;
    }

    public final void setFlag(boolean flag2) {
        this.flag = flag2;
    }

    public final boolean isFlag() {
        return this.flag;
    }
}
