package com.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for com.net.http.FormParams (outside library, not served): form fields, encoded as
 * application/x-www-form-urlencoded in UTF-8.
 */
public final class FormParams {
    private final List<String[]> fields = new ArrayList<String[]>();

    public void add(String key, String value) {
        fields.add(new String[] { key, value });
    }

    String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] f : fields) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(f[0], "UTF-8")).append('=');
                sb.append(URLEncoder.encode(f[1] == null ? "" : f[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
