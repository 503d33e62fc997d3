package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import smb.android.controls.SMBFragmentActivity;

/**
 * Tab host screen that wraps the tab strip in a horizontal scroller so more than five tabs can be
 * reached by scrolling.
 */
public class TestTabActivity extends SMBFragmentActivity
{
	private FragmentTabHost tabHost;
	private LayoutInflater inflater;

	private void adjustTabWidths()
	{
		TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		LinearLayout widgetParent = (LinearLayout) tabWidget.getParent();

		HorizontalScrollView hsv = new HorizontalScrollView(this);
		hsv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		// The scroller takes index 0 so the tab strip keeps its place above the content, and the
		// widget must be removed from its parent before it can be added to the scroller.
		widgetParent.addView(hsv, 0);
		widgetParent.removeView(tabWidget);

		hsv.addView(tabWidget);
		hsv.setHorizontalScrollBarEnabled(false);

		{
			// share the screen width among the tabs, at most five tabs per screen
			int tabCount = this.tabHost.getTabWidget().getChildCount();

			int totalW = this.getWindowManager().getDefaultDisplay().getWidth();
			// Each tab gets totalW / min(tabCount, 5); e.g. 1080 px with 8 tabs gives 216 px tabs
			// and the strip scrolls. With no tabs no width is set.
			int tabW = tabCount == 0 ? totalW : (tabCount <= 5 ? totalW / tabCount : totalW / 5);
			for (int i = 0; i < tabCount; ++i)
			{
				this.tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = tabW;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testtab);

		inflater = LayoutInflater.from(this);

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		
		Bundle args = new Bundle();
		args.putString("key", "COLOR");

		adjustTabWidths();
	}
}
