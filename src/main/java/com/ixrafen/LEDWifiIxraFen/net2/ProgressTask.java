/*
 * Timer task whose every run measures elapsed time and posts a whole percent to ProgressTimer
 * until timeoutMillis is passed, then cancels the timer and posts completion.
 */
package com.ixrafen.LEDWifiIxraFen.net2;

import java.util.TimerTask;

final class ProgressTask extends TimerTask {

	final ProgressTimer owner;

	private final long startTime;

	/**
	 * 已用时间
	 */
	long elapsed;

	@Override
	public final void run() {
		elapsed = System.currentTimeMillis() - startTime;

		if (elapsed <= owner.timeoutMillis) {
			float maxProgress = 100f;
			// For example, timeoutMillis 18000 and elapsed 9000 give 50; the int cast truncates
			// any fraction.
			float progress = maxProgress * elapsed / owner.timeoutMillis;
			int maxProgressInt = (int) progress;
			owner.postProgress(maxProgressInt);

		} else {
			try {
				owner.timer.cancel();
			} catch (Exception ignore) {
			}
			// on finished
			owner.postFinished();
		}
	}

	ProgressTask(ProgressTimer owner, long startTime) {
		super();
		this.owner = owner;
		this.startTime = startTime;
	}
}
