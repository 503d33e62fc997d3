/*
 * Handler that turns LongPressTask messages into callbacks on the button's listener. A what of 0
 * means a repeat and any other value means a start. Nothing happens while listener is null.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.os.Handler;
import android.os.Message;

final class LongPressHandler extends Handler {
    final LongPressImageButtom button;

    LongPressHandler(final LongPressImageButtom button) {
        super();
        this.button = button;
    }

    @Override
    public final void handleMessage(final Message message) {
        if (message.what == 0) {
            if (button.listener != null) {
                button.listener.onLongPressRepeat();
            }
        }
        else if (button.listener != null) {
            button.listener.onLongPressStart();
        }
    }
}
