/*
 * Turns the days chosen in the popup into a seven-slot repeat mask on the edited timer, then
 * redraws it.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ListPickerPopup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Callback for the day-of-week selection popup.
 */
final class TimerEditDaysListener extends ListPickerPopup {

    final TimerEditActivity activity;

    TimerEditDaysListener(TimerEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onItemsSelected(ArrayList selectedItems) {
        // The hour and minute are read back because setSchedule takes them along with the days.
        int hour = activity.editItem.hour;
        int minute = activity.editItem.minute;
        boolean[] days = new boolean[7];
        for (Iterator it = selectedItems.iterator(); it.hasNext(); ) {
            TaggedValue item = (TaggedValue) it.next();
            // Codes run from 1 to 7 and map to indexes 0 to 6; for example, code 3 sets days[2]. A
            // code outside that range throws. An empty selection leaves all seven slots false.
            days[item.code - 1] = true;
        }
        activity.editItem.setSchedule(hour, minute, days);
        TimerEditActivity.refreshItem(activity, activity.editItem);
    }
}
