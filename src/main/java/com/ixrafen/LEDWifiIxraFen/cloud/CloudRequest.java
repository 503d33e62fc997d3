/*
 * Sends one form-encoded call to the cloud endpoint, naming the command in the zg-app-cmd header,
 * and turns the JSON reply into a Response. The client is built and init runs in the constructor,
 * parameters accumulate through addParam, and execute calls prepare before sending. A failure is
 * never thrown: HTTP problems give code -1, unparsable replies give 99, and server-reported errors
 * keep their own code.
 */
package com.ixrafen.LEDWifiIxraFen.cloud;

import com.net.http.FormParams;
import com.net.http.HttpClient;
import com.net.http.HttpResult;
import com.net.http.HttpUrlClient;
import com.net.http.RequestEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloudRequest {
    HttpUrlClient client;
    FormParams params;

    public CloudRequest(String method) {
        // The endpoint is the setting CLOUD_API_URL (a system property), defaulting to the cloud.
        this.client = new HttpUrlClient(System.getProperty("CLOUD_API_URL", "https://led-cloud.example/api/cloud.ashx"));
        this.client.addHeader("zg-app-cmd", method);
        this.client.init();
        this.params = new FormParams();
    }

    /**
     * 执行请求
     */
    public final Response execute() {
        Response response = new Response();
        this.client.prepare();
        HttpClient httpClient = this.client;
        HttpResult httpResponse = httpClient.execute(new RequestEntity("", this.params));
        // A null result or any status other than 200 gives errorCode -1 with httpStatus 0,
        // regardless of the actual status.
        if (httpResponse != null && httpResponse.getStatusCode() == 200) {
            int status = httpResponse.getStatusCode();
            String text = httpResponse.getBody();
            try {
                JSONObject obj = new JSONObject(text);
                // A missing or non-boolean OK, or a missing Result, throws JSONException and lands
                // in the code-99 branch with the HTTP status kept.
                if (obj.getBoolean("OK")) {
                    String result = obj.getString("Result");
                    response = new Response();
                    response.success = true;
                    response.result = result;
                } else {
                    // 业务错误
                    int code = obj.getInt("err_code");
                    String msg = obj.getString("err_msg");
                    response = CloudRequest.errorResponse(code, msg, status);
                }
            } catch (JSONException ex) {
                // 数据错误
                response = CloudRequest.errorResponse(99, ex.getMessage(), status);
            }
        } else {
            // http错误
            response = CloudRequest.errorResponse(-1, "not reoponse", 0);
        }
        return response;
    }

    public final void addParam(String key, String val) {
        this.params.add(key, val);
    }

    private static Response errorResponse(int code, String message, int status) {
        Response result = new Response();
        result.success = false;
        result.errorCode = code;
        result.errorMessage = message;
        result.httpStatus = status;
        return result;
    }
}
