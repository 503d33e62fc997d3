/*
 * Opens an action sheet for the tapped timer row with edit and delete entries. Each entry is
 * tagged with a code, 1 for edit and 2 for delete, and TimerItemMenu checks that code rather than
 * the row position. So the order of the adds only changes what the user sees.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.AdapterView;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;

import java.util.ArrayList;

final class TimerItemClickListener implements AdapterView.OnItemClickListener {
    final TimerListActivity activity;

    TimerItemClickListener(TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        TimerDetailItem item = activity.adapter.getTimerItem(position);
        ArrayList list = new ArrayList();
        list.add(new TaggedValue(1, activity.getString(R.string.TIMER_Item_Edit)));
        list.add(new TaggedValue(2, activity.getString(R.string.TIMER_Item_Delete)));
        ActionSheetPopup popup = new TimerItemMenu(this, activity.self, item);
        popup.setItems(list);
        popup.show(activity.rootLayout);
    }
}
