package com.ixrafen.LEDWifiIxraFen.model;

public final class ErrorInfo {
	public String message;
	public String code;
	public String title;
	public String remark;
	public String extra;
	public String timestamp;
}
