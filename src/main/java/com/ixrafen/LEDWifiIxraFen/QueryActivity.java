/*
 * Shows a help page bundled in the app's assets inside a WebView, with a back control handled by
 * its own listener.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import smb.android.controls.SMBActivityBase;

public class QueryActivity extends SMBActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);

        View back = findViewById(R.id.activity_query_imageViewBack);
        back.setOnClickListener(new QueryCloseClickListener(this));

        WebView webView = (WebView)findViewById(R.id.activity_query_webView1);
        webView.loadUrl("file:///android_asset/help_tommx_cn.htm");
    }
}
