/*
 * Shows the devices found by a local scan inside DeviceListActivity. showDevices keeps only
 * entries whose mode equals DeviceInfo.headerCode. It replaces their SSID with the one stored in a
 * saved DeviceConfig for the same address, then shows either the list or the no-device layout.
 * onCreateView binds the views, wires the scan button, and asks the activity to show its stored
 * localDevices again. The visible flag is true while the view exists and false once it has been
 * destroyed.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.adapter.DeviceActionListener;
import com.ixrafen.LEDWifiIxraFen.adapter.RemoteDeviceAdapter;
import com.ixrafen.LEDWifiIxraFen.data.DeviceConfig;
import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

public class LEDLocalFragment extends Fragment {

    LinearLayout rootLayout;
    DeviceListActivity activity;
    ImageButton scanButton;
    ProgressBar scanProgress;
    ListView deviceListView;
    LinearLayout noDeviceLayout;
    TextView scanningText;
    boolean visible = true;

    private DeviceActionListener deviceListener = new LocalDeviceListener(this);

    /**
     * The views must already be bound by onCreateView. A null list and a list with no matching
     * entries both end in the no-device layout.
     */
    public final void showDevices(ArrayList<DeviceInfo> devices) {
        if (devices != null) {
            ArrayList<DeviceInfo> filteredDevices = new ArrayList<DeviceInfo>(4);

            // Keep only devices of the matching mode and show their saved names
            for (DeviceInfo tempInfo : devices) {
                if (tempInfo.getMode() == DeviceInfo.headerCode) {
                    // When a saved record exists for the address, setSsid changes the DeviceInfo
                    // object itself, so the caller's list sees the saved value as well.
                    DeviceConfig existsRecord = GroupService
                            .findDevice(tempInfo.getAddress(), activity);
                    if (existsRecord != null) {
                        tempInfo.setSsid(existsRecord.getSsid());
                    }
                    filteredDevices.add(tempInfo);
                }
            }

            if (filteredDevices.size() > 0) {
                deviceListView.setVisibility(View.VISIBLE);
                noDeviceLayout.setVisibility(View.GONE);

                // A new adapter is built on every call, so the list shows only the latest filtered
                // result.
                RemoteDeviceAdapter adapter = new RemoteDeviceAdapter(
                        activity,
                        filteredDevices,
                        deviceListener,
                        false);
                deviceListView.setAdapter(adapter);
            } else {
                deviceListView.setVisibility(View.GONE);
                noDeviceLayout.setVisibility(View.VISIBLE);
            }
        } else {
            deviceListView.setVisibility(View.GONE);
            noDeviceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_local,
                null);
        // The host must be a DeviceListActivity, or this cast throws ClassCastException.
        activity = (DeviceListActivity) getActivity();
        // Set again on every view creation, because onDestroyView clears it.
        visible = true;
        rootLayout = (LinearLayout) rootView
                .findViewById(R.id.framgent_local_root);
        scanButton = (ImageButton) rootView
                .findViewById(R.id.framgent_local_btn_Scan);
        scanProgress = (ProgressBar) rootView
                .findViewById(R.id.framgent_local_progBarScanning);
        deviceListView = (ListView) rootView
                .findViewById(R.id.framgent_local_listView1);
        noDeviceLayout = (LinearLayout) rootView
                .findViewById(R.id.framgent_local_linearLayout_noDev);
        scanningText = (TextView) rootView.findViewById(R.id.framgent_local_tvScaning);

        scanButton.setOnClickListener(new LocalScanClickListener(this));

        // The devices of the last scan are shown every time the view is created, including when
        // returning to this tab.
        activity.showLocalDevices(
                activity.localDevices);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears the view down.
        visible = false;
        super.onDestroyView();
    }
}
