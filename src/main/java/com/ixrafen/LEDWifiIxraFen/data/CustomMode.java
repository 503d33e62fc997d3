/*
 * Holds one user-defined lighting mode: a name, a speed, a run mode type, a record date that
 * defaults to creation time, and a list of ModeColorItem entries linked to the mode by its uniId.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class CustomMode {
	Date recDate = new Date();
	String itemName;
	int runModeType;
	int speed;
	public ArrayList items;
	String uniId;
	
	public final String getUniId() {
		return this.uniId;
	}
	
	public final void setSpeed(int speed) {
		this.speed = speed;
	}
	
	public final void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
	public final String getItemName() {
		return this.itemName;
	}
	
	public final void setRunModeType(int runModeType) {
		this.runModeType = runModeType;
	}
	
	public final int getSpeed() {
		return this.speed;
	}
	
	/**
	 * Linear search by itemNo that returns the first match, or null when none matches. The items
	 * list must be filled first, as LedModes does, or the iterator call fails on null.
	 */
	public final ModeColorItem findColorByIndex(int itemNo) {
		Iterator iterator = this.items.iterator();
		while (iterator.hasNext()) {
			ModeColorItem item = (ModeColorItem) iterator.next();
			if (item.itemNo == itemNo) {
				return item;
			}
		}
		return null;
	}
	
	public final int getRunModeType() {
		return this.runModeType;
	}
}
