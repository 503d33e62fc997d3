/*
 * Provides the built-in lighting mode tables and the load, create and delete steps for custom
 * modes and network modules. Mode tables are rebuilt on each call as lists of TaggedValue
 * code-label pairs and searched linearly by code. getDefaultModes and getLocalizedModes share
 * codes 0x25 to 0x38, while the preset table covers only 0x25 to 0x34. Custom modes are split over
 * two tables, the CustomMode row and its ModeColorItem rows linked by the mode's uniId, so loading
 * and deleting go through both DAOs.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

public final class LedModes {
	/**
	 * Run mode type values; createCustomMode starts new modes at RUN_MODE_TYPE_0.
	 */
	public static int RUN_MODE_TYPE_1 = 0x1;
	public static int RUN_MODE_TYPE_2 = 0x2;
	public static int RUN_MODE_TYPE_3 = 0x3;
	public static int RUN_MODE_TYPE_0 = 0x0;
	public static final int MODE_GRADUAL = 0x1;
	public static final int MODE_JUMP = 0x2;
	public static final int MODE_STROBE = 0x3;
	public static final int MODE_DEFAULT = 0x0;
	/**
	 * Letter aliases for the four mode values: A is gradual (1), D is jump (2), B is strobe (3)
	 * and C is default (0).
	 */
	public static final int MODE_A = MODE_GRADUAL;
	public static final int MODE_D = MODE_JUMP;
	public static final int MODE_B = MODE_STROBE;
	public static final int MODE_C = MODE_DEFAULT;
	
	/**
	 * Builds a 16-entry table on each call and returns the entry whose code matches, or null;
	 * codes 0x35 to 0x38, valid in the other tables, return null here.
	 */
	public static TaggedValue findPresetMode(int code) {
		ArrayList modes = new ArrayList();
		modes.add(new TaggedValue((byte)0x25, "海洋模式"));
		modes.add(new TaggedValue((byte)0x26, "温馨模式"));
		modes.add(new TaggedValue((byte)0x27, "睡眠模式"));
		modes.add(new TaggedValue((byte)0x28, "水草模式"));
		modes.add(new TaggedValue((byte)0x29, "珊瑚异境"));
		modes.add(new TaggedValue((byte)0x2a, "绯色和风"));
		modes.add(new TaggedValue((byte)0x2b, "幻红域境"));
		modes.add(new TaggedValue((byte)0x2c, "白色照明"));
		modes.add(new TaggedValue((byte)0x2d, "梦幻七彩"));
		modes.add(new TaggedValue((byte)0x2e, "梦幻海洋"));
		modes.add(new TaggedValue((byte)0x2f, "梦幻红绿"));
		modes.add(new TaggedValue((byte)0x30, "梦幻青橙"));
		modes.add(new TaggedValue((byte)0x31, "梦幻炫光"));
		modes.add(new TaggedValue((byte)0x32, "炫彩幻红"));
		modes.add(new TaggedValue((byte)0x33, "炫彩海洋"));
		modes.add(new TaggedValue((byte)0x34, "炫彩绯紫"));
		
		Iterator iterator = modes.iterator();
		while (iterator.hasNext()) {
			TaggedValue mode = (TaggedValue)iterator.next();
			if (mode.code == code) {
				return mode;
			}
		}
		
		return null;
	}
	
	/**
	 * Resolves labels from string resources on each call; for example, code 0x2e is the tenth
	 * entry, so its label comes from R.string.java_Mode_10.
	 */
	public static TaggedValue findLocalizedMode(int code, Context context) {
		ArrayList modes = getLocalizedModes(context);
		
		Iterator iterator = modes.iterator();
		while (iterator.hasNext()) {
			TaggedValue mode = (TaggedValue)iterator.next();
			if (mode.code == code) {
				return mode;
			}
		}
		
		return null;
	}
	
	public static CustomMode loadCustomMode(Context context, String uniId) {
		CustomModeDao modeDao = new CustomModeDao(context);
		ModeColorItemDao itemDao = new ModeColorItemDao(context);
		CustomMode mode = null;
		
		mode = modeDao.findByUniId(uniId);
		if (mode == null) {
			mode = null;
		} else {
			// Items are fetched only when the mode row exists; an unknown uniId returns null.
			mode.items = itemDao.getItemsByMasterId(mode.uniId);
		}
		
		return mode;
	}
	
	/**
	 * Builds a mode in memory only, with nothing saved: speed 10, run type 0, and four colour
	 * items numbered 1 to 4 that share the mode's uniId as master, which findColorByIndex can then
	 * look up.
	 */
	public static CustomMode createCustomMode(String itemName) {
		CustomMode mode = new CustomMode();
		mode.uniId = UUID.randomUUID().toString();
		mode.speed = 10;
		mode.runModeType = RUN_MODE_TYPE_0;
		mode.itemName = itemName;
		
		ArrayList items = new ArrayList();
		items.add(createColorItem(-65536, 1, mode.uniId));
		items.add(createColorItem(-16711936, 2, mode.uniId));
		items.add(createColorItem(-16776961, 3, mode.uniId));
		items.add(createColorItem(-1, 4, mode.uniId));
		mode.items = items;
		return mode;
	}
	
	public static ModeColorItem createColorItem(int colorInt, int itemNo, String masterUniId) {
		ModeColorItem item = new ModeColorItem();
		// Each item gets its own random uniId; its link to the mode is masterUniId.
		item.uniId = UUID.randomUUID().toString();
		item.colorInt = colorInt;
		item.itemNo = itemNo;
		item.masterUniId = masterUniId;
		return item;
	}
	
	/**
	 * Twenty entries, codes 0x25 to 0x38 in steps of one, whose labels carry their ordinal 1 to 20
	 * as a prefix.
	 */
	public static ArrayList getDefaultModes() {
		ArrayList modes = new ArrayList();
		
		modes.add(new TaggedValue((byte)0x25, "1: 喜庆模式"));
		modes.add(new TaggedValue((byte)0x26, "2：温馨模式"));
		modes.add(new TaggedValue((byte)0x27, "3：水草模式"));
		modes.add(new TaggedValue((byte)0x28, "4：影视模式"));
		modes.add(new TaggedValue((byte)0x29, "5：睡眠模式"));
		modes.add(new TaggedValue((byte)0x2a, "6：启智模式"));
		modes.add(new TaggedValue((byte)0x2b, "7：青海遐想"));
		modes.add(new TaggedValue((byte)0x2c, "8：缤纷璀璨"));
		modes.add(new TaggedValue((byte)0x2d, "9: 浪漫情趣"));
		modes.add(new TaggedValue((byte)0x2e, "10：生日模式"));
		modes.add(new TaggedValue((byte)0x2f, "11：欢迎模式"));
		modes.add(new TaggedValue((byte)0x30, "12：派对模式"));
		modes.add(new TaggedValue((byte)0x31, "13：彩虹炫光"));
		modes.add(new TaggedValue((byte)0x32, "14：七彩快变"));
		modes.add(new TaggedValue((byte)0x33, "15：橙色狂想"));
		modes.add(new TaggedValue((byte)0x34, "16：绿色夜曲"));
		modes.add(new TaggedValue((byte)0x35, "17：蓝色冲击"));
		modes.add(new TaggedValue((byte)0x36, "18：红色游园会"));
		modes.add(new TaggedValue((byte)0x37, "19：摇滚模式"));
		modes.add(new TaggedValue((byte)0x38, "20：黑白相恋"));
		
		return modes;
	}
	
	public static ArrayList getLocalizedModes(Context context) {
		ArrayList modes = new ArrayList();
		modes.add(new TaggedValue((byte)0x25, context.getString(R.string.java_Mode_01)));
		modes.add(new TaggedValue((byte)0x26, context.getString(R.string.java_Mode_02)));
		modes.add(new TaggedValue((byte)0x27, context.getString(R.string.java_Mode_03)));
		modes.add(new TaggedValue((byte)0x28, context.getString(R.string.java_Mode_04)));
		modes.add(new TaggedValue((byte)0x29, context.getString(R.string.java_Mode_05)));
		modes.add(new TaggedValue((byte)0x2a, context.getString(R.string.java_Mode_06)));
		modes.add(new TaggedValue((byte)0x2b, context.getString(R.string.java_Mode_07)));
		modes.add(new TaggedValue((byte)0x2c, context.getString(R.string.java_Mode_08)));
		modes.add(new TaggedValue((byte)0x2d, context.getString(R.string.java_Mode_09)));
		modes.add(new TaggedValue((byte)0x2e, context.getString(R.string.java_Mode_10)));
		modes.add(new TaggedValue((byte)0x2f, context.getString(R.string.java_Mode_11)));
		modes.add(new TaggedValue((byte)0x30, context.getString(R.string.java_Mode_12)));
		modes.add(new TaggedValue((byte)0x31, context.getString(R.string.java_Mode_13)));
		modes.add(new TaggedValue((byte)0x32, context.getString(R.string.java_Mode_14)));
		modes.add(new TaggedValue((byte)0x33, context.getString(R.string.java_Mode_15)));
		modes.add(new TaggedValue((byte)0x34, context.getString(R.string.java_Mode_16)));
		modes.add(new TaggedValue((byte)0x35, context.getString(R.string.java_Mode_17)));
		modes.add(new TaggedValue((byte)0x36, context.getString(R.string.java_Mode_18)));
		modes.add(new TaggedValue((byte)0x37, context.getString(R.string.java_Mode_19)));
		modes.add(new TaggedValue((byte)0x38, context.getString(R.string.java_Mode_20)));
		return modes;
	}
	
	/**
	 * Upserts network modules per address, keyed by MAC and ssid: getFirst is the IP, getSecond
	 * the MAC and getThird the module id. Existing modules are saved one by one, while new ones
	 * are batched into a single saveAll at the end. So two addresses with the same MAC in one call
	 * both create modules, since the lookup cannot see unsaved ones.
	 */
	public static void saveModeColors(Context context, Collection addresses, String ssid) {
		NetworkModuleDao dao = new NetworkModuleDao(context);
		ArrayList newModules = new ArrayList();
		
		Iterator iterator = addresses.iterator(); 
		while (iterator.hasNext()) {
			DeviceAddress address = (DeviceAddress) iterator.next();
			NetworkModule module = dao.findByMacAndSsid(address.getSecond(), ssid);
			if (module == null) {
				NetworkModule created = new NetworkModule();
				created.setModuleId(address.getThird());
				created.setMac(address.getSecond());
				created.setIpAddress(address.getFirst());
				created.ssid = ssid;
				created.uniId = UUID.randomUUID().toString();
				newModules.add(created);
			} else {
				module.setIpAddress(address.getFirst());
				module.setModuleId(address.getThird());
				dao.save(module);
			}
		}
		
		dao.saveAll(newModules);
	}
	
	/**
	 * Linear search of getDefaultModes; returns null for codes outside 0x25 to 0x38.
	 */
	public static TaggedValue findDefaultMode(int code) {
		ArrayList modes = getDefaultModes();
		Iterator iterator = modes.iterator();
		while (iterator.hasNext()) {
			TaggedValue mode = (TaggedValue)iterator.next();
			if (mode.code == code) {
				return mode;
			}
		}	
		
		return null;
	}
	
	public static ArrayList loadAllCustomModes(Context context) {
		CustomModeDao modeDao = new CustomModeDao(context);
		ModeColorItemDao itemDao = new ModeColorItemDao(context);
		// Loads all mode rows, then runs one item query per mode to fill items.
		ArrayList modes = modeDao.getAll();
		Iterator iterator = modes.iterator();
		while (iterator.hasNext()) {
			CustomMode mode = (CustomMode)iterator.next();
			mode.items = itemDao.getItemsByMasterId(mode.uniId);
		}
		return modes;
	}
	
	public static void deleteCustomMode(Context context, String uniId) {
		CustomModeDao modeDao = new CustomModeDao(context);
		ModeColorItemDao itemDao = new ModeColorItemDao(context);
		// Removes the mode row, then every colour item whose master id is uniId.
		modeDao.deleteById(uniId);
		itemDao.deleteByMasterId(uniId);
	}
	
	public static void deleteModeColors(Context context, String ssid) {
		// Deletes every stored network module saved under this ssid, the counterpart of
		// saveModeColors.
		new NetworkModuleDao(context).deleteBySsid(ssid);
	}
}
