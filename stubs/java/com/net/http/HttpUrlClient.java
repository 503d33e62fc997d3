package com.net.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for com.net.http.HttpUrlClient (outside library, not served): form POSTs on
 * HttpURLConnection with the headers added before init(). Cookies are kept process-wide, so the
 * session the server starts on one request (the cloud Login) goes with the later ones.
 */
public class HttpUrlClient implements HttpClient {
    private static final CookieManager COOKIES = new CookieManager();

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, String> requestHeaders = new LinkedHashMap<String, String>();

    public HttpUrlClient(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Fixes the headers every request of this client carries. */
    public void init() {
        requestHeaders.clear();
        requestHeaders.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        requestHeaders.putAll(headers);
    }

    /** Adds the cookies kept for this URL to the next request. */
    public void prepare() {
        requestHeaders.remove("Cookie");
        try {
            Map<String, List<String>> stored = COOKIES.get(URI.create(url), new LinkedHashMap<String, List<String>>());
            List<String> cookies = stored.get("Cookie");
            if (cookies != null && !cookies.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (String c : cookies) {
                    sb.append(sb.length() > 0 ? "; " : "").append(c);
                }
                requestHeaders.put("Cookie", sb.toString());
            }
        } catch (IOException | IllegalArgumentException e) {
            // no cookies then
        }
    }

    @Override
    public HttpResult execute(RequestEntity entity) {
        HttpURLConnection conn = null;
        try {
            URL target = new URL(url + (entity.path == null ? "" : entity.path));
            conn = (HttpURLConnection) target.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Map.Entry<String, String> h : requestHeaders.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            byte[] body = entity.params == null ? new byte[0] : entity.params.encode().getBytes("UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int status = conn.getResponseCode();
            COOKIES.put(target.toURI(), conn.getHeaderFields());
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new HttpResult(status, read(in));
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
