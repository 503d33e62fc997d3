/*
 * Home-screen widget provider with the same behaviour as the big one. Each update wires the color
 * view to StartActivity and the on and off buttons to MagicHomeService actions, and applies this
 * to all given ids. It then starts the service's Discover action. The other lifecycle methods only
 * call the base class.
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

public  class AppWidgetSmall extends AppWidgetProvider {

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
		super.onReceive(context, intent);
		String action = intent.getAction();
		String desc = "onReceive,Action:" + action;

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		String desc = "onUpdate,Count:" + appWidgetIds.length + " appWidgetId:" + appWidgetIds[0];

		// Same layout and view ids as AppWidgetBig, so both widget sizes share one set of
		// bindings.
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_small);
		/**
		 * click color...
		 */
		views.setOnClickPendingIntent(R.id.tvMagicColor,
				PendingIntent.getActivity(context, 0, new Intent(context, StartActivity.class),0));

		/**
		 * switch on ...
		 */
		Intent intent1 = new Intent(context, MagicHomeService.class);
		// 设置Service的Action
		intent1.setAction("LEDWifiMagicHome.AppWidgetMain.OPEN");
		// Request code 0 is reused for the off button, but the different action keeps the two
		// PendingIntents from replacing each other.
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

		// Views must be bound before this call, because the manager applies the RemoteViews as
		// they stand.
		appWidgetManager.updateAppWidget(appWidgetIds, views);

		Intent intent = new Intent(context, MagicHomeService.class);
		intent.setAction("LEDWifiMagicHome.AppWidgetMain.Discover");
		// A scan is started on each widget refresh, not only when the widget is first added.
		context.startService(intent);

	}

}
