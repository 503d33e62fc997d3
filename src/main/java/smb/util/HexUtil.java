package smb.util;

public final class HexUtil {
	/**
	 * Convert byte[] to a space separated hex String
	 * @return String, or null for null or empty input;
	 */
	public static String toHexString(byte[] buffer) {
		// Output is lowercase, and every byte ends in a space: {0x0A, 0xFF} gives "0a ff ".
		StringBuilder sb = new StringBuilder("");
		if (buffer != null && buffer.length > 0) {
			for (int i = 0; i < buffer.length; i++) {
				// The mask gives 0..255, so negative bytes do not become ffffff.. strings.
				String hex = Integer.toHexString(buffer[i] & 0xFF);
				if (hex.length() < 2) {
					sb.append(0);
				}
				sb.append(hex + " ");
			}

			return sb.toString();
		}
		return null;
	}
	/**
	 * Convert hex String to byte[]
	 * @param hexString
	 *            the hex string
	 * @return byte[]
	 */
	public static byte[] parseHex(String hexString) {

		// Null or empty input gives null, not an empty array.
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		// Lowercase is accepted, since charToByte only matches uppercase digits.
		hexString = hexString.toUpperCase();
		// Two chars per byte: "1aff" gives {0x1A, 0xFF}; with an odd length the last char is
		// ignored.
		int length = hexString.length() / 2;

		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos+1]));
		}
		return d;
	}

	/**
	 * Convert a hex char to byte
	 * @return byte
	 */
	private static byte charToByte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

}
