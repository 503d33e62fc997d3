/*
 * Background task that clears the logcat buffer and writes a header with the device model, OS
 * release and app version into the owner's log file. It then streams logcat output for a single
 * tag into the same file, line by line, until the stream ends, and finishes with a Log Stop
 * marker. It reads the directory and file name from the owning LogRecorder and stores the launched
 * process back on it.
 */
package com.ixrafen.LEDWifiIxraFen.Common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

final class LogcatWriter implements Runnable {
	LogcatWriter(LogRecorder owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			Runtime.getRuntime().exec("logcat -c");
		} catch (Exception e) {

		}

		try {

			App app = App.getInstance();

			File file = new File(owner.logDir, owner.logFileName);
			FileOutputStream outputStream = new FileOutputStream(file, true);
			outputStream.write(("MODEL:" + app.model + "\r\n").getBytes());
			outputStream.write(("androidOSVer:" + app.osVersion + "\r\n").getBytes());
			outputStream.write(("AppVerName:" + app.versionName + "\r\n").getBytes());
			outputStream.flush();
			outputStream.close();

			// -s silences every tag except the one named, and -v time prefixes each line with its
			// timestamp.
			String[] args = new String[] { "logcat", "-v", "time", "-s", "Zengge" };

			owner.logProcess = Runtime.getRuntime().exec(args);

			BufferedReader reader = new BufferedReader(new InputStreamReader(owner.logProcess.getInputStream()));

			String line;
			while ((line = reader.readLine()) != null) {

				// The file is reopened and closed for each line, so every line is on disk before
				// the next one is read.
				file = new File(owner.logDir, owner.logFileName);
				outputStream = new FileOutputStream(file, true);
				outputStream.write((line + "\r\n").getBytes());
				outputStream.flush();
				outputStream.close();

			}

			file = new File(owner.logDir, owner.logFileName);
			outputStream = new FileOutputStream(file, true);
			outputStream.write("Log Stop\r\n".getBytes());
			outputStream.flush();
			outputStream.close();

		} catch (Exception e) {
			// Any failure in the header, the launch or the reading ends the task, leaving only a
			// printed stack trace.
			e.printStackTrace();
		}
	}

	final LogRecorder owner;
}
