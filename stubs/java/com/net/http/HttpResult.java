package com.net.http;

/**
 * Stands in for com.net.http.HttpResult (outside library, not served): status code and body text
 * of one HTTP reply.
 */
public final class HttpResult {
    private final int statusCode;
    private final String body;

    public HttpResult(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
