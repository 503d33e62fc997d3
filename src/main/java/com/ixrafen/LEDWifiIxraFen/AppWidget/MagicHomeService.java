/*
 * Background service with no binding that carries out the widget's button actions. onStartCommand
 * compares the action without case and routes OPEN, CLOSE and Discover to turnOn, turnOff or the
 * shared DeviceDiscoverManager. turnOn and turnOff load the modules saved for the current SSID and
 * build a power command in the format for each module's model type. They open one CommandSession
 * per module, and its callback sends the command.
 */
package com.ixrafen.LEDWifiIxraFen.AppWidget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.Common.BrightnessUtil;
import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.data.NetworkModule;
import com.ixrafen.LEDWifiIxraFen.data.NetworkModuleDao;
import com.ixrafen.LEDWifiIxraFen.net.CommandSession;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;

import java.util.ArrayList;

public class MagicHomeService extends Service {
	MagicHomeService self = this;

	// 当通过startService启动服务的时候，可以在onStartCommand中获得传过来的intent
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String action = intent.getAction();
			String desc = "SMBService onStartCommand----" + Thread.currentThread().getName()
					+ "intent.getAction():" + intent.getAction();

			// An action matching none of the three branches does nothing.
			if (action.equalsIgnoreCase("LEDWifiMagicHome.AppWidgetMain.OPEN")) {
				turnOn();
			} else if (action.equalsIgnoreCase("LEDWifiMagicHome.AppWidgetMain.CLOSE")) {

				turnOff();
			} else if (action.equalsIgnoreCase("LEDWifiMagicHome.AppWidgetMain.Discover")) {

				DeviceDiscoverManager.getInstance().startDiscover();
			}
		}
		// START_NOT_STICKY tells the system not to recreate the service after it is killed unless
		// new start intents are pending.
		return Service.START_NOT_STICKY;
	}

	private void turnOn() {
		UdpScanner wifiInfo = new UdpScanner(self);
		// With Wi-Fi off, a short toast reports the failure and no device is contacted.
		if (!wifiInfo.isWifiConnected()) {
			Toast.makeText(self, getString(R.string.Power_on_failed_WiFi_on), Toast.LENGTH_SHORT).show();
			return;
		}
		NetworkModuleDao dao = new NetworkModuleDao(self);
		byte[] command = null;
		int deviceType;
		// Only modules saved for the current SSID are targeted. An empty list sends nothing and
		// shows no message.
		ArrayList<NetworkModule> devices = dao.findBySsid(wifiInfo.getSsid());
		for (NetworkModule device : devices) {
			deviceType = BrightnessUtil.getModelType(device.getModuleId());
			// Type 3 uses LedCommandBuilder, type 1 uses ChecksumCommandBuilder, and any other
			// type uses CommandBuilder. For example, a module id that maps to 1 gets
			// ChecksumCommandBuilder.getPowerCommand(true).
			if (deviceType == 3) {
				command = LedCommandBuilder.getPowerCommand(true, false);
			} else if (deviceType == 1) {
				command = ChecksumCommandBuilder.getPowerCommand(true);
			} else {
				command = CommandBuilder.getPowerCommand(true);
			}
			CommandSession sender = new CommandSession(device.getIpAddress());
			// Each module gets its own session, and PowerOnCallback sends the bytes when that
			// session completes.
			sender.connect(new PowerOnCallback(this, command));
		}
	}

	private void turnOff() {
		UdpScanner wifiInfo = new UdpScanner(self);
		if (!wifiInfo.isWifiConnected()) {
			Toast.makeText(self, getString(R.string.Power_off_failed_WiFi_on), Toast.LENGTH_SHORT).show();
			return;
		}
		NetworkModuleDao dao = new NetworkModuleDao(self);
		byte[] command = null;
		int deviceType;
		ArrayList<NetworkModule> devices = dao.findBySsid(wifiInfo.getSsid());
		// Mirrors turnOn, with false as the power flag and PowerOffCallback as the sender.
		for (NetworkModule device : devices) {
			deviceType = BrightnessUtil.getModelType(device.getModuleId());
			if (deviceType == 3) {
				command = LedCommandBuilder.getPowerCommand(false, false);
			} else if (deviceType == 1) {
				command = ChecksumCommandBuilder.getPowerCommand(false);
			} else {
				command = CommandBuilder.getPowerCommand(false);
			}
			CommandSession sender = new CommandSession(device.getIpAddress());
			sender.connect(new PowerOffCallback(this, command));
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service is reached only through
		// startService.
		return null;
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onDestroy() {
	}
}
