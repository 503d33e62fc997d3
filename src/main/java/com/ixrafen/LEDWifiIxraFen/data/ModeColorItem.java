/*
 * Holds one colour entry, keyed by its own id and linked to a master id, with a colour int and an
 * item number.
 */
package com.ixrafen.LEDWifiIxraFen.data;

public final class ModeColorItem {
    int colorInt;
    String uniId;
    String  masterUniId;
    int itemNo;

    public final int getColorInt() {
        return this.colorInt;
    }

    public final void setColorInt(int i) {
        this.colorInt = i;
    }
}
