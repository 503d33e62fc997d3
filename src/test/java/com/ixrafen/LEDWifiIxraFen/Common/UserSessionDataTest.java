package com.ixrafen.LEDWifiIxraFen.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSessionDataTest {

	/** App start gives the phone an id (the cloud account) once; a later init keeps the first session and id. */
	@Test
	public void phoneIdIsCreatedOnceAndKept() {
		UserSession session = UserSession.getInstance();
		String id = session.getDeviceUniqueId();
		assertFalse(id.isEmpty());
		// A second init with a different preferences file returns the existing session, so the
		// first id stays.
		UserSession again = UserSession.init(RuntimeEnvironment.getApplication().getSharedPreferences("other", Context.MODE_PRIVATE));
		assertSame(session, again);
		assertEquals(id, again.getDeviceUniqueId());
	}

	/** A CCT profile save passes -1 for the fields it does not own; those keep their stored values. */
	@Test
	public void profileMinusOneLeavesFieldsUnchanged() {
		UserSession session = UserSession.getInstance();
		// Slot 34 starts with luminance 100 and warm -1.
		assertEquals(100, session.getCctProfileLuminanceValue(34));
		assertEquals(-1, session.getCctProfileWarmValue(34));
		// The order is slot, warm, cool, luminance, minute, speed.
		session.setCctProfileLightValues(34, 10, 20, 80, 5, -1);
		// Only the minute changes, from 5 to 7.
		session.setCctProfileLightValues(34, -1, -1, -1, 7, -1);
		assertEquals(10, session.getCctProfileWarmValue(34));
		assertEquals(20, session.getCctProfileCoolValue(34));
		assertEquals(80, session.getCctProfileLuminanceValue(34));
		assertEquals(7, session.getCctProfileMinuteValue(34));
		// Speed was passed as -1 both times, so it keeps its default of -1.
		assertEquals(-1, session.getCctProfileSpeedValue(34));
	}
}
