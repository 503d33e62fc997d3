/*
 * Converts between the online-device JSON format and DeviceInfo objects. parseOnlineDeviceResponse
 * strips the frame bytes around a UTF-8 JSON payload and passes the text to parseOnlineDevices,
 * which reads each entry of the OnlineDev array into a DeviceInfo. encodeOnlineDevice goes the
 * other way and wraps a four-field JSON object in a frame tagged 0x04.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import com.ixrafen.LEDWifiIxraFen.data.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smb.util.JsonUtil;

/**
 * This class parses a list of online devices from a JSON response and encodes a device entry as a message.
 */
public final class OnlineDeviceParser {

	/**
	 * A null list is replaced by a new one. On a JSONException the error is printed, and the list
	 * keeps every device added before the failing entry.
	 */
	private static ArrayList parseOnlineDevices(String aResponse, ArrayList aDevices) {

		if (aDevices == null) {
			aDevices = new ArrayList();
		}

		try {
			JSONObject rootDevices = new JSONObject(aResponse);
			JSONArray onlineArray = rootDevices.getJSONArray("OnlineDev");

			for (int i = 0; i < onlineArray.length(); i++) {
				DeviceInfo device = new DeviceInfo();
				JSONObject onlineDev = onlineArray.getJSONObject(i);
				device.setDeviceType(onlineDev.getInt("Type"));
				device.setPort(onlineDev.getInt("DeviceType"));
				device.setHardwareVersion(onlineDev.getString("ipAddress"));
				device.setStatus(onlineDev.getInt("lightNum"));
				device.setMac(onlineDev.getString("placeName"));
				device.setFirmwareVersion(onlineDev.getString("MID"));
				device.setLastSeen(new Date(onlineDev.getLong("lastOnlineTime")));
				device.setIpAddress(onlineDev.getString("deviceName"));
				device.setName(onlineDev.getString("Mac"));
				aDevices.add(device);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return aDevices;
	}

	public static ArrayList parseOnlineDeviceResponse(byte[] aBuffer) {
		ArrayList oDevices = new ArrayList();

		try {
			// Skips the three leading bytes and the last byte, so a 10-byte buffer decodes indices
			// 3 to 8.
			String resp = new String(aBuffer, 3, aBuffer.length - 4, "utf-8");
			oDevices = parseOnlineDevices(resp, oDevices);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return oDevices;
	}

	public static byte[] encodeOnlineDevice(DeviceInfo device){
		HashMap<String, String> params = new HashMap<>();

		params.put("Type", JsonUtil.valueToString(device.getDeviceType()));
		params.put("Mac", JsonUtil.quote(device.getName()));
		params.put("placeName", JsonUtil.quote(device.getMac()));
		params.put("lightNum", JsonUtil.valueToString(device.getStatus()));

		String content = JsonUtil.toJsonObject(params);
		// getBytes uses the platform default charset.
		byte []temp = content.getBytes();

		// The frame is the 0x04 tag, a length byte, the JSON bytes and a final checksum slot. The
		// length byte keeps only the low 8 bits, so a 300-byte payload is announced as 44.
		byte msg[] = new byte[3 + temp.length];
		msg[0] = (byte)0x04;
		msg[1] = (byte) temp.length;
		for(int i = 0; i < temp.length; ++i){
			msg[2+i] = temp[i];
		}

		msg[msg.length - 1] = LedCommandBuilder.checksum(msg, msg.length);

		return msg;
	}
}
