/*
 * Home-screen widget provider that, on each update, binds the widget's views to actions and then
 * asks for a device scan. onUpdate builds one RemoteViews, makes the color view open StartActivity
 * and the two buttons send OPEN and CLOSE actions to MagicHomeService, and pushes the views to the
 * given widget ids. It then starts the service with the Discover action. The other lifecycle
 * callbacks only defer to AppWidgetProvider.
 */
package com.ixrafen.LEDWifiIxraFen.AppWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.StartActivity;

public  class AppWidgetBig extends AppWidgetProvider {

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling the base first keeps AppWidgetProvider's dispatch of update, delete, enable and
		// disable broadcasts to the methods in this class.
		super.onReceive(context, intent);
		String action = intent.getAction();
		String desc = "onReceive,Action:" + action;

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		String desc = "onUpdate,Count:" + appWidgetIds.length;

		// Uses the small widget layout, so the view ids come from R.id.
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_small);
		/**
		 * click color...
		 */
		views.setOnClickPendingIntent(R.id.tvMagicColor,
				PendingIntent.getActivity(context, 0, new Intent(context, StartActivity.class), 0));

		/**
		 * switch on ...
		 */
		Intent intent1 = new Intent(context, MagicHomeService.class);
		// 设置Service的Action
		intent1.setAction("LEDWifiMagicHome.AppWidgetMain.OPEN");
		// Both service PendingIntents use request code 0. They stay distinct because Android
		// matches PendingIntents by action, component and data, and these two differ in action.
		PendingIntent pendIntent = PendingIntent.getService(context, 0, intent1, 0);
		views.setOnClickPendingIntent(R.id.btnOpen, pendIntent);

		/**
		 * switch off ...
		 */
		Intent intent2 = new Intent(context, MagicHomeService.class);
		// 设置Service的Action
		intent2.setAction("LEDWifiMagicHome.AppWidgetMain.CLOSE");
		PendingIntent pendIntent2 = PendingIntent.getService(context, 0, intent2, 0);
		views.setOnClickPendingIntent(R.id.btnClose, pendIntent2);

		// One views object serves every id, so all instances of this widget get the same click
		// bindings.
		appWidgetManager.updateAppWidget(appWidgetIds, views);

		Intent intent = new Intent(context, MagicHomeService.class);
		intent.setAction("LEDWifiMagicHome.AppWidgetMain.Discover");
		// Discovery is requested on every update, after the views have been pushed.
		context.startService(intent);
	}

}
