/*
 * Static helpers that map a brightness fraction to a device level byte, sort module names into a
 * numeric type, and decide from name and MAC prefixes whether a UDP scan result is an LED device.
 */
package com.ixrafen.LEDWifiIxraFen.Common;

import com.all.utils.ColorMath;
import com.all.utils.UdpScanner;

public final class BrightnessUtil {
	/**
	 * The mapping is inverse: 1.0 gives 1, 0.0 gives 31, and 0.5 gives 16 because the cast
	 * truncates the fraction.
	 */
	public static byte toLevelByte(float brightness) {
		return (byte) (1.0f + 30 * (1.0f - brightness));
	}
 

	/**
	 * 获取设备配置的类型
	 */
	public static int getModelType(String name) {

		// Only HF-LPB100-ZJ002 returns 1; null, empty and the three other listed names return 2;
		// HF-LPB100-ZJ200 and any unlisted name return 3.
		if (name == null) {
			return 2;
		}

		if (!name.equalsIgnoreCase("HF-LPB100-ZJ200")) {
			if (name.equalsIgnoreCase("HF-LPB100-ZJ002")) {
				return 1;
			}

			if (name.equalsIgnoreCase("HF-LPB100-ZJ001") || name.equalsIgnoreCase("HF-LPB100-ZJ011")
					|| name.equalsIgnoreCase("HF-A11-ZJ002") || name == null || name.isEmpty()) {
				return 2;
			}
		}

		return 3;
	}
	
	

	/**
	 * 是否为LED设备
	 */
	public static boolean isLedDevice(UdpScanner scanner) {
		if (!scanner.isValid()) {
			return false;
		}

		String name = scanner.getName();
		String mac = scanner.getMac().toUpperCase();
		String ip = ColorMath.normalize(scanner.getIp());

		if (name == null || name.isEmpty() || mac == null || mac.isEmpty() || ip == null || ip.isEmpty() || ip.equalsIgnoreCase("0.0.0.0")) {
			return false;
		}

		return matchesLedDevice(name, mac);
	}

	/**
	 * 按名称前缀和MAC前缀匹配LED设备
	 */
	public static boolean matchesLedDevice(String name, String mac) {
		// Quotes are stripped and the MAC is upper-cased, so "\"LEDnet01\"" with a MAC starting
		// ac:cf:23 matches; both the name prefix and the MAC prefix must hold.
		name = name.replace("\"", "");
		mac = mac.replace("\"", "").toUpperCase();

		if (name.startsWith("LEDnet") || name.startsWith("TOMMOX-700WF")) {
			if (mac.startsWith("AC:CF:23")) {
				return true;
			}
		}

		return false;
	}
}
