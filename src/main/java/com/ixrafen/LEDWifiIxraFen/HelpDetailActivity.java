/*
 * Shows one help page: the launching intent supplies a title, shown in the header text, and a URL,
 * loaded into a web view with JavaScript enabled, and the back button gets its own click listener
 * that is given this activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import smb.android.controls.SMBActivityBase;

public class HelpDetailActivity extends SMBActivityBase {
	TextView titleView;
	WebView webView;
	ImageButton backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they find no views.
		this.setContentView(R.layout.activity_helpdetail);

		// 绑定界面元素
		this.titleView = (TextView) this
				.findViewById(R.id.tvTitle);
		this.webView = (WebView) this
				.findViewById(R.id.webView1);
		this.backButton = (ImageButton) this
				.findViewById(R.id.btnBack);

		// 允许javascript运行
		this.webView.getSettings().setJavaScriptEnabled(true);
		// 绑定返回事件
		this.backButton.setOnClickListener(new HelpDetailBackClickListener(
				HelpDetailActivity.this));

		// 读取传递的参数
		String title = this.getIntent().getStringExtra("Title");
		// The keys "Title" and "Url" must match those the launching code puts in the intent;
		// getStringExtra returns null for a key that was not set.
		String url = this.getIntent().getStringExtra("Url");

		// 设置界面元素
		this.titleView.setText(title);
		// 加载地址
		this.webView.loadUrl(url);
	}
}
