package com.ixrafen.LEDWifiIxraFen.net2;

/**
 * 控制类的连接状态
 * 
 */
public final class ConnectionStatus {

	/**
	 * 是否连接上
	 */
	public boolean ready = false;
	/**
	 * 是否忙(发送命令时)
	 */
	public boolean busy = false;

	/**
	 * 连接状态消息
	 */
	public String message = "";
}
