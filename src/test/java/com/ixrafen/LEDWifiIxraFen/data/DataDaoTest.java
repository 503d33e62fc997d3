/*
 * Checks the app's stored data through Robolectric's application context. It covers device configs
 * kept per MAC with their names and groups, the grouping of scanned devices, the network module
 * cache keyed by MAC and Wi-Fi name, timer scenes, and custom modes with their colour items. Each
 * test writes and then reads back, often through a different class than it wrote with, so a change
 * to one side must keep the mapping between them.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataDaoTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds a scanned device: name holds the IP, address the MAC and ssid the display name, while
	 * configure takes type, version and module id.
	 */
	private static DeviceInfo lanDevice(String mac, int type, int version, String module) {
		DeviceInfo info = new DeviceInfo();
		info.setName("127.0.0.20");
		info.setAddress(mac);
		info.setSsid("Kitchen");
		info.configure(type, version, module);
		return info;
	}

	/** A device seen on the LAN is stored by MAC; a later sighting refreshes type/version/module but keeps name and group. */
	@Test
	public void groupDeviceSavedAndFoundByMac() {
		GroupService.saveDevice(lanDevice("ACCF23000020", 146, 3, "HF-LPB100-ZJ200"), context);
		DeviceConfig config = GroupService.findDevice("ACCF23000020", context);
		// getSsid() returns the display name, getMode() the type and getSubMode() the version.
		assertEquals("Kitchen", config.getSsid());
		assertEquals(146, config.getMode());
		assertEquals(3, config.getSubMode());
		assertNull(GroupService.findDevice("accf23000020", context)); // the MAC is matched exactly

		// Each call passes a fresh DeviceInfo with the same MAC, so the stored row is found by MAC
		// and not by object.
		GroupService.setDeviceName(lanDevice("ACCF23000020", 146, 3, "HF-LPB100-ZJ200"), "Hall", context);
		DeviceGroup group = GroupService.createGroup("Upstairs", context);
		GroupService.setDeviceGroup(lanDevice("ACCF23000020", 146, 3, "HF-LPB100-ZJ200"), group.getUniId(), context);
		// A new sighting with another type, version and module replaces those three, while the
		// name Hall and the group survive.
		GroupService.saveDevice(lanDevice("ACCF23000020", 0x33, 6, "HF-LPB100-ZJ002"), context);
		config = GroupService.findDevice("ACCF23000020", context);
		assertEquals("Hall", config.getSsid());
		// getVersion() holds the group's uniId.
		assertEquals(group.getUniId(), config.getVersion());
		assertEquals(0x33, config.getMode());
		assertEquals(6, config.getSubMode());
		assertEquals("HF-LPB100-ZJ002", config.moduleId);
	}

	/** Groups list their stored members; unknown devices and those of deleted groups go to the trailing catch-all group. */
	@Test
	public void groupsCollectTheirDevices() {
		DeviceGroup group = GroupService.createGroup("Upstairs", context);
		DeviceInfo inGroup = lanDevice("ACCF23000021", 146, 3, "HF-LPB100-ZJ200");
		DeviceInfo loose = lanDevice("ACCF23000022", 146, 3, "HF-LPB100-ZJ200");
		GroupService.setDeviceGroup(inGroup, group.getUniId(), context);

		// The member lands under Upstairs and the other device in the catch-all group that follows
		// it.
		ArrayList groups = GroupService.groupDevices(new ArrayList(Arrays.asList(inGroup, loose)), context);
		assertEquals(2, groups.size());
		assertEquals("Upstairs", ((DeviceGroup) groups.get(0)).getName());
		assertEquals(Arrays.asList(inGroup), ((DeviceGroup) groups.get(0)).getDevices());
		assertEquals(Arrays.asList(loose), ((DeviceGroup) groups.get(1)).getDevices());

		// Deleting the group clears its member's group id, so both devices then fall into the
		// single catch-all group.
		GroupService.deleteGroup(group.getUniId(), context);
		assertNull(GroupService.findDevice("ACCF23000021", context).getVersion());
		groups = GroupService.groupDevices(new ArrayList(Arrays.asList(inGroup, loose)), context);
		assertEquals(1, groups.size());
		assertEquals(2, ((DeviceGroup) groups.get(0)).getDevices().size());
	}

	/** The module cache keeps one row per MAC and Wi-Fi; a rescan updates the IP; the widget reads it by SSID. */
	@Test
	public void moduleCacheBySsid() {
		// Three saves: two MACs on HomeNet, then ACCF23000020 again on HomeNet with a new IP and
		// module, then the same MAC on Office, which gets its own row.
		LedModes.saveModeColors(context, Arrays.asList(DeviceAddress.parse("127.0.0.20,ACCF23000020,HF-LPB100-ZJ200"),
				DeviceAddress.parse("127.0.0.21,ACCF23000021,HF-LPB100-ZJ200")), "HomeNet");
		LedModes.saveModeColors(context, Arrays.asList(DeviceAddress.parse("127.0.0.22,ACCF23000020,HF-LPB100-ZJ002")), "HomeNet");
		LedModes.saveModeColors(context, Arrays.asList(DeviceAddress.parse("127.0.0.30,ACCF23000020,HF-LPB100-ZJ200")), "Office");

		NetworkModuleDao dao = new NetworkModuleDao(context);
		ArrayList home = dao.findBySsid("HomeNet");
		// Two rows, not three, because the rescan replaced the first row of ACCF23000020.
		assertEquals(2, home.size());
		assertEquals(Arrays.asList("127.0.0.22", "127.0.0.21"), sorted(dao.getIpAddressesBySsid("HomeNet")));
		NetworkModule module = dao.findByMacAndSsid("ACCF23000020", "HomeNet");
		assertEquals("HF-LPB100-ZJ002", module.getModuleId());

		// Deleting by SSID removes only HomeNet rows, and the Office row keeps 127.0.0.30.
		LedModes.deleteModeColors(context, "HomeNet");
		assertTrue(dao.findBySsid("HomeNet").isEmpty());
		assertEquals(Arrays.asList("127.0.0.30"), dao.getIpAddressesBySsid("Office"));
	}

	private static List sorted(ArrayList list) {
		ArrayList copy = new ArrayList(list);
		java.util.Collections.sort(copy, java.util.Collections.reverseOrder());
		return copy;
	}

	/** Scenes are saved (insert, then update by uniID), read back with their times, and deleted. */
	@Test
	public void timerScenesSavedUpdatedDeleted() {
		TimerSceneDao dao = new TimerSceneDao(context);
		TimerScene scene = new TimerScene();
		scene.setUniId("scene-1");
		scene.setName("Cook");
		scene.setCreateTime(new Date(1700000000000L));
		scene.setStartHour(17);
		scene.setStartMinute(30);
		scene.setEndHour(19);
		scene.setEndMinute(5);
		scene.setEnabled(true);
		// The second save with the same uniId updates the row, so the list holds one scene with
		// end hour 20.
		dao.save(scene);
		scene.setEndHour(20);
		dao.save(scene);

		List all = dao.getAllScenes();
		assertEquals(1, all.size());
		TimerScene read = (TimerScene) all.get(0);
		assertEquals("Cook", read.getName());
		assertEquals(17, read.getStartHour());
		assertEquals(30, read.getStartMinute());
		assertEquals(20, read.getEndHour());
		assertEquals(5, read.getEndMinute());
		// The creation time survives the round trip to the millisecond.
		assertEquals(1700000000000L, read.getCreateTime().getTime());

		dao.deleteById("scene-1");
		assertTrue(dao.getAllScenes().isEmpty());
	}

	/** A new custom mode has four default colours; the editor saves mode and items, they load back together and delete together. */
	@Test
	public void customModeSavedLoadedDeleted() {
		// Colour indices start at 1, and adding index 5 below brings the item count to five.
		CustomMode mode = LedModes.createCustomMode("Party");
		mode.setSpeed(25);
		mode.setRunModeType(LedModes.MODE_STROBE);
		mode.findColorByIndex(2).setColorInt(0xFF123456);
		mode.items.add(LedModes.createColorItem(0xFF00FFFF, 5, mode.getUniId()));
		// The mode row and its items go to two DAOs; the items are linked by the mode's uniId
		// passed to createColorItem.
		new CustomModeDao(context).save(mode);
		new ModeColorItemDao(context).saveAll(mode.items);

		CustomMode loaded = LedModes.loadCustomMode(context, mode.getUniId());
		assertEquals("Party", loaded.getItemName());
		assertEquals(25, loaded.getSpeed());
		assertEquals(LedModes.MODE_STROBE, loaded.getRunModeType());
		assertEquals(5, loaded.items.size());
		assertEquals(0xFFFF0000, loaded.findColorByIndex(1).getColorInt());
		assertEquals(0xFF123456, loaded.findColorByIndex(2).getColorInt());
		assertEquals(0xFF00FFFF, loaded.findColorByIndex(5).getColorInt());
		assertEquals(1, LedModes.loadAllCustomModes(context).size());

		// Deleting the mode removes its items too, as getItemsByMasterId on the mode's uniId then
		// comes back empty.
		LedModes.deleteCustomMode(context, mode.getUniId());
		assertNull(LedModes.loadCustomMode(context, mode.getUniId()));
		assertTrue(new ModeColorItemDao(context).getItemsByMasterId(mode.getUniId()).isEmpty());
	}
}
