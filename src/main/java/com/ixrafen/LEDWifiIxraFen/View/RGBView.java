package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the red, green and blue numbers of a colour, as "R:255 G:128 B:0".
 */
public class RGBView extends TextView {

    public RGBView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setRgb(int red, int green, int blue) {
        // The numbers are printed as given, with no range check.
        setText("R:" + red + " G:" + green + " B:" + blue);
    }
}
