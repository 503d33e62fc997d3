/*
 * Receives the delayed message posted by the tab scroll view and passes its arg1, the horizontal
 * offset once scrolling settles, to updateArrows.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
    final LEDControlTabFragmentActivityBase base;

    ScrollHandler(LEDControlTabFragmentActivityBase base) {
        this.base = base;
    }

    @Override
    public void handleMessage(Message msg) {
        int x = msg.arg1;
        LEDControlTabFragmentActivityBase.updateArrows(base, x);
    }
}
