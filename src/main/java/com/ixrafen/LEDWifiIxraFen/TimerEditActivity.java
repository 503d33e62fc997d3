/*
 * Lets the user edit one LED timer entry, or create a new one, and then sends the whole timer list
 * to one or more devices. onCreate reads the device type, addresses, version, protocol, existing
 * timers and an optional edit id from the intent. It then picks the matching timer or builds a
 * default one for the device type, binds the views and listeners, and draws the entry with
 * showItem. The static helpers take the activity as an argument, so other classes can open pickers
 * seeded from editItem, redraw it, or save. On save, timerItems is copied, editItem is appended
 * when new, and the list is sent.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.UserControl.FishModePickerPopup;
import com.ixrafen.LEDWifiIxraFen.UserControl.CctPickerPopup2;
import com.ixrafen.LEDWifiIxraFen.UserControl.TimerModeFullPickerPopup;
import com.ixrafen.LEDWifiIxraFen.UserControl.TimerModePickerPopup;
import com.ixrafen.LEDWifiIxraFen.UserControl.ListPickerPopup;
import com.ixrafen.LEDWifiIxraFen.UserControl.RgbcwModePickerPopup;
import com.ixrafen.LEDWifiIxraFen.UserControl.TimerPickerPopup;
import com.ixrafen.LEDWifiIxraFen.UserControl.BrightnessPickerPopup;
import com.ixrafen.LEDWifiIxraFen.View.MySwitch;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TimerEditActivity extends LEDActivityBase
{
	LinearLayout rootLayout;

	Button cancelButton;
	Button saveButton;

	TextView titleView;

	TextView timeView;
	ImageButton timeButton;

	TextView dayInfoView;
	ImageButton weekButton;

	TextView rgbLabelView;
	TextView wwInfoView;

	TextView powerInfoView;
	MySwitch powerSwitch;

	TextView runModeView;
	TextView staticColorView;
	LinearLayout modeInfoLayout;
	ImageButton modeChangeButton;

	LinearLayout modeLayout;

	/**
	 * Target device addresses, taken from the "AddressList" extra and turned into an array.
	 */
	String[] addresses;

	/**
	 * The device type decides which bytes of a timer hold which channel, both when drawing and
	 * when picking defaults.
	 */
	int deviceType;
	int minDeviceVersion;
	int protocolType;

	/**
	 * Existing timers from the intent; saveTimers guards against this being null and reports an
	 * error instead.
	 */
	ArrayList<TimerDetailItem> timerItems;
	/**
	 * When found in timerItems this is the same object, so the shallow copies made in the save
	 * methods carry its current field values without appending it.
	 */
	TimerDetailItem editItem;
	/**
	 * True only when editItem was built here; the save methods append editItem just in this case,
	 * so an edited timer is not listed twice.
	 */
	boolean isNewItem;
	boolean isRemoteControl;

	TimerEditActivity self = this;

	/**
	 * Fills every view from the item: the time, then the day line, then the on/off state, then the
	 * mode summary, which depends on the mode code and on deviceType.
	 */
	private void showItem(TimerDetailItem item)
	{
		// Pads each number to two digits, e.g. hour 7, minute 5 gives "07:05".
		DecimalFormat format = new DecimalFormat("00");
		this.timeView.setText(String.valueOf(format.format(item.hour)) + ":"
				+ String.valueOf(format.format(item.minute)));

		boolean[] weekdays = item.getWeekdays();
		// With no weekday set, the timer is a one-shot date and year is stored as an offset from
		// 2000, e.g. year 24, month 3, day 9 gives "2024-03-09".
		if (TimerDetailItem.noneTrue(weekdays))
		{
			this.dayInfoView.setText(String.valueOf(format.format(item.year + 2000)) + "-"
					+ String.valueOf(format.format(item.month)) + "-"
					+ String.valueOf(format.format(item.day)));
		} else if (TimerDetailItem.allTrue(weekdays))
		{
			this.dayInfoView.setText(getString(R.string.TIMER_Every_Day));
		} else
		{
			// Index 0 is Monday through index 6 Sunday; all seven names are always written, and
			// unselected days are wrapped in a grey font tag so the HTML shows them dimmed.
			String text = "";
			for (int i = 0; i < weekdays.length; i++)
			{
				boolean isOpen = weekdays[i];
				String nameStr = "";
				if (i == 0)
					nameStr = String.valueOf(getString(R.string.TIMER_Mo)) + " ";
				else if (i == 1)
					nameStr = String.valueOf(getString(R.string.TIMER_Tu)) + " ";
				else if (i == 2)
					nameStr = String.valueOf(getString(R.string.TIMER_We)) + " ";
				else if (i == 3)
					nameStr = String.valueOf(getString(R.string.TIMER_Th)) + " ";
				else if (i == 4)
					nameStr = String.valueOf(getString(R.string.TIMER_Fr)) + " ";
				else if (i == 5)
					nameStr = String.valueOf(getString(R.string.TIMER_Sa)) + " ";
				else if (i == 6)
					nameStr = String.valueOf(getString(R.string.TIMER_Su)) + " ";

				if (isOpen)
					text += nameStr;
				else
					text += "<font color=\"#d9dce3\">" + nameStr + "</font>";
			}
			this.dayInfoView.setText(Html.fromHtml(text));

		}

		// A timer that turns the light off has no mode, so the whole mode section is hidden.
		if (!item.enabled)
		{
			this.powerSwitch.setChecked(false);
			this.modeLayout.setVisibility(View.GONE);
			this.powerInfoView.setText(R.string.TIMER_Will_Trun_OFF);
		} else
		{
			this.powerSwitch.setChecked(true);
			this.modeLayout.setVisibility(View.VISIBLE);
			this.powerInfoView.setText(R.string.TIMER_Will_Trun_ON);

			// Mode 0x00 leaves the info row INVISIBLE rather than GONE, so it still keeps its
			// space.
			if (item.mode != 0x00)
			{
				// These two mode codes are shown as raw channel levels stored in the speed,
				// brightness, colorIndex, direction and reserved bytes rather than as a named
				// mode.
				if (item.mode == 0x61 || item.mode == 0x41)
				{
					this.modeInfoLayout.setVisibility(View.VISIBLE);
					this.staticColorView.setVisibility(View.VISIBLE);
					this.rgbLabelView.setVisibility(View.VISIBLE);
					wwInfoView.setVisibility(View.VISIBLE);
					this.runModeView.setVisibility(View.GONE);

					// For these types speed holds WW and brightness CW. The & 0xff turns a signed
					// byte into 0..255, e.g. -1 becomes 255, which is 100%, and 128 becomes 0.502,
					// which rounds to 50%.
					if (this.deviceType == 0x22 || this.deviceType == 0x12
							|| this.deviceType == 0x42 || this.deviceType == 0x13
							|| this.deviceType == 0x32)
					{
						this.staticColorView.setVisibility(View.GONE);
						this.rgbLabelView.setVisibility(View.GONE);

						float ww = ((int) item.speed & 0xff) / 255.0f;
						float cw = ((int) item.brightness & 0xff) / 255.0f;
						String text = getString(R.string.TIMER_modeRunMode_CCT);
						text = text.replace("{WW}", String.valueOf(Math.round(ww * 100.0f)) + "%");
						text = text.replace("{CW}", String.valueOf(Math.round(cw * 100.0f)) + "%");
						this.wwInfoView.setText(text);
					} else if (this.deviceType == 0x33)
					{
						int r = (int) item.speed & 0xff;
						int g = (int) item.brightness & 0xff;
						int b = (int) item.colorIndex & 0xff;
						this.staticColorView.setBackgroundColor(Color.rgb(r, g, b));
						this.wwInfoView.setText("");
					} else if (this.deviceType == 0x15 || this.deviceType == 0x25)
					{
						int r = (int) item.speed & 0xff;
						int g = (int) item.brightness & 0xff;
						int b = (int) item.colorIndex & 0xff;
						int w1 = (int) item.direction & 0xff;
						int w2 = (int) item.reserved & 0xff;

						if (r > 0 || g > 0 || b > 0)
						{
							this.staticColorView.setBackgroundColor(Color.rgb(r, g, b));
							this.wwInfoView.setText("");
						} else
						{
							this.staticColorView.setVisibility(View.GONE);
							this.rgbLabelView.setVisibility(View.GONE);

							String text = self.getString(R.string.TIMER_modeRunMode_CCT);
							text = text.replace("{WW}", String.valueOf(String.valueOf(Math.round((w1 / 255.0f) * 100.0f))) + "%");
							text = text.replace("{CW}", String.valueOf(String.valueOf(Math.round((w2 / 255.0f) * 100.0f))) + "%");
							this.wwInfoView.setText(text);
						}
					} else if (this.deviceType == 0x31)
					{
						this.staticColorView.setVisibility(View.GONE);
						this.rgbLabelView.setVisibility(View.GONE);

						float brightness = ((int) item.direction & 0xff) / 255.0f;
						this.wwInfoView.setText(String.valueOf(this.getString(R.string.str_Brightness)) + ":"
								+ String.valueOf(Math.round(brightness * 100.0f)) + "%");
					} else
					{
						int r = (int) item.speed & 0xff;
						int g = (int) item.brightness & 0xff;
						int b = (int) item.colorIndex & 0xff;
						this.staticColorView.setBackgroundColor(Color.rgb(r, g, b));

						float ww = ((int) item.direction & 0xff) / 255.0f;
						this.wwInfoView.setText(String.valueOf((((this.getString(R.string.TIMER_WW_Lable)) + " ")))
								+ String.valueOf(Math.round(ww * 100.0f)) + "%");
					}

				} else
				{
					// Other modes are looked up by name in a table chosen by device type. Types
					// not listed here leave value null, and the info row becomes INVISIBLE.
					TaggedValue value = null;
					if (deviceType == 0x04 || deviceType == 0x33 ||
							deviceType == 0x14 || deviceType == 0x44 ||
							deviceType == 0x25 || deviceType == 0x54)
					{
						value = LedModes.findLocalizedMode(item.mode, this);
					} else if (deviceType == 0x80)
					{
						value = LedModes.findPresetMode(item.mode);
					} else if (deviceType == 0x81)
					{
						value = LedModes.findDefaultMode(item.mode);
					}

					if (value != null)
					{
						this.modeInfoLayout.setVisibility(View.VISIBLE);
						this.staticColorView.setVisibility(View.GONE);
						this.rgbLabelView.setVisibility(View.GONE);
						wwInfoView.setVisibility(View.GONE);
						this.runModeView.setVisibility(View.VISIBLE);
						this.runModeView.setText(value.text);
					} else
					{
						this.modeInfoLayout.setVisibility(View.INVISIBLE);
					}
				}
			} else
			{
				this.modeInfoLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The picker starts at the item's current hour and minute and is anchored to the root layout.
	 */
	static void showTimePicker(TimerEditActivity activity)
	{
		TimerPickerPopup picker = new TimerEditPairListener(activity, activity);
		picker.setTime(activity.editItem.hour, activity.editItem.minute);
		picker.show(activity.rootLayout);
	}

	static void refreshItem(TimerEditActivity activity, TimerDetailItem item)
	{
		activity.showItem(item);
	}

	/**
	 * Sends the full list to a single address. A null timerItems shows error code 4 and sends
	 * nothing. The copy keeps timerItems itself unchanged when a new item is appended. Types 0x15
	 * and 0x25 get getTimerCommand, and all others get getTimerSwitchCommand with true.
	 * TimerEditSaveCallback receives the outcome.
	 */
	static void saveTimers(TimerEditActivity activity, String address)
	{
		if (activity.timerItems == null)
		{
			activity.showErrorByCode("Save failed", 4, "");
		} else
		{
			ArrayList<TimerDetailItem> list = new ArrayList<>(activity.timerItems);
			if (activity.isNewItem)
			{
				list.add(activity.editItem);
			}
			activity.showProgressDialog(activity.getString(R.string.txt_Loading));
			// RGB+CCT devices use their own timer command layout
			CloudApi.sendDataAsync(address,
					activity.deviceType != 0x15 && activity.deviceType != 0x25 ? LedCommandBuilder.getTimerSwitchCommand(list, true)
							: LedCommandBuilder.getTimerCommand(list), 4, new TimerEditSaveCallback(activity));
		}
	}

	/**
	 * Builds the list the same way as saveTimers but without the null check, then hands it and the
	 * addresses to TimerEditSaveTask, run with an empty argument array.
	 */
	static void saveTimersToDevices(TimerEditActivity activity, String[] deviceAddresses)
	{
		ArrayList<TimerDetailItem> list = new ArrayList<>(activity.timerItems);
		if (activity.isNewItem)
		{
			list.add(activity.editItem);
		}
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		new TimerEditSaveTask(activity, list, deviceAddresses).execute(new String[0]);
	}

	/**
	 * Tags run from 1 (Monday) to 7 (Sunday), and each flag is read from weekdays[tag - 1],
	 * matching the index order used in showItem.
	 */
	static void showRepeatPicker(TimerEditActivity activity)
	{
		ArrayList<TaggedValue> list = new ArrayList<>();
		boolean[] weekdays = activity.editItem.getWeekdays();
		for (int i = 1; i <= 7; i++)
		{
			String name = "";
			switch (i)
			{
				case 1:
					name = activity.getString(R.string.TIMER_Monday);
					break;
				case 2:
					name = activity.getString(R.string.TIMER_Tuesday);
					break;
				case 3:
					name = activity.getString(R.string.TIMER_Wednesday);
					break;
				case 4:
					name = activity.getString(R.string.TIMER_Thursday);
					break;
				case 5:
					name = activity.getString(R.string.TIMER_Friday);
					break;
				case 6:
					name = activity.getString(R.string.TIMER_Saturday);
					break;
				case 7:
					name = activity.getString(R.string.TIMER_Sunday);
					break;
				default:
					break;
			}
			TaggedValue value = new TaggedValue(i, name);
			value.setFlag(weekdays[i - 1]);
			list.add(value);
		}
		ListPickerPopup popup = new TimerEditDaysListener(activity, activity);
		popup.setTitle(activity.getString(R.string.TIMER_EditRepeat));
		popup.setItems(list);
		popup.show(activity.rootLayout);
	}

	/**
	 * The picker gets deviceType and protocolType, so the modes it offers can depend on the
	 * device.
	 */
	static void showModePicker(TimerEditActivity activity)
	{
		TimerModeFullPickerPopup popup = new TimerEditFiveByteListener(activity, activity, activity.deviceType, activity.protocolType);
		popup.setTitle(activity.getString(R.string.TIMER_EditMode_Title));
		popup.show(activity.rootLayout);
	}

	static void showColorModePicker(TimerEditActivity activity)
	{
		TimerModePickerPopup popup = new TimerEditFourByteListener(activity, activity, activity.deviceType, activity.protocolType);
		popup.setTitle(activity.getString(R.string.TIMER_EditMode_Title));
		popup.show(activity.rootLayout);
	}

	/**
	 * Seeds the picker with the same fractions that showItem displays, e.g. speed -1 gives ww 1.0.
	 */
	static void showCctModePicker(TimerEditActivity activity)
	{
		float ww = ((int) activity.editItem.speed & 0xff) / 255.0f;
		float cw = ((int) activity.editItem.brightness & 0xff) / 255.0f;
		CctPickerPopup2 popup = new TimerEditTwoByteListener(activity, activity, activity.deviceType, activity.protocolType, ww, cw);
		popup.setTitle(activity.getString(R.string.TIMER_EditMode_Title));
		popup.show(activity.rootLayout);
	}

	static void showRgbwModePicker(TimerEditActivity activity)
	{
		RgbcwModePickerPopup popup = new TimerEditSixByteListener(activity, activity, activity.deviceType, activity.protocolType);
		popup.setTitle(activity.getString(R.string.TIMER_EditMode_Title));
		popup.show(activity.rootLayout);
	}

	/**
	 * Unlike the other pickers, this one is given no device type or protocol.
	 */
	static void showBasicModePicker(TimerEditActivity activity)
	{
		FishModePickerPopup popup = new TimerEditFourByteNoValueListener(activity, activity);
		popup.setTitle(activity.getString(R.string.TIMER_EditMode_Title));
		popup.show(activity.rootLayout);
	}

	/**
	 * The start value is the direction byte, the same byte showItem shows as brightness for type
	 * 0x31.
	 */
	static void showWhiteModePicker(TimerEditActivity activity)
	{
		float white = ((int) activity.editItem.direction & 0xff) / 255.0f;
		BrightnessPickerPopup popup = new TimerEditOneByteListener(activity, activity, activity.deviceType, activity.protocolType, white);
		popup.setTitle(activity.getString(R.string.TIMER_EditMode_Title));
		popup.show(activity.rootLayout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timer_edit);

		// Defaults apply when an extra is absent: type 0x00, version 0xff, protocol 0x03, remote
		// control false.
		deviceType = getIntent().getIntExtra("DeviceType", 0x00);
		ArrayList<String> addressArrayList = getIntent().getStringArrayListExtra("AddressList");
		this.addresses = new String[addressArrayList.size()];
		this.addresses = addressArrayList.toArray(this.addresses);
		minDeviceVersion = getIntent().getIntExtra("MinDeviceVersion", 0xff);
		protocolType = getIntent().getIntExtra("ProtocalType", 0x03);
		timerItems = getIntent().getParcelableArrayListExtra("TimerItems");
		isRemoteControl = getIntent().getBooleanExtra("IsRemoteControl", false);

		isNewItem = false;

		String editUniID = getIntent().getStringExtra("EditUniID");

		TimerDetailItem candidate = null;
		// Case-insensitive uuid match; the first match wins.
		if (editUniID != null)
		{
			for (TimerDetailItem item : timerItems)
			{
				if (item.uuid.equalsIgnoreCase(editUniID))
				{
					candidate = item;
					break;
				}
			}
		}

		editItem = candidate;

		// A missing id or an id with no match both start a new timer.
		if (editUniID == null || editItem == null)
		{
			// new
			if (deviceType == 0x14 && minDeviceVersion <= 0x02)
			{
				editItem = TimerDetailItem.createDefaultTimerItem();
			} else
			{
				// A byte of -1 shows as 255, i.e. 100%. So these types start at WW 100% and CW
				// 100%, the next group at WW 100% and CW 0%, and 0x31 at 100% brightness in
				// direction with RGB zeroed.
				if (deviceType == 0x12 || deviceType == 0x42)
				{
					editItem = TimerDetailItem.createDefaultDeviceLightItem();
					editItem.speed = -1;
					editItem.brightness = -1;
				} else if (deviceType == 0x13 || deviceType == 0x22 || deviceType == 0x32)
				{
					editItem = TimerDetailItem.createDefaultDeviceLightItem();
					editItem.speed = -1;
					editItem.brightness = 0;
				} else if (deviceType == 0x31)
				{
					editItem = TimerDetailItem.createDefaultDeviceLightItem();
					editItem.speed = 0;
					editItem.brightness = 0;
					editItem.colorIndex = 0;
					editItem.direction = -1;
				} else
				{
					editItem = TimerDetailItem.createDefaultDeviceLightItem();
				}
			}

			isNewItem = true;
		}

		// Without a DeviceManager instance, the user is sent back to the device list with the back
		// stack cleared, and the method returns before any view is bound.
		if (DeviceManager.getInstance() == null)
		{
			Intent intent = new Intent(this, DeviceListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction("BackClearTopAndScan");
			startActivity(intent);
			finish();
			return;
		}

		rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);

		this.cancelButton = (Button) findViewById(R.id.btnCancel);
		this.saveButton = (Button) findViewById(R.id.btnSave);

		this.titleView = (TextView) findViewById(R.id.tvTitle);

		this.timeView = (TextView) findViewById(R.id.tvTime);
		this.timeButton = (ImageButton) findViewById(R.id.btnTime);

		this.dayInfoView = (TextView) findViewById(R.id.tvDayInfo);
		this.weekButton = (ImageButton) findViewById(R.id.btnWeekInfo);

		this.powerInfoView = (TextView) findViewById(R.id.tvPowerInfo);
		this.powerSwitch = (MySwitch) findViewById(R.id.switchPower);

		this.runModeView = (TextView) findViewById(R.id.tvRunMode);
		this.staticColorView = (TextView) findViewById(R.id.tvStaticColor);
		this.rgbLabelView = (TextView) findViewById(R.id.tvRGBLable);
		this.wwInfoView = (TextView) findViewById(R.id.tvWWInfo);

		this.modeInfoLayout = (LinearLayout) findViewById(R.id.layoutToModeInfo);
		this.modeChangeButton = (ImageButton) findViewById(R.id.btnModeChange);
		this.modeLayout = (LinearLayout) findViewById(R.id.layoutMode);

		// Hidden until showItem decides which of them the mode and device type need.
		this.staticColorView.setVisibility(View.GONE);
		this.rgbLabelView.setVisibility(View.GONE);
		this.wwInfoView.setVisibility(View.GONE);

		this.powerSwitch.setOnCheckedChangeListener(new TimerEditCheckedListener(this));

		timeButton.setOnClickListener(new TimerEditPickerClickListener(this));

		this.weekButton.setOnClickListener(new TimerEditRepeatClickListener(this));

		this.modeChangeButton.setOnClickListener(new TimerEditConfirmClickListener(this));

		this.cancelButton.setOnClickListener(new TimerEditCancelClickListener(this));
		this.saveButton.setOnClickListener(new TimerEditDeleteClickListener(this));

		// Draws the starting state; it must run after all views are bound, since showItem writes
		// to them.
		showItem(editItem);
	}
}
