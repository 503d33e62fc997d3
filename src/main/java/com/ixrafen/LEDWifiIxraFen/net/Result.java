package com.ixrafen.LEDWifiIxraFen.net;

/**
 * 操作结果,包含错误码、错误信息和数据内容.
 */
public final class Result<T> {
    /**
     * 错误码,默认值为-99
     */
    private int code = -99;
    /**
     * 错误信息.
     */
    private String message = "";
    /**
     * 数据内容.
     */
    private T data;

    /**
     * 初始化实例.
     */
    public Result() {
        // The constructor replaces the field's empty message, so a new Result reports code -99
        // with "No error message".
        this.code = -99;
        this.message = "No error message";
    }

    /**
     * 返回错误信息.
     *
     * @return 返回结果为设定值.
     */
    public final String getMessage() {
        return this.message;
    }

    /**
     * 设置错误码和错误信息.
     *
     * @param code    错误码.
     * @param message 错误信息.
     */
    public final void setError(int code, String message) {
        this.message = message;
        this.code = code;
    }

    /**
     * 设置数据内容并将错误码置为0.
     *
     * @param data 数据内容,任意类型.
     */
    public final void setData(T data) {
        // Setting data forces code to 0 but leaves message unchanged, so an earlier error text can
        // remain alongside a success code.
        this.data = data;
        this.code = 0;
    }

    /**
     * 设置错误信息并将错误码置为-99.
     *
     * @param message 错误信息.
     */
    public final void setMessage(String message) {
        // Unlike setError, this always resets code to -99 whatever it was before.
        this.message = message;
        this.code = -99;
    }

    /**
     * 返回错误码.
     *
     * @return 返回结果为当前错误码,设置数据后为0,默认值为-99.
     */
    public final int getCode() {
        return this.code;
    }

    /**
     * 返回数据内容.
     *
     * @return 返回结果为任意类型.
     */
    public final T getData() {
        return this.data;
    }
}
