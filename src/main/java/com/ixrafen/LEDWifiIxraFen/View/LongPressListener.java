/*
 * On a long click, replaces any running timer on the button with a new Timer that runs
 * LongPressTask at once and then every 100 ms. Returning true consumes the click.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.view.View;

import java.util.Timer;

final class LongPressListener implements View.OnLongClickListener {
    final LongPressImageButtom button;

    LongPressListener(final LongPressImageButtom button) {
        this.button = button;
    }

    @Override
    public final boolean onLongClick(final View view) {
        if (button.timer != null) {
            button.timer.cancel();
            button.timer = null;
        }
        button.timer = new Timer();

        button.timer.schedule(new LongPressTask(this), 0L, 100L);
        return true;
    }
}
