/*
 * Runs CloudApi.sendData off the main thread and hands its result to the Callback in
 * onPostExecute. Code 0 calls onSuccess with the server's Result string. Any other code calls
 * onError with that code and message.
 */
package com.ixrafen.LEDWifiIxraFen.cloud;

import android.os.AsyncTask;

final class RawDataTask extends AsyncTask {
    private final Callback callback;
    private final String mac;
    private final byte[] data;
    private final int responseCount;

    RawDataTask(String mac, byte[] data, int responseCount, Callback callback) {
        this.mac = mac;
        this.data = data;
        this.responseCount = responseCount;
        this.callback = callback;
    }

    private ApiResult sendInBackground() {
        ApiResult apiResult;
        try {
            apiResult =  CloudApi.sendData(this.mac,this.data,this.responseCount);
        } catch (Exception ex) {
            ex.getLocalizedMessage();
            apiResult = new ApiResult((byte) 0);
        }
        return apiResult;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return sendInBackground();
    }

    @Override
    protected final void onPostExecute(Object params) {
        ApiResult result = (ApiResult)params;
        if (result.getCode() == 0) {
            // Code 0 here always comes from sendData, whose data is the Response's result string,
            // so the cast to String holds.
            this.callback.onSuccess((String)result.getData());
        } else {
            this.callback.onError(result.getCode(),result.getMessage());
        }
        super.onPostExecute(result);
    }
}
