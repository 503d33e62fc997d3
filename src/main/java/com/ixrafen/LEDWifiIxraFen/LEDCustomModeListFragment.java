/*
 * Lists the saved custom modes and lets the user add, edit, delete or send one. onCreateView binds
 * the list, the add button and the empty view. onStart reloads the modes from LedModes every time
 * and attaches a new ModeListAdapter, which is given an action listener built on this fragment.
 * Sending fills a 16-slot color array from the mode's color items. It then picks a command builder
 * by deviceType and, for some types, minVersion. A direct send goes to every address; the remote
 * path goes through sendWithLoading to the first address only.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.adapter.ModeListAdapter;
import com.ixrafen.LEDWifiIxraFen.data.ModeColorItem;
import com.ixrafen.LEDWifiIxraFen.data.CustomMode;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;

import java.util.ArrayList;

public class LEDCustomModeListFragment extends LEDControlFragmentBase {

	ListView listView;
	Button addButton;
	TextView emptyView;
	ArrayList modes;
	ModeListAdapter modeAdapter;

	// opens the editor for a new custom mode
	void openAddMode() {
		Intent intent = new Intent(getActivity(), CustomEditModeActivity.class);
		Bundle arguments = getArguments();
		// getArguments returns the fragment's own bundle, and openEditMode writes the mode ID into
		// it. Without this removal, a new-mode editor would receive the ID of the last mode that
		// was edited.
		arguments.remove("modeUniID");
		arguments.putBoolean("IsRemoteControl", remoteControl);
		intent.putExtras(arguments);
		startActivity(intent);
	}

	// opens the editor for an existing custom mode
	void openEditMode(CustomMode mode) {
		Intent intent = new Intent(getActivity(), CustomEditModeActivity.class);
		Bundle arguments = getArguments();
		// The ID stays in the shared argument bundle until openAddMode removes it.
		arguments.putString("modeUniID", mode.getUniId());
		arguments.putBoolean("IsRemoteControl", remoteControl);
		intent.putExtras(arguments);
		startActivity(intent);
	}

	// sends the custom mode directly to the devices
	void sendCustomMode(CustomMode mode) {
		// Slot i takes the color item whose index is i+1, so items 1..16 fill slots 0..15 and a
		// missing index leaves 0. For example, a mode with items 1 and 3 sets colors[0] and
		// colors[2] and leaves colors[1] at 0.
		int[] colors = new int[16];
		int[] extra = new int[16];
		for (int index = 0; index < colors.length; index++) {
			ModeColorItem step = mode.findColorByIndex(index + 1);
			if (step != null) {
				colors[index] = step.getColorInt();
			}
		}
		// Every builder that takes the extra array receives it as 16 zeros.
		for (int index = 0; index < extra.length; index++) {
			extra[index] = 0;
		}
		int speed = mode.getSpeed();
		int transition = mode.getRunModeType();
		// Types 4 and 129 use the checksum builder when minVersion is 2 or below and
		// LedCommandBuilder otherwise. The other listed types always use one fixed builder, and
		// any unlisted type sends nothing.
		if (deviceType == 4 || deviceType == 129) {
			if (minVersion <= 2) {
				byte[] message = ChecksumCommandBuilder.getPixelColorCommand(colors, extra, speed, transition);
				DeviceManager.getInstance().sendToMany(addresses, message);
			} else {
				// The final false marks a direct send; the remote path passes true instead.
				byte[] message = LedCommandBuilder.getLedColorCommand(colors, extra, speed, transition, false);
				DeviceManager.getInstance().sendToMany(addresses, message);
			}
		} else if (deviceType == 51) {
			byte[] message = LedCommandBuilder.getLedColorCommand(colors, extra, speed, transition, false);
			DeviceManager.getInstance().sendToMany(addresses, message);
		} else if (deviceType == 68 || deviceType == 84 || deviceType == 21 || deviceType == 37) {
			byte[] message = LedCommandBuilder.getLedColorCommand(colors, extra, speed, transition, false);
			DeviceManager.getInstance().sendToMany(addresses, message);
		} else if (deviceType == 20) {
			// CommandBuilder takes no extra array, only colors, speed and transition.
			byte[] message = CommandBuilder.getPixelColorCommand(colors, speed, transition);
			DeviceManager.getInstance().sendToMany(addresses, message);
		} else if (deviceType == 1) {
			byte[] message = CommandBuilder.getPixelColorCommand(colors, speed, transition);
			DeviceManager.getInstance().sendToMany(addresses, message);
		}
	}

	// sends the custom mode through remote control
	void sendCustomModeRemote(CustomMode mode) {
		int[] colors = new int[16];
		int[] extra = new int[16];
		for (int index = 0; index < colors.length; index++) {
			ModeColorItem step = mode.findColorByIndex(index + 1);
			if (step != null) {
				colors[index] = step.getColorInt();
			}
		}
		for (int index = 0; index < extra.length; index++) {
			extra[index] = 0;
		}
		int speed = mode.getSpeed();
		int transition = mode.getRunModeType();
		// The remote path handles only these types, and any other type sends nothing. It always
		// sends to addresses[0] alone.
		if (deviceType == 4 || deviceType == 51 || deviceType == 129) {
			sendWithLoading(LedCommandBuilder.getLedColorCommand(colors, extra, speed, transition, true), addresses[0]);
		} else if (deviceType == 68 || deviceType == 84 || deviceType == 21 || deviceType == 37) {
			sendWithLoading(LedCommandBuilder.getLedColorCommand(colors, extra, speed, transition, true), addresses[0]);
		}
	}

	/**
	 * The mode is removed from storage by its unique ID first. The same object is then removed
	 * from the list the adapter shares, and the refresh makes the row disappear without a reload.
	 */
	void deleteMode(CustomMode mode) {
		LedModes.deleteCustomMode(getActivity(), mode.getUniId());
		modes.remove(mode);
		modeAdapter.notifyDataSetChanged();
	}

	/**
	 * Device replies are ignored on this screen.
	 */
	@Override
	public final void onBytes(byte[] arg0) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_custom_modelist, null);

		// listview
		listView = (ListView) contentView
				.findViewById(R.id.lstView);

		// add button
		addButton = (Button) contentView
				.findViewById(R.id.btnAdd);

		// empty view
		emptyView = (TextView) contentView
				.findViewById(R.id.tvempty);

		// The ListView shows this text view whenever the adapter has no rows.
		listView.setEmptyView(emptyView);

		// set listener
		listView.setOnItemClickListener(new CustomModeItemClickListener(this));
		addButton.setOnClickListener(new CustomModeRefreshClickListener(this));

		return contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Modes are reloaded here rather than once, so changes saved in CustomEditModeActivity show up
	 * when the user returns.
	 */
	@Override
	public void onStart() {
		// m set the listview source
		modes = LedModes.loadAllCustomModes(getActivity());
		// m set list adapter
		modeAdapter = new ModeListAdapter(getActivity());
		modeAdapter
				.setOnActionListener( new CustomModeActionListener(this));
		// deleteMode removes items from this same list object, so its removals are what the
		// adapter displays.
		modeAdapter.setModes(modes);
		listView.setAdapter(modeAdapter);
		super.onStart();
	}

}
