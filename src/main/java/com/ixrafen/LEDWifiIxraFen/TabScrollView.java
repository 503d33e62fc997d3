/*
 * Horizontal scroll view for the tab strip that hides both arrows whenever it moves and debounces
 * arrow updates through the activity's handler.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.HorizontalScrollView;

final class TabScrollView extends HorizontalScrollView {
    final LEDControlTabFragmentActivityBase base;

    TabScrollView(LEDControlTabFragmentActivityBase base, Context context) {
        super(context);
        this.base = base;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        String position = "l:" + l + " oldl:" + oldl;
        base.leftArrow.setVisibility(View.GONE);
        base.rightArrow.setVisibility(View.GONE);
        // Removing the pending message first means a burst of scroll events at 0, 50 and 100 ms
        // produces a single message, delivered at 250 ms with the last offset.
        base.handler.removeMessages(0);
        Message msg = base.handler.obtainMessage(0);
        msg.arg1 = l;
        // the final scroll position is handled once scrolling has paused
        base.handler.sendMessageDelayed(msg, 150);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
