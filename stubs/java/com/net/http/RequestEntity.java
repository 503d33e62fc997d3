package com.net.http;

/**
 * Stands in for com.net.http.RequestEntity (outside library, not served): one request, a path
 * appended to the client's URL ("" for the URL itself) and the form fields of its POST body.
 */
public final class RequestEntity {
    final String path;
    final FormParams params;

    public RequestEntity(String path, FormParams params) {
        this.path = path;
        this.params = params;
    }
}
