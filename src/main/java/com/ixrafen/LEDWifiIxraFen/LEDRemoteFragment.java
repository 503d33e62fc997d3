/*
 * Shows the remote devices handed in by the hosting DeviceListActivity, switching between the list
 * and an empty-state layout. onCreateView wires the refresh and setting buttons, then asks the
 * activity to reload its devices. The host must be a DeviceListActivity or the cast throws.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixrafen.LEDWifiIxraFen.adapter.DeviceActionListener;
import com.ixrafen.LEDWifiIxraFen.adapter.RemoteDeviceAdapter;

import java.util.ArrayList;

public class LEDRemoteFragment extends Fragment{
	DeviceListActivity activity;

	LinearLayout rootLayout;
	private RemoteDeviceAdapter deviceAdapter;

	private ListView deviceListView;
	private LinearLayout noDeviceLayout;
	/**
	 * One listener instance is shared by every adapter that showDevices builds.
	 */
	private DeviceActionListener deviceItemListener = new RemoteItemListener(this);

	/**
	 * A null list leaves the current adapter and visibility unchanged. An empty list hides the
	 * list view and shows the no-device layout. This must run after onCreateView, because it uses
	 * the views found there.
	 */
	public final void showDevices(ArrayList deviceList)
	{
		if(deviceList != null) {
			deviceAdapter = new RemoteDeviceAdapter(activity, deviceList, deviceItemListener, true);
			if(deviceList.size() > 0) {
				deviceListView.setVisibility(View.VISIBLE);
				noDeviceLayout.setVisibility(View.GONE);
			} else {
				deviceListView.setVisibility(View.GONE);
				noDeviceLayout.setVisibility(View.VISIBLE);
			}
			deviceListView.setAdapter(deviceAdapter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_remote, null);

		// The host is cast once here and reused by showDevices as the adapter's context. Any other
		// host type throws ClassCastException.
		activity = (DeviceListActivity) getActivity();

		rootLayout = (LinearLayout) root.findViewById(R.id.framgent_remote_root);

		ImageButton btnRefresh = (ImageButton) root.findViewById(R.id.framgent_remote_btn_Scan);
		deviceListView = (ListView) root.findViewById(R.id.framgent_remote_listView1);
		noDeviceLayout = (LinearLayout) root.findViewById(R.id.framgent_remote_linearLayout_noDev);
		ImageView btnSetting = (ImageView) root.findViewById(R.id.framgent_remote_btn_Setting);

		btnRefresh.setOnClickListener(new RemoteRefreshClickListener(this));
		btnSetting.setOnClickListener(new RemoteSettingClickListener(this));

		// Called last, so every view field above is assigned before the devices are reloaded.
		activity.reloadDevices();

		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
