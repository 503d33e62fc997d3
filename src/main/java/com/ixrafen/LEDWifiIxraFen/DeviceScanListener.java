/*
 * Receives progress and completion from a device discovery scan. On completion it stops the scan,
 * swaps the scan indicators for the list, rewrites the mode colors kept for the current SSID, and
 * sets up DeviceManager with the found devices before reloading.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.net.DeviceDiscovery;
import com.ixrafen.LEDWifiIxraFen.net.DiscoveryListener;

import java.util.Collection;
import java.util.HashMap;

final class DeviceScanListener implements DiscoveryListener {
    final DeviceListActivityCopy activity;
    private final DeviceDiscovery scanner;
    private final UdpScanner netInfo;

    DeviceScanListener(DeviceListActivityCopy deviceListActivityCopy, DeviceDiscovery deviceDiscovery, UdpScanner udpScanner) {
        this.activity = deviceListActivityCopy;
        this.scanner = deviceDiscovery;
        this.netInfo = udpScanner;
    }

    @Override
    public final void onProgress(int i) {
        // Shows the txt_Scanning text followed by the percentage, so progress 45 displays as that
        // text plus " 45%".
        this.activity.scanInfoView.setText(new StringBuilder(String.valueOf(this.activity.getString(R.string.txt_Scanning))).append(" ").append(String.valueOf(i)).append("%").toString());
    }

    @Override
    public final void onCompleted(DeviceDiscovery deviceDiscovery, HashMap hashMap) {
        this.scanner.stop();
        this.activity.scanInfoView.setVisibility(View.INVISIBLE);
        this.activity.scanProgress.setVisibility(View.INVISIBLE);
        this.activity.emptyView.setVisibility(View.VISIBLE);
        this.activity.listView.setVisibility(View.VISIBLE);
        this.activity.scanButton.setVisibility(View.VISIBLE);
        // The map's values are the devices found, and LedModes and DeviceManager both receive this
        // same collection.
        Collection values = hashMap.values();
        String ssid = this.netInfo.getSsid();
        // Mode colors are stored per network
        LedModes.deleteModeColors(this.activity.getBaseActivity(), ssid);
        LedModes.saveModeColors(this.activity.getBaseActivity(), values, ssid);
        // Init comes first so that restoreTasks and addObserver act on the manager set up from
        // this scan; reload then redraws the list.
        DeviceManager.init(values, this.activity.self, ssid);
        DeviceManager.getInstance().restoreTasks();
        DeviceManager.getInstance().addObserver(this.activity);
        this.activity.reload();
    }
}
