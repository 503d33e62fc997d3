/*
 * On each tab switch, records the new tab key as currentTab and scrolls the tab strip to that
 * key's position in pendingTabs.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
    final LEDControlTabFragmentActivityBase base;

    TabChangeListener(LEDControlTabFragmentActivityBase base) {
        this.base = base;
    }

    @Override
    public void onTabChanged(String key) {
        base.currentTab = key;
        int index = base.pendingTabs.indexOf(key);
        LEDControlTabFragmentActivityBase.scrollToTab(base, index);
    }
}
