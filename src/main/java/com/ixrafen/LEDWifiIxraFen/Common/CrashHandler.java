/*
 * Process-wide uncaught-exception handler kept as a lazily created singleton. init stores the
 * context and replaces the thread default handler, remembering the previous one. On a crash,
 * uncaughtException copies the version, model and OS release from App into a shared Properties
 * object. saveCrashLog then writes those properties and the stack traces to a new timestamped
 * file. Control passes to the previous handler, or, if there was none, the process is killed after
 * three seconds.
 */
package com.ixrafen.LEDWifiIxraFen.Common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public final class CrashHandler implements UncaughtExceptionHandler
{
	private UncaughtExceptionHandler defaultHandler; 
	private static CrashHandler instance;
	private Context context; 

	private CrashHandler()
	{
	}

	public static CrashHandler getInstance()
	{
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	/**
	 * 写入崩溃日志的附加信息
	 */
	private Properties props = new Properties(); 

	/**
	 * Builds the trace text of the exception and then of each cause in turn, then writes the
	 * properties and trace to external storage; returns the file name, or null if any write step
	 * throws.
	 */
	private String saveCrashLog(Throwable ex)
	{

		StringWriter stackTrace = new StringWriter();
		PrintWriter func = new PrintWriter(stackTrace);
		ex.printStackTrace(func);
		func.println();
		Throwable caUse = ex.getCause();
		while (caUse != null)
		{
			caUse.printStackTrace(func);
			caUse = caUse.getCause();
		}
		String strEx = stackTrace.toString();
		func.close(); 

		String propertie = null;
		// The localized message is preferred; if both messages are null, a message left by an
		// earlier crash stays in props.
		if (ex.getLocalizedMessage() != null)
		{
			props.put("EXEPTION", ex.getLocalizedMessage());
		} else if (ex.getMessage() != null)
		{
			props.put("EXEPTION", ex.getMessage());
		}

		try
		{
			String fullpath = Environment.getExternalStorageDirectory().getPath() + "/Brightvale/";

			SimpleDateFormat sfm = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");

			File file = new File(fullpath);
			if (!file.exists())
			{
				file.mkdirs();
			}
			// The millisecond timestamp gives each crash its own file, so append mode matters only
			// if two crashes fall in the same millisecond.
			propertie = "crash-" + sfm.format(new Date()) + ".log";

			File crashFile = new File(fullpath, propertie);
			FileOutputStream outputStream = new FileOutputStream(crashFile, true);

			// Properties.store writes the key=value lines first, so the stack trace follows them
			// in the file.
			props.store(outputStream, "");

			outputStream.write(strEx.getBytes());
			outputStream.flush();
			outputStream.close();

		} catch (Exception e)
		{
			propertie = null;
		} 

		return propertie;
	}

	public void init(Context context)
	{
		this.context = context;

		// Captured before replacement so that a crash can still be forwarded to the handler that
		// was installed before.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); 

		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * A null exception skips logging but is still forwarded.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable exception)
	{

		if (exception != null)
		{ 

			Context ctx = context;

			App app = App.getInstance();
			props.put("versionName", app.versionName);
			props.put("phoneMODEL", app.model);
			props.put("androidOSVer", app.osVersion);

			saveCrashLog(exception);

		}

		// With no earlier handler the process ends itself: a three-second sleep, then kill.
		if (defaultHandler != null)
		{
			// 交给原先的默认异常处理器处理
			defaultHandler.uncaughtException(thread, exception);
		} else
		{
			// Sleep一会后结束程序
			try
			{
				Thread.sleep(3000);
			} catch (InterruptedException e)
			{
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}
}
