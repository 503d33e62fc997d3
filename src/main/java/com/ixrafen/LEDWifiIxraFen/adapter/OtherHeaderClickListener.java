/*
 * Click listener for the other-group header; its handler runs no code, so clicks on that header
 * have no effect.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

final class OtherHeaderClickListener
    implements View.OnClickListener
{
    final DeviceExpandableAdapter adapter;

    OtherHeaderClickListener(DeviceExpandableAdapter expandableAdapter)
    {
        this.adapter = expandableAdapter;
    }

    @Override
    public final void onClick(View view)
    {
    }
}
