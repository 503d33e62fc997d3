/*
 * Plain holder for one cloud call's outcome: either success with the result text, or an error
 * code, message and HTTP status.
 */
package com.ixrafen.LEDWifiIxraFen.cloud;

public final class Response {

    public boolean success = false;
    public String result = "";

    public int errorCode = 0;
    public String errorMessage = "";


    public int httpStatus;
}
