/*
 * Drives a time-based progress display. start schedules a ProgressTask every 200 ms on a
 * java.util.Timer thread. That task posts messages through ProgressHandler, so the listener runs
 * on the thread that built this object, which therefore needs a Looper.
 */
package com.ixrafen.LEDWifiIxraFen.net2;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.Timer;

/**
 * 进度控制
 * 
 */
public final class ProgressTimer {

	int timeoutMillis = 18000;

	public ProgressTimer() {
		super();
		handler = new ProgressHandler(this);
	}

	/**
	 * 开始进度
	 */
	public final void start() {
		start(18000);
	}

	Timer timer;

	public final void start(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
		timer = new Timer();
		long currentTimeMillis = System.currentTimeMillis();
		ProgressTask task = new ProgressTask(this, currentTimeMillis);
		// The first run is immediate, so an update near 0 percent arrives right away.
		timer.schedule(task, new Date(), 200);
	}

	/**
	 * 进度监听
	 */
	ProgressListener listener;

	public final void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	private Handler handler;

	/**
	 * 停止
	 */
	public final void stop() {
		// Cancelling here posts no onFinished; only a task that runs past timeoutMillis does.
		if (timer != null)
			timer.cancel();
	}

	public final void postProgress(int precent) {
		Message msg = handler.obtainMessage(0);
		msg.arg1 = precent;
		handler.sendMessage(msg);
	}

	public final void postFinished() {
		Message msg = handler.obtainMessage(2);
		handler.sendMessage(msg);
	}
}
