/*
 * Handles the action sheet for leaving the control screen: item 0 finishes the activity, item 1
 * moves to the home screen, and any other index does nothing.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.content.Intent;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;

final class ExitChoiceListener extends ActionSheetPopup {
    final LEDControlTabFragmentActivityBase base;

    ExitChoiceListener(LEDControlTabFragmentActivityBase base, Context context) {
        super(context);
        this.base = base;
    }

    @Override
    public void onItemSelected(int btn, TaggedValue btn2) {
        if (btn == 0) {
            base.finish();
        } else if (btn == 1) {
            Intent intent = new Intent("android.intent.action.MAIN");
            // 268435456 is 0x10000000, Intent.FLAG_ACTIVITY_NEW_TASK, so the home launcher starts
            // in its own task while this activity is not finished.
            intent.setFlags(268435456);
            intent.addCategory("android.intent.category.HOME");
            base.startActivity(intent);
        }
    }
}
