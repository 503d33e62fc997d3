/*
 * Brightness screen for one or more LED devices. On create it binds the views and hides the timer
 * button when the lowest device sub-mode is under 2. For local control it then asks the first
 * address for its current state, using a task chosen by protocol type. onBrightnessReport and
 * onStateUpdate map a reported value onto the label, the slider and the power buttons.
 * sendBrightness and sendPower build a command per device type or protocol and send it to every
 * address, or to the first address through the cloud when control is remote.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.View.VerticalSeekBar;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceSettings;

/**
 * 亮度控制
 */

public class CtrlLEDBrightnessActivity extends ControlLEDBaseActivity {
    CtrlLEDBrightnessActivity activity2 = this;
    ImageButton brightnessButton = null;
    ImageButton timerButton = null;
    /**
     * Shadows the String title of the base class, which holds the intent text; super.title is used
     * below to fill this view.
     */
    TextView title = null;
    ImageButton powerOnBtn = null;
    ImageButton powerOffBtn = null;
    ProgressBar progressBar = null;
    VerticalSeekBar verticalSeekBar;
    TextView tvBrightness;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ctr_brightness);

        brightnessButton = (ImageButton) findViewById(R.id.btnMenu);
        timerButton = (ImageButton) findViewById(R.id.btnClock);
        title = (TextView) findViewById(R.id.tvTitle);
        powerOnBtn = (ImageButton) findViewById(R.id.btnPowerOn);
        powerOffBtn = (ImageButton) findViewById(R.id.btnPowerOff);
        progressBar = (ProgressBar) findViewById(R.id.progBarPowering);
        progressBar.setVisibility(View.GONE);
        verticalSeekBar = (VerticalSeekBar)findViewById(R.id.mySeekBarBrightness);
        tvBrightness = (TextView)findViewById(R.id.tvBrightness);

        brightnessButton.setOnClickListener(new BrightnessConfirmClickListener(this));
        timerButton.setOnClickListener(new BrightnessActionClickListener(this));
        powerOnBtn.setOnClickListener(new BrightnessOffClickListener(this));
        powerOffBtn.setOnClickListener(new CtrlBrightnessClickListener(this));

        verticalSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));

        if (minVersion < 2)
        {
            timerButton.setVisibility(View.GONE);
        }

        // The label shows 100% until a device report replaces it.
        tvBrightness.setText(getString(R.string.str_Brightness) + ":100%");

        title.setText(super.title);
        // The state is loaded on open only under local control, and only when the first address is
        // a known device; otherwise the screen keeps its defaults.
        if (!isRemoteControl) {
            DeviceInfo sw = DeviceManager.getInstance().findDeviceByName(addresses[0]);
            if (sw != null) {
                // Protocol 2 loads brightness with LoadBrightnessTask, and any other protocol
                // queries status with ControlStatusTask; both show the loading dialog first.
                if (protocolType==2) {
                    String address = sw.getName();
                    this.showProgressDialog(getString(R.string.txt_Loading));
                    new LoadBrightnessTask(this).execute(address);
                } else {
                    String address = sw.getName();
                    this.showProgressDialog(getString(R.string.txt_Loading));
                    new ControlStatusTask(this).execute(address);
                }
            }
        }
    }

    /**
     * 发送亮度（0~1）
     */
    static void sendBrightness(CtrlLEDBrightnessActivity activity, float brightness) {
        // Brightness 0..1 is scaled to a byte, so 0.5 gives round(127.5) = 128. Device type 49
        // gets it through an RGB switch command with zero colour channels, and every other type
        // gets the three-byte frame.
        if (activity.deviceType == 49) {
            byte[] data = LedCommandBuilder.getRgbSwitchCommand(0, 0, 0, Math.round(brightness * 255f), false);
            DeviceManager.getInstance().sendToMany(activity.addresses, data);
        } else {
            // 0x56, 亮度, 0xAA
            byte[] data = {86, (byte) Math.round(brightness * 255f), -86};
            DeviceManager.getInstance().sendToMany(activity.addresses, data);
        }
    }

    /**
     * 跳转定时器
     */
    protected final void openTimerList() {
        Intent intent = new Intent(this, TimerListActivity.class);
        // Copies all of this screen's extras, so the timer list receives the same addresses, title
        // and flags.
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
    }

    /**
     * Brightness
     */
    public final void onBrightnessReport(DeviceSettings settings) {
        // A value of 0..255 becomes a percentage: 128 gives round(50.2) = 50, and the same number
        // drives the slider.
        int progress = Math.round(settings.getValue() / 255f * 100);
        tvBrightness.setText(getString(R.string.str_Brightness) + ":" + progress +"%");
        verticalSeekBar.setProgress(progress);
        this.updatePowerState(settings.getEnabled());
    }

    @Override
    protected final void onStateUpdate(ByteSettings settings) {
        // The byte is masked with 0xFF so it is read as unsigned; a byte of -1 counts as 255 and
        // shows 100%.
        int progress = Math.round(((int)settings.seventhByte & 0xFF)/ 255f * 100);
        tvBrightness.setText(getString(R.string.str_Brightness) + ":" + progress +"%");
        verticalSeekBar.setProgress(progress);
        this.updatePowerState(settings.getEnabled());
    }

    /**
     * 控制图标按钮
     * @param powerOn
     */
    @Override
    public final void updatePowerState(boolean powerOn) {
        // Exactly one of the two power buttons is visible at a time.
        if (powerOn) {
            powerOnBtn.setVisibility(View.VISIBLE);
            powerOffBtn.setVisibility(View.GONE);
        } else {
            powerOnBtn.setVisibility(View.GONE);
            powerOffBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭当前Activity
     */
    protected final void closeScreen() {
        activity2.finish();
    }

    /**
     * Send
     */
    protected final void sendPower(boolean value) {
        // Remote control sends only to the first address through the cloud, with the loading
        // dialog shown and the reply handled by PowerToggleCallback.
        if (isRemoteControl) {
            //远程控制方式
            showProgressDialog(getString(R.string.txt_Loading));
            String addr = addresses[0];
            // The second argument is true here and false for the local LED command in the last
            // branch below.
            byte[] data = LedCommandBuilder.getPowerCommand(value, true);
            CloudApi.sendDataAsync(addr, data, 4, new PowerToggleCallback(this, value));
        } else {
            DeviceManager dm = DeviceManager.getInstance();
            // With no DeviceManager nothing is sent and the buttons stay as they were.
            if (dm != null) {
                byte[] data;
                // Local sends go to every address; protocols 2 and 1 have their own builders, and
                // any other protocol uses the LED builder. The buttons are switched right after
                // sending, without waiting for a reply.
                if(protocolType ==2){
                    data = CommandBuilder.getPowerCommand(value);
                    dm.sendToMany(addresses, data);
                    this.updatePowerState(value);
                }else if(protocolType ==1) {
                    data = ChecksumCommandBuilder.getPowerCommand(value);
                    dm.sendToMany(addresses, data);
                    this.updatePowerState(value);
                }else {
                    data = LedCommandBuilder.getPowerCommand(value, false);
                    dm.sendToMany(addresses, data);
                    this.updatePowerState(value);
                }
            }
        }
    }
}
