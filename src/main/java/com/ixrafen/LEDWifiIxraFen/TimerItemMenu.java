/*
 * Action sheet bound to one timer item that turns the chosen entry's code into an action: code 1
 * opens the timer editor, code 2 asks for delete confirmation, and any other code is ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;

final class TimerItemMenu extends ActionSheetPopup {
    final TimerItemClickListener owner;
    private final TimerDetailItem item;

    TimerItemMenu(TimerItemClickListener owner, Context context, TimerDetailItem item) {
        super(context);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onItemSelected(int position, TaggedValue value) {
        if (value.code == 1) {
            TimerListActivity.editTimer(owner.activity.self, item);
        } else if (value.code == 2) {
            TimerListActivity.confirmDeleteTimer(owner.activity, item);
        }
    }
}
