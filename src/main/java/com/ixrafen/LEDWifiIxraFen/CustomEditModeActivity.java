/*
 * Screen for creating or editing a custom colour mode made of a colour grid, a speed and a run
 * type. onCreate reads the target devices and an optional mode id from the intent, loads that mode
 * or creates a new named one, and fills the name field, slider, radio group and colour grid from
 * it. saveMode writes the widgets back into the same CustomMode object, adds colour items for
 * slots that had none, stores the mode and its items, and closes. sendMode builds a command for
 * local devices according to device type and minimum device version.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.View.Color16View;
import com.ixrafen.LEDWifiIxraFen.data.CustomMode;
import com.ixrafen.LEDWifiIxraFen.data.CustomModeDao;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;
import com.ixrafen.LEDWifiIxraFen.data.ModeColorItemDao;
import com.ixrafen.LEDWifiIxraFen.data.ModeColorItem;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import smb.android.controls.AutofitTextView;
import smb.android.controls.SMBActivityBase;

public class CustomEditModeActivity extends SMBActivityBase {
    ImageButton backButton;
    AutofitTextView titleView;
    Button saveButton;
    EditText nameEdit;
    Color16View colorView;
    RadioGroup modeGroup;
    RadioButton gradualRadio, jumpRadio, strobeRadio;
    TextView speedValueText;
    SeekBar speedSeekBar;
    String title;
    int deviceType;
    boolean isRemoteControl;
    /**
     * Filled from the "MinDeviceVersion" extra, and 255 when that extra is absent.
     */
    int minDeviceVersion = 255;
    String[] addresses;
    /**
     * Set in onCreate and shared by populateUi and saveMode, so saving edits this same object.
     */
    CustomMode modeData;


    /**
     * Maps the checked radio button to a LedModes constant; with none of the three checked it
     * returns MODE_DEFAULT.
     */
    final int getSelectedMode() {
        if (modeGroup.getCheckedRadioButtonId() == R.id.rb_Gradual)
            return LedModes.MODE_GRADUAL;
        else if (modeGroup.getCheckedRadioButtonId() == R.id.rb_Juimp)
            return LedModes.MODE_JUMP;
        else if (modeGroup.getCheckedRadioButtonId() == R.id.rb_Strobe)
            return LedModes.MODE_STROBE;
        else return LedModes.MODE_DEFAULT;
    }

    /**
     * 按设备类型把当前编辑的模式发送到本地设备
     */
    static void sendMode(CustomEditModeActivity activity) {
        // Under remote control this method sends nothing.
        if (!activity.isRemoteControl) {
            // A second colour array of zeros, passed where a builder takes two colour sets.
            int[] emptyColors = new int[16];
            for (int i = 0; i < emptyColors.length; i++) {
                emptyColors[i] = 0;
            }
            int[] colors = activity.colorView.getColors();
            int speed = activity.speedSeekBar.getProgress();
            int mode = activity.getSelectedMode();
            // Dispatch by device type: 4 and 129 use the checksum pixel command when
            // minDeviceVersion is at most 2 and the LED colour command otherwise. Types 51, 68,
            // 84, 21 and 37 use the LED colour command, types 20 and 1 use the pixel command with
            // one colour array, and any other type sends nothing.
            if (activity.deviceType != 4 && activity.deviceType != 129) {
                if (activity.deviceType == 51) {
                    byte[] data = LedCommandBuilder.getLedColorCommand(colors, emptyColors, speed, mode, false);
                    DeviceManager.getInstance().sendToMany(activity.addresses, data);
                    return;
                }
                if (activity.deviceType != 68 && activity.deviceType != 84 && activity.deviceType != 21 && activity.deviceType != 37) {
                    if (activity.deviceType == 20) {
                        byte[] data = CommandBuilder.getPixelColorCommand(colors, speed, mode);
                        DeviceManager.getInstance().sendToMany(activity.addresses, data);
                        return;
                    }
                    if (activity.deviceType == 1) {
                        byte[] data = CommandBuilder.getPixelColorCommand(colors, speed, mode);
                        DeviceManager.getInstance().sendToMany(activity.addresses, data);
                    }
                    return;
                }
                byte[] data = LedCommandBuilder.getLedColorCommand(colors, emptyColors, speed, mode, false);
                DeviceManager.getInstance().sendToMany(activity.addresses, data);
                return;
            }
            // For example, type 4 with version 2 takes the checksum builder, and with version 3
            // the LED builder.
            if (activity.minDeviceVersion <= 2) {
                byte[] data = ChecksumCommandBuilder.getPixelColorCommand(colors, emptyColors, speed, mode);
                DeviceManager.getInstance().sendToMany(activity.addresses, data);
                return;
            }
            byte[] data = LedCommandBuilder.getLedColorCommand(colors, emptyColors, speed, mode, false);
            DeviceManager.getInstance().sendToMany(activity.addresses, data);
            return;
        }
    }

    private void populateUi(CustomMode mode) {
        // The name is read from modeData, which onCreate passes in as mode, so both refer to the
        // same object.
        nameEdit.setText(modeData.getItemName());
        speedSeekBar.setProgress(mode.getSpeed());
        speedValueText.setText(String.valueOf(mode.getSpeed()));
        // A run type that matches none of the three leaves the already checked radio selected;
        // onCreate checks Gradual first.
        if (mode.getRunModeType() == LedModes.MODE_GRADUAL)
            gradualRadio.setChecked(true);
        else if (mode.getRunModeType() == LedModes.MODE_JUMP)
            jumpRadio.setChecked(true);
        else if (mode.getRunModeType() == LedModes.MODE_STROBE)
            strobeRadio.setChecked(true);
        int[] colors = colorView.getColors();
        // Colour items are numbered from 1, so slot 0 takes item 1 and slot 15 takes item 16.
        // Slots with no matching item keep the colour the view already has.
        for (int i = 0; i < colors.length; i++) {
            ModeColorItem color = mode.findColorByIndex(i + 1);
            if (color != null) {
                colorView.setColor(i, color.getColorInt());
            }
        }
    }

    /**
     * 保存当前编辑的模式并关闭
     */
    static void saveMode(CustomEditModeActivity activity) {
        // The mode's name, speed and run type are overwritten from the widgets before anything is
        // stored.
        activity.modeData.setItemName(activity.nameEdit.getText().toString());
        activity.modeData.setSpeed(activity.speedSeekBar.getProgress());
        activity.modeData.setRunModeType(activity.getSelectedMode());
        int[] colors = activity.colorView.getColors();
        // Uses the same 1-based matching as populateUi: existing items are updated in place.
        // Missing items are created with the slot's number and the mode's unique id and appended,
        // so saving a new mode gives it one item per slot.
        for (int i = 0; i < colors.length; i++) {
            ModeColorItem color = activity.modeData.findColorByIndex(i + 1);
            if (color != null) {
                color.setColorInt(colors[i]);
            } else {
                ModeColorItem newColor = LedModes.createColorItem(colors[i], i + 1, activity.modeData.getUniId());
                activity.modeData.items.add(newColor);
            }
        }
        // The mode is saved first, then its colour items.
        new CustomModeDao(activity).save(activity.modeData);
        new ModeColorItemDao(activity).saveAll(activity.modeData.items);
        Toast.makeText(activity, activity.getString(R.string.str_SaveSuccessfull), Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_mode);
        // Without a DeviceManager the screen hands off to the device list, clearing the activities
        // above it and requesting the rescan action; none of the views are set up.
        if (DeviceManager.getInstance() == null) {
            Intent intent = new Intent(this, DeviceListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("BackClearTopAndScan");
            startActivity(intent);
            finish();
        } else {
            backButton = (ImageButton) findViewById(R.id.btnBack);
            titleView = (AutofitTextView) findViewById(R.id.tvTitle);
            saveButton = (Button) findViewById(R.id.btnSave);
            nameEdit = (EditText) findViewById(R.id.txtName);
            colorView = (Color16View) findViewById(R.id.colorView1);
            modeGroup = (RadioGroup) findViewById(R.id.radioGroup1);
            gradualRadio = (RadioButton) findViewById(R.id.rb_Gradual);
            jumpRadio = (RadioButton) findViewById(R.id.rb_Juimp);
            strobeRadio = (RadioButton) findViewById(R.id.rb_Strobe);
            speedValueText = (TextView) findViewById(R.id.tvSpeedValue);
            speedSeekBar = (SeekBar) findViewById(R.id.seekBarSpeed);
            speedSeekBar.setOnSeekBarChangeListener(speedChangeListener);

            backButton.setOnClickListener(new CloseClickListener(this));
            saveButton.setOnClickListener(new CustomEditModeClickListener(this));
            // Gradual is checked before the listener is attached, so this default selection does
            // not reach the listener.
            modeGroup.check(R.id.rb_Gradual);
            modeGroup.setOnCheckedChangeListener(new CustomEditModeCheckedListener(this));

            colorView.setColorListener(new CustomEditModeActionListener(this));

            Intent intent = getIntent();
            ArrayList addressList = intent.getStringArrayListExtra("AddressList");
            addresses = new String[addressList.size()];
            addresses = (String[]) addressList.toArray(addresses);
            title = intent.getStringExtra("Title");
            deviceType = intent.getIntExtra("DeviceType", 0);
            minDeviceVersion = intent.getIntExtra("MinDeviceVersion", 255);
            isRemoteControl = intent.getBooleanExtra("IsRemoteControl", false);
            String modedId = intent.getStringExtra("modeUniID");
            // A non-empty "modeUniID" means an existing mode is being edited and leaves the title
            // blank; otherwise the title reads as a new mode.
            if (modedId != null && !modedId.equals("")) {
                titleView.setText("");
            } else {
                titleView.setText(getString(R.string.java_Newmode));
            }
            if (modedId != null && !modedId.equalsIgnoreCase(""))
                modeData = LedModes.loadCustomMode(this, modedId);
            // Also reached when an id was given but loading returned null. The new mode is named
            // with the custom mode text plus month, day, hour and minute, where the hour uses the
            // 12-hour pattern.
            if (modeData == null) {
                SimpleDateFormat d = new SimpleDateFormat("MM-dd hh:mm");
                modeData = LedModes.createCustomMode(getString(R.string.str_custom_mode) + d.format(new Date()));
            }
            populateUi(modeData);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Field initialisers run when the activity object is constructed, before onCreate, so this
     * listener already exists when onCreate attaches it.
     */
    SeekBar.OnSeekBarChangeListener speedChangeListener = new SeekBarListener(this);

}
