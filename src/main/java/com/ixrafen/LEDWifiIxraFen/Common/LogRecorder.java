/*
 * Singleton that fixes a log directory and a timestamped file name for each instance, and on start
 * launches a LogcatWriter thread that fills that file. start does nothing while the static enabled
 * flag is false, which is its initial value.
 */
package com.ixrafen.LEDWifiIxraFen.Common;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class LogRecorder {
	public final void start() {

		if (enabled) {
			logThread = new Thread(new LogcatWriter(this));
			logThread.start();
		}
	}

	public static LogRecorder getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new LogRecorder();
			}
		}
		return instance;
	}

	/**
	 * Field initializers run before this body, so logDir and dateFormat are already set; the file
	 * name is fixed here once, so every start appends to the same file.
	 */
	public LogRecorder() {

		File dir = new File(logDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		logFileName = "log-" + dateFormat.format(new Date()) + ".log";
	}

	static LogRecorder instance;
	static boolean enabled = false;
	static Object lock = new Object();

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
	/**
	 * Set by LogcatWriter once the logcat process is launched.
	 */
	Process logProcess = null;
	Thread logThread;

	String logDir = Environment.getExternalStorageDirectory().getPath() + "/Lumora Smart Debug/";
	String logFileName;
}
