/*
 * Holds the ordered attribute id arrays for custom styleable views. A reader gets each value by
 * its position, so reordering the entries shifts which index returns which attribute.
 */
package com.ixrafen.LEDWifiIxraFen;

// Styleable attribute id arrays; each name reflects the attribute ids it holds.
public final class StyleableAttrs {

    public static final int attr17[] = {
        0x7f010017
    };
    public static final int attrs14To16[] = {
        0x7f010014, 0x7f010015, 0x7f010016
    };
    public static final int attr18[] = {
        0x7f010018
    };
    /**
     * Nine entries; the one at index 0 has a different prefix from the eight that follow it.
     */
    public static final int attrs1aTo21WithSystem[] = {
        0x101011d, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021
    };
    public static final int attrs01To0b[] = {
        0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 
        0x7f01000b
    };
    public static final int attrs0cTo13[] = {
        0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013
    };
    /**
     * VerticalSeekBar's seekBarRotation, read at index 0.
     */
    public static final int VerticalSeekBar[] = {
        0x7f010019
    };

}
