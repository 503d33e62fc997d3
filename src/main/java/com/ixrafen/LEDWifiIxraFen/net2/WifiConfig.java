package com.ixrafen.LEDWifiIxraFen.net2;

/**
 * 模块的WIFI配置
 * 
 */
public final class WifiConfig {

	/**
	 * 是否为STA模式
	 */
	public boolean staMode = false;
	/**
	 * STA连接状态: 1 Disconnected, 2 已连接, 3 RF Off, 其他为0
	 */
	public int linkState = 0;

	/**
	 * STA设置
	 */
	public String ssid = "";
	public String authMode = "";
	public String encryption = "";
	public String password = "";

	/**
	 * AP设置
	 */
	public String apSsid = "";
	public String apAuthMode = "";
	public String apEncryption = "";
	public String apPassword = "";
}
