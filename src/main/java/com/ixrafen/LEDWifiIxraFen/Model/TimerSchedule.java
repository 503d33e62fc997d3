/*
 * Pairs an untyped list of entries with a Calendar time and has no logic.
 */
package com.ixrafen.LEDWifiIxraFen.Model;

import java.util.ArrayList;
import java.util.Calendar;

public final class TimerSchedule {
    public ArrayList entries;
    public Calendar time;
}
