/*
 * Receives the outcome of an asynchronous cloud send: the result or an error code and message.
 */
package com.ixrafen.LEDWifiIxraFen.cloud;

public interface Callback {
    void onSuccess(Object result);
    void onError(int Code,String message);
}
