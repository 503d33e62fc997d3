/*
 * Callbacks for ProgressTimer: a fraction from 0 to 1, then completion.
 */
package com.ixrafen.LEDWifiIxraFen.net2;

/**
 * 进度监听接口
 * 
 */
public interface ProgressListener {

	void onProgress(double precent);

	void onFinished();
}
