package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true consumes every touch, so views beneath it receive none.
 */
final class TouchBlockListener
    implements View.OnTouchListener
{
    final DeviceExpandableAdapter adapter;

    TouchBlockListener(DeviceExpandableAdapter paramDeviceExpandableAdapter)
    {
        this.adapter = paramDeviceExpandableAdapter;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        return true;
    }
}
