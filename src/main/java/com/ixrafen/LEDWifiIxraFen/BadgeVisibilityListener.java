/*
 * When the boolean callback reports true, this attaches a badge reading "1" to the activity's
 * settings button and then asks the activity to set its current page. A false result does nothing.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.all.utils.BooleanCallback;
import com.ixrafen.LEDWifiIxraFen.View.BadgeView;

final class BadgeVisibilityListener implements BooleanCallback{
	final DeviceListActivityCopy activity;

	BadgeVisibilityListener(DeviceListActivityCopy activity){
		this.activity=activity;
	}
	
	@Override
	public final void onResult(boolean result) {
		if (result) {
            final BadgeView badgeView = new BadgeView(this.activity.self, this.activity.settingButton);
            badgeView.setText("1");
            badgeView.show();
            
            DeviceListActivityCopy.setCurrentPage(this.activity);
        }
	}
}
