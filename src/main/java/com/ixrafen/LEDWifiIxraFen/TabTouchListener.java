/*
 * Touch handler for the tab guide: a first press shows a hint toast and starts a ten-second
 * window, and a press inside that window hides the guide.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class TabTouchListener implements View.OnTouchListener {
    final LEDControlTabFragmentActivityBase base;

    TabTouchListener(LEDControlTabFragmentActivityBase base) {
        this.base = base;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // a second touch within ten seconds closes the guide
            if (System.currentTimeMillis() - base.lastClickTime > 10000) {
                Toast.makeText(base.self, (String) base.self.getText(R.string.TabView_Help_mark_close),
                        Toast.LENGTH_SHORT).show();
                base.lastClickTime = System.currentTimeMillis();
            } else {
                base.guideView.setVisibility(View.GONE);
            }
        }
        // Every event is consumed, including moves and releases, so the touched view's own
        // handling never runs.
        return true;
    }
}
