/*
 * Tab listener that records the newly selected tab's tag in the activity's currentTab field.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.TabHost;

final class TabChangeListener2 implements TabHost.OnTabChangeListener {
	final DeviceListActivity activity;

	TabChangeListener2(DeviceListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTabChanged(String tabTag) {
		activity.currentTab = tabTag;
	}
}
