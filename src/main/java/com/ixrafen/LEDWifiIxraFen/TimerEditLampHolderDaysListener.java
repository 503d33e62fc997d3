/*
 * Converts the days chosen in the popup into a seven-slot repeat mask on the lamp-holder timer
 * item, then redraws it.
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
final class TimerEditLampHolderDaysListener extends ListPickerPopup {

    final TimerEditLampHolderActivity activity;

    TimerEditLampHolderDaysListener(TimerEditLampHolderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onItemsSelected(ArrayList selectedItems) {
        // The current time is kept because setSchedule replaces the time and the days together.
        int hour = activity.timerItem.hour;
        int minute = activity.timerItem.minute;
        boolean[] days = new boolean[7];
        for (Iterator it = selectedItems.iterator(); it.hasNext(); ) {
            TaggedValue item = (TaggedValue) it.next();
            // Day codes 1 to 7 map to indexes 0 to 6; for example, code 7 sets days[6]. An
            // out-of-range code throws, and an empty selection clears every day.
            days[item.code - 1] = true;
        }
        activity.timerItem.setSchedule(hour, minute, days);
        TimerEditLampHolderActivity.updateTimerItemView(activity, activity.timerItem);
    }
}
