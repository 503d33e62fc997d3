package smb.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {
	/**
	 * Formats a date as "yyyy-MM-dd HH:mm:ss", e.g. for showing a device's clock.
	 */
	public static String format(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}
}
