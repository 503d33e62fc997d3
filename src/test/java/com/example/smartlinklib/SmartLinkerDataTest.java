package com.example.smartlinklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class SmartLinkerDataTest {
	private StandInDevice device;
	private SmartLinker linker;

	@After
	public void tearDown() {
		if (linker != null) linker.stop();
		if (device != null) device.stop();
		SmartLinker.broadcastHost = "255.255.255.255";
	}

	/** The SSID and password go out, "smartlinkfind" follows, and the device that answers is reported once. */
	@Test
	public void reportsTheDeviceThatAnswersTheFind() throws Exception {
		device = StandInDevice.start("127.0.0.20", 0x33, 6, "ACCF23000020");
		SmartLinker.broadcastHost = "127.0.0.20";
		final LinkedBlockingQueue<DeviceInfo> found = new LinkedBlockingQueue<DeviceInfo>();
		linker = SmartLinker.create(RuntimeEnvironment.getApplication());
		linker.start("HomeNet", "secret");
		linker.setConfigListener(new ConfigListener() {
			@Override public void onTimeout() { }
			@Override public void onDeviceFound(DeviceInfo info) { found.add(info); }
			@Override public void onSuccess() { }
		});

		DeviceInfo info = found.poll(16, TimeUnit.SECONDS);
		assertNotNull("no device reported", info);
		assertEquals("127.0.0.20", info.getIp());
		assertEquals("ACCF23000020", info.getMac());
		assertEquals("HF-LPB100-ZJ200", info.getName());
		assertTrue(device.getUdpTexts().contains("smartlinkfind"));

		// later answers of the same device are not reported again
		Thread.sleep(1500);
		assertTrue(found.isEmpty());
		assertEquals(1, linker.devices.size());
	}
}
