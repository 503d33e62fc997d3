package com.net.http;

/**
 * Stands in for the HTTP client interface of the outside library com.net.http (not served):
 * sends one request and gives back the reply, or null when nothing came back.
 */
public interface HttpClient {
    HttpResult execute(RequestEntity entity);
}
