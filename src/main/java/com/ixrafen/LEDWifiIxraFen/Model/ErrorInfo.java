/*
 * Mutable holder of six public string fields, with no behavior or validation.
 */
package com.ixrafen.LEDWifiIxraFen.Model;

public final class ErrorInfo {
	public String message;
	public String code;
	public String title;
	public String remark;
	public String extra;
	public String timestamp;
}
