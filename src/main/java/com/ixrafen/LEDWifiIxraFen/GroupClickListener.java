package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Handles taps on group headers of the ExpandableListView; returning false leaves the click
 * unconsumed, so the view applies its default expand or collapse.
 */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final DeviceListActivityCopy activity;

    GroupClickListener(DeviceListActivityCopy deviceListActivityCopy) {
        this.activity = deviceListActivityCopy;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        this.activity.self.adapter.getGroupAt(i);
        return false;
    }
}
