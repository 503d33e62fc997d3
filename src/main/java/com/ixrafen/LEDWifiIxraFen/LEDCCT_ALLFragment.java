/*
 * Lets the user set warm and cool white levels for one or more lights. It inflates the CCT layout,
 * wires a brightness wheel, two buttons and a seek bar to listener classes that receive the
 * fragment, and starts both percent labels at 100%. The static helpers take the fragment as an
 * argument and scale each level by an overall brightness. The result is shown as a rounded
 * percent, or, for deviceType 18 only, sent as a 0 to 255 value, either to every address through
 * DeviceManager or to the first address via sendWithLoading.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.View.BorderTextView;
import com.ixrafen.LEDWifiIxraFen.View.HSVBrightnessWheel;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;

public class LEDCCT_ALLFragment extends LEDControlFragmentBase {
	HSVBrightnessWheel hsvWheel;
	BorderTextView warmPreview;
	BorderTextView coolPreview;
	TextView lightValueView;
	TextView warmValueView;
	TextView coolValueView;
	SeekBar seekBar;
	ImageButton blackButton;
	ImageButton warmButton;

	/**
	 * Bytes from the device are ignored; this screen never reads device state back.
	 */
	@Override
	public final void onBytes(byte[] b) {
	}

	/**
	 * Both fields start at half, but the first label update passes 1.0 directly rather than these
	 * fields.
	 */
	float warmLevel = 0.5f;
	float coolLevel = 0.5f;

	private void showPercents(float warmLevel, float coolLevel, float level) {
		// Example: warmLevel 0.5 and level 0.8 give Math.round(40.0) = 40, shown as "40%".
		this.warmValueView
				.setText(String.valueOf(String.valueOf(Math.round(warmLevel
						* level * 100)))
						+ "%");
		this.coolValueView
				.setText(String.valueOf(String.valueOf(Math.round(coolLevel
						* level * 100)))
						+ "%");
	}

	static void updatePercents(LEDCCT_ALLFragment fragment, float warmLevel,
			float coolLevel, float level) {
		fragment.showPercents(warmLevel, coolLevel, level);
	}

	// 通过连接管理发送冷暖值,仅限类型18的设备
	static void sendLevels(LEDCCT_ALLFragment fragment, float warmLevel,
			float coolLevel, float level) {
		// Example: warmLevel 0.5 and level 1.0 give Math.round(127.5) = 128; inputs in 0..1 keep
		// the result within 0..255.
		int warm = Math.round(warmLevel * level * 255.0f);
		int cool = Math.round(coolLevel * level * 255.0f);
		// For other device types the values are computed but nothing is sent.
		if (fragment.deviceType == 18) {
			byte[] command = LedCommandBuilder.getColorTempWarmCommand(warm, cool, false);
			DeviceManager.getInstance().sendToMany(fragment.addresses, command);
		}
	}

	// 直接发送冷暖值到第一个设备,仅限类型18的设备
	static void sendLevelsDirect(LEDCCT_ALLFragment fragment, float warmLevel,
			float coolLevel, float level) {
		int warm = Math.round(warmLevel * level * 255.0f);
		int cool = Math.round(coolLevel * level * 255.0f);
		if (fragment.deviceType == 18) {
			// Passes true as the builder's last flag where sendLevels passes false. addresses must
			// have at least one element, or index 0 throws.
			fragment.sendWithLoading(LedCommandBuilder.getColorTempWarmCommand(warm, cool, true),
					fragment.addresses[0]);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutInflater newInflater = LayoutInflater.from(this.getActivity());
		// Inflating with a null parent means the layout root's own layout parameters are not
		// applied.
		View currentView = newInflater.inflate(R.layout.fragment_cct_all, null);

		// 绑定界面元素
		this.hsvWheel = (HSVBrightnessWheel) currentView
				.findViewById(R.id.hSVCoolColor);
		this.warmPreview = (BorderTextView) currentView
				.findViewById(R.id.tvWarmPrivew);
		this.coolPreview = (BorderTextView) currentView
				.findViewById(R.id.tvCoolPrivew);
		this.lightValueView = (TextView) currentView
				.findViewById(R.id.tvLightValue);
		this.warmValueView = (TextView) currentView
				.findViewById(R.id.tvWarmValue);
		this.coolValueView = (TextView) currentView
				.findViewById(R.id.tvCoolValue);
		this.seekBar = (SeekBar) currentView
				.findViewById(R.id.seekBar);
		this.blackButton = (ImageButton) currentView
				.findViewById(R.id.imgbtnBlack);
		this.warmButton = (ImageButton) currentView
				.findViewById(R.id.imgbtnWarm);

		// 绑定界面元素事件
		this.hsvWheel
				.setOnAngleChangedListener(new CCTSliderListener(LEDCCT_ALLFragment.this));
		this.blackButton.setOnClickListener(new CCTZeroClickListener(LEDCCT_ALLFragment.this));
		this.warmButton.setOnClickListener(new CCTMaxClickListener(LEDCCT_ALLFragment.this));
		this.seekBar.setOnSeekBarChangeListener(new CctSeekBarListener(LEDCCT_ALLFragment.this));

		// 更新lightValue百分比显示
		this.showPercents(1.0f, 1.0f, 1.0f);

		return currentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
