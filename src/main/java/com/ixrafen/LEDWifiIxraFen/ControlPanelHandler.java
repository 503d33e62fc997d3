/*
 * Routes popup events to the tab activity: onStop triggers onTabsReady, onStart finishes the
 * activity, and a state change passes its flag to onPowerChanged.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.UserControl.PopupActionListener;

final class ControlPanelHandler implements PopupActionListener {
    final LEDControlTabFragmentActivityBase base;

    ControlPanelHandler(LEDControlTabFragmentActivityBase base) {
        this.base = base;
    }

    @Override
    public void onStop() {
        base.self.onTabsReady();
    }

    @Override
    public void onStart() {
        base.finish();
    }

    @Override
    public void onStateChanged(boolean isHex) {
        base.self.onPowerChanged(isHex);
    }
}
