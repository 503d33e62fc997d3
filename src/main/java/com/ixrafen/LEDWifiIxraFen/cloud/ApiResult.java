/*
 * Holds one cloud call's outcome. After setData it has code 0 and the data. Otherwise it has an
 * error code and message, and it starts at -99 with a placeholder message until a setter runs.
 */
package com.ixrafen.LEDWifiIxraFen.cloud;

public final class ApiResult {
    public ApiResult() {
        this.code = -99;
        this.message = "No error message";
    }

    /**
     * The byte argument is ignored, so this builds the same default state (-99 and the placeholder
     * message) as the no-argument constructor.
     */
    public ApiResult(byte unused) {
        this.code = -99;
        this.message = "No error message";
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setError(int code, String message) {
        this.message = message;
        this.code = code;
    }

    public final void setData(Object data) {
        this.data = data;
        // Storing data always sets the code to 0, even when data is null; callers test getCode()
        // rather than the data to detect success.
        this.code = 0;
    }

    public final int getCode() {
        return code;
    }

    public final Object getData() {
        return data;
    }

    private int code = -99;

    private Object data;

    private String message = "";

}
