package smb.util;

import java.util.Map;

/**Simple Json util*/
public final class JsonUtil {
	public static String valueToString(Object value) {
		// A null value gives "null".
		return value + "";
	}

	/**
	 * @return the input string with double quotes
	 * eg:  JsonUtil.quote("123") = "\"123\"";*/
	public static String quote(String input) {
		return "\"" + input + "\"";
	}
	/**
	 * convert input map to string eg:
	 * {"key_1":"value_1","key_2":"value_2"}
	 */
	public static String toJsonObject(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		for (Map.Entry<String, String> entry : map.entrySet()) {
			sb.append("\"");
			sb.append(entry.getKey());
			sb.append("\":");
			sb.append(entry.getValue());
			sb.append(",");
		}
		// Drops the trailing comma of the last entry.
		if (!map.isEmpty()) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("}");
		return sb.toString();
	}
}
