/*
 * Touch handler on a flagged row's check area. It returns true for every event, so that area
 * consumes all touches it receives.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlockListener
    implements View.OnTouchListener
{
    final DeviceExpandableAdapter adapter;

    TouchBlockListener(DeviceExpandableAdapter expandableAdapter)
    {
        this.adapter = expandableAdapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }
}
