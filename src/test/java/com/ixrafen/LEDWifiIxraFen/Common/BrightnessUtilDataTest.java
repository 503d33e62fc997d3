package com.ixrafen.LEDWifiIxraFen.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BrightnessUtilDataTest {

	/** The module name picks the protocol of the device link: ZJ002 is 1, old modules and none are 2, the rest 3. */
	@Test
	public void modelTypeFromModuleName() {
		assertEquals(3, BrightnessUtil.getModelType("HF-LPB100-ZJ200"));
		assertEquals(3, BrightnessUtil.getModelType("ZJ-Voice001"));
		// Letter case does not matter.
		assertEquals(1, BrightnessUtil.getModelType("hf-lpb100-zj002"));
		assertEquals(2, BrightnessUtil.getModelType("HF-LPB100-ZJ011"));
		// ZJ002 on an HF-A11 module gives 2, so the whole HF-LPB100 prefix decides 1, not the
		// suffix alone.
		assertEquals(2, BrightnessUtil.getModelType("HF-A11-ZJ002"));
		assertEquals(2, BrightnessUtil.getModelType(""));
		assertEquals(2, BrightnessUtil.getModelType(null));
	}

	/** The phone is on a controller's own access point only when both the SSID and the BSSID vendor prefix match. */
	@Test
	public void controllerAccessPointNeedsNameAndMacPrefix() {
		// The SSID may arrive quoted, and the BSSID in either case.
		assertTrue(BrightnessUtil.matchesLedDevice("\"LEDnet000020\"", "ac:cf:23:00:00:20"));
		assertTrue(BrightnessUtil.matchesLedDevice("TOMMOX-700WF1", "AC:CF:23:00:00:21"));
		assertFalse(BrightnessUtil.matchesLedDevice("HomeNet", "AC:CF:23:00:00:20"));
		assertFalse(BrightnessUtil.matchesLedDevice("LEDnet000020", "00:11:22:33:44:55"));
	}

	/** Speed/brightness 1.0 is level 1 (fastest), 0.0 is level 31. */
	@Test
	public void levelByte() {
		assertEquals(1, BrightnessUtil.toLevelByte(1.0f));
		assertEquals(31, BrightnessUtil.toLevelByte(0.0f));
		// The three points fit 31 - 30 × value: 0.5 gives 16.
		assertEquals(16, BrightnessUtil.toLevelByte(0.5f));
	}
}
