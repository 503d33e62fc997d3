/*
 * Click handler bound to one CustomMode; it reports that item through onItemThree on the owning
 * ModeListAdapter's listener, and does nothing when that listener is null.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.data.CustomMode;

final class ItemThreeClickListener implements View.OnClickListener {
    private final CustomMode item;
    final ModeListAdapter owner;

    ItemThreeClickListener(ModeListAdapter modeListAdapter, CustomMode item) {
        this.owner = modeListAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemThree(item);
        }
    }
}
