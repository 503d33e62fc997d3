/*
 * Links live DeviceInfo objects to stored group and device records. Devices are keyed by their
 * address, each stored device row holds the uniId of its group, and group rows come from
 * GroupInfoDao. Each method opens its own DAOs from the given Context and saves at once, so no
 * state is shared between calls.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class GroupService {
	/**
	 * Copies ssid into deviceName, mode into deviceType, version into groupUniId, address into
	 * uniId, model into moduleId and subMode into ledVersionNum.
	 */
	private static DeviceConfig toDevice(DeviceInfo info) {
		DeviceConfig device = new DeviceConfig();
		device.deviceName = info.getSsid();
		device.deviceType = info.getMode();
		device.groupUniId = info.getVersion();
		device.uniId = info.getAddress();
		device.moduleId = info.getModel();
		device.ledVersionNum = info.getSubMode();
		return device;
	}
	
	public static DeviceGroup createGroup(String name, Context context) {
		GroupInfoDao dao = new GroupInfoDao(context);
		DeviceGroup group = new DeviceGroup();
		group.uniId = UUID.randomUUID().toString();
		group.name = name;
		group.remark = "";
		group.sortOrder = 0;
		dao.save(group);
		return group;
	}
	
	private static DeviceGroup findGroupById(String uniId, ArrayList groups) {
		Iterator iterator = groups.iterator();
		while (iterator.hasNext()) {
			DeviceGroup group = (DeviceGroup) iterator.next();
			// The match is case-insensitive; a null uniId argument never matches, so devices with
			// no group fall through to the unnamed group.
			if (group.uniId.equalsIgnoreCase(uniId)) {
				return group;
			}
		}
		
		return null;
	}
	
	public static ArrayList groupDevices(ArrayList devices, Context context) {
		GroupInfoDao groupDao = new GroupInfoDao(context);
		GroupDeviceDao deviceDao = new GroupDeviceDao(context);
		ArrayList groups = groupDao.getAllGroups();
		ArrayList ungrouped = new ArrayList();
		
		Iterator iterator = devices.iterator();
		while (iterator.hasNext()) {
			DeviceInfo info = (DeviceInfo) iterator.next();
			// One lookup per device. Example: device A is stored in existing group G, B was never
			// stored, and C points at a deleted group; G gets A, and the unnamed group gets B and
			// C.
			DeviceConfig config = deviceDao.findByUniId(info.getAddress());
			if (config == null) {
				ungrouped.add(info);
			} else {
				DeviceGroup group = findGroupById(config.groupUniId, groups);
				if (group == null) {
					ungrouped.add(info);
				} else {
					group.devices.add(info);
				}
			}
		}	
		
		// devices without a known group are collected in a trailing unnamed group
		DeviceGroup rest = new DeviceGroup();
		rest.uniId = "";
		rest.name = "";
		rest.remark = "";
		rest.sortOrder = 0;
		rest.expanded = false;
		rest.enabled = true;
		
		Iterator restIterator = ungrouped.iterator();
		while (restIterator.hasNext()) {
			rest.devices.add(restIterator.next());
		}
		
		// The unnamed group is appended even when empty, so the result always has at least one
		// entry, and that entry is last.
		groups.add(rest);
		return groups;
	}
	
	public static void saveDevice(DeviceInfo info, Context context) {
		GroupDeviceDao dao = new GroupDeviceDao(context);
		DeviceConfig config = dao.findByUniId(info.getAddress());
		if (config == null) {
			config = new DeviceConfig();
			info.getAddress();
			dao.save(toDevice(info));
		} else {
			// Only type, LED version and module id are refreshed, so a user-set name and group
			// survive.
			config.deviceType = info.getMode();
			config.ledVersionNum = info.getSubMode();
			config.moduleId = info.getModel();
			dao.save(config);
		}
	}
	
	public static void setDeviceGroup(DeviceInfo info, String groupUniId, Context context) {
		GroupDeviceDao dao = new GroupDeviceDao(context);
		DeviceConfig config = dao.findByUniId(info.getAddress());
		if (config == null) {
			config = new DeviceConfig();
			info.getAddress();
			// A device not yet stored is built from the DeviceInfo, so its first save carries all
			// mapped fields plus the new group.
			config = toDevice(info);
		}
		config.groupUniId = groupUniId;
		dao.save(config);
	}
	
	public static void renameGroup(DeviceGroup group, String name, Context context) {
		GroupInfoDao dao = new GroupInfoDao(context);
		group.name = name;
		dao.save(group);
	}
	
	public static void deleteGroup(String groupUniId, Context context) {
		GroupInfoDao groupDao = new GroupInfoDao(context);
		GroupDeviceDao deviceDao = new GroupDeviceDao(context);
		// The devices are kept and only their group link is cleared, so afterwards they land in
		// the unnamed group.
		groupDao.deleteById(groupUniId);
		ArrayList members = deviceDao.findByGroupUniId(groupUniId);
		Iterator iterator = members.iterator();
		while (iterator.hasNext()) {
			((DeviceConfig) iterator.next()).groupUniId = null;
		}
		deviceDao.saveAll(members);
	}
	
	public static void setDeviceName(DeviceInfo info, String deviceName, Context context) {
		GroupDeviceDao dao = new GroupDeviceDao(context);
		DeviceConfig config = dao.findByUniId(info.getAddress());
		if (config == null) {
			config = new DeviceConfig();
			info.getAddress();
			config = toDevice(info);
		}
		config.deviceName = deviceName;
		dao.save(config);
	}
	
	public static void removeDeviceFromGroup(String uniId, Context context) {
		GroupDeviceDao dao = new GroupDeviceDao(context);
		DeviceConfig config = dao.findByUniId(uniId);
		// Unknown ids are ignored.
		if (config != null) {
			config.groupUniId = null;
			dao.save(config);
		}
	}
	
	public static DeviceConfig findDevice(String uniId, Context context) {
		return new GroupDeviceDao(context).findByUniId(uniId);
	}
}
