package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ring progress of the router-setup search: the start screen's ring, setProgress(0..1).
 */
public class RoundProgressView extends StartScanProgressView {

    public RoundProgressView(Context context, AttributeSet attrs) {
        // Adds no behaviour of its own; all drawing comes from StartScanProgressView.
        super(context, attrs);
    }
}
