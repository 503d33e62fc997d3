/*
 * Controls a warm white level from 0 to 1 with a brightness wheel and two buttons. The level is
 * shown as a yellow preview swatch and a percentage. The static helpers take the fragment
 * explicitly. showBrightness only updates the preview. sendBrightness and sendRemoteBrightness
 * scale the level to 0–255 and choose a command builder by device type: the first sends to every
 * address, the second only to the first address through sendWithLoading. setBrightness goes the
 * other way, from a 0–255 value to the preview and the wheel angle.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.View.BorderTextView;
import com.ixrafen.LEDWifiIxraFen.View.HSVBrightnessWheel;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;

import smb.android.util.ColorUtils;

public class LEDWarmWhileFragment extends LEDControlFragmentBase {
    HSVBrightnessWheel colorWheel;
    BorderTextView colorPreview;
    TextView lightValueText;

    ImageButton blackButton;
    ImageButton warmButton;

    /**
     * The preview colour is Color.YELLOW scaled by the brightness. The label truncates, so 0.456
     * shows "45%".
     */
    private void updateBrightness(float brightness) {
        int d = ColorUtils.applyBrightness(Color.YELLOW, brightness);
        colorPreview.setBackgroundColor(d);
        lightValueText.setText(String.valueOf((int) (100 * brightness)) + "%");
    }

    static void showBrightness(LEDWarmWhileFragment fragment, float brightness) {
        fragment.updateBrightness(brightness);
    }

    // Sends the warm white level directly to the devices, depending on the device type
    static void sendBrightness(LEDWarmWhileFragment fragment, float brightness) {
        // Types 4 and 129 are handled at the bottom, by firmware version. The remaining branches
        // are: 51 uses the RGB switch command, 68 and 84 the delay builder, 20 a raw seven-byte
        // frame, 19 the colour temperature command, 34, 18 and 66 the warm colour temperature
        // command, and 50 the bulb warm command. Any other type sends nothing. In every case the
        // level is brightness × 255, truncated; for example, 0.5 gives 127.
        if (fragment.deviceType != 4 && fragment.deviceType != 129) {
            if (fragment.deviceType == 51) {
                byte[] command = LedCommandBuilder.getRgbSwitchCommand(0, 0, 0, (int) (brightness * 255.0F), false);
                DeviceManager.getInstance().sendToMany(fragment.addresses, command);
            } else if (fragment.deviceType != 68 && fragment.deviceType != 84) {
                if (fragment.deviceType == 20) {
                    // The scaled level sits in the fifth byte; the other six bytes are fixed.
                    byte[] command = {86, 0, 0, 0, (byte) (int) (brightness * 255.0F), 15, -86};
                    DeviceManager.getInstance().sendToMany(fragment.addresses, command);
                } else if (fragment.deviceType == 19) {
                    byte[] command = CommandBuilder.getColorTempCommand((int) (brightness * 255.0F), 0);
                    DeviceManager.getInstance().sendToMany(fragment.addresses, command);
                } else if (fragment.deviceType != 34 && fragment.deviceType != 18 && fragment.deviceType != 66) {
                    if (fragment.deviceType == 50) {
                        byte[] command = LedCommandBuilder.getColorTempBulbWarmCommand((int) (brightness * 255.0F), 0, false);
                        DeviceManager.getInstance().sendToMany(fragment.addresses, command);
                    }
                } else {
                    byte[] command = LedCommandBuilder.getColorTempWarmCommand((int) (brightness * 255.0F), 0, false);
                    DeviceManager.getInstance().sendToMany(fragment.addresses, command);
                }
            } else {
                byte[] command = LedCommandBuilder.getDelayCommand(0, 0, 0, (int) (brightness * 255.0F), false);
                DeviceManager.getInstance().sendToMany(fragment.addresses, command);
            }
        } else if (fragment.minVersion <= 2) {
            byte[] command = ChecksumCommandBuilder.getRgbCommand(0, 0, 0, (int) (brightness * 255.0F));
            DeviceManager.getInstance().sendToMany(fragment.addresses, command);
        } else {
            byte[] command = LedCommandBuilder.getRgbSwitchCommand(0, 0, 0, (int) (brightness * 255.0F), false);
            DeviceManager.getInstance().sendToMany(fragment.addresses, command);
        }
    }

    // Sends the warm white level to the first device over the remote connection
    static void sendRemoteBrightness(LEDWarmWhileFragment fragment, float brightness) {
        // Remote counterpart of sendBrightness, covering fewer types. Types 4, 51 and 129 use the
        // RGB switch command; 34, 66 and 18 the warm colour temperature command; 68 and 84 the
        // delay builder; and 50 the bulb warm command. Each uses the flag true and sends only to
        // addresses[0]. Types 19 and 20, and any others, send nothing here.
        if (fragment.deviceType != 4 && fragment.deviceType != 51 && fragment.deviceType != 129) {
            if (fragment.deviceType != 34 && fragment.deviceType != 66 && fragment.deviceType != 18) {
                if (fragment.deviceType != 68 && fragment.deviceType != 84) {
                    if (fragment.deviceType == 50) {
                        fragment.sendWithLoading(LedCommandBuilder.getColorTempBulbWarmCommand((int) (brightness * 255.0F), 0, true), fragment.addresses[0]);
                    }
                } else {
                    fragment.sendWithLoading(LedCommandBuilder.getDelayCommand(0, 0, 0, (int) (brightness * 255.0F), true), fragment.addresses[0]);
                }
            } else {
                fragment.sendWithLoading(LedCommandBuilder.getColorTempWarmCommand((int) (brightness * 255.0F), 0, true), fragment.addresses[0]);
            }
        } else {
            fragment.sendWithLoading(LedCommandBuilder.getRgbSwitchCommand(0, 0, 0, (int) (brightness * 255.0F), true), fragment.addresses[0]);
        }
    }

    @Override
    public final void onBytes(byte[] data) {

    }

    /**
     * Takes a value from 0 to 255 and maps it to 0–1 for the preview and 0–180 for the wheel
     * angle. For example, 128 gives r ≈ 0.502, a label of 50%, and an angle of round(90.35) = 90.
     */
    public final void setBrightness(int value) {
        double r = (float) value / 255.0f;
        updateBrightness((float)r);

        int angel = Math.round(180.0f * (float)r);
        colorWheel.setAngle(angel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_warmwhite, null);

        colorWheel = (HSVBrightnessWheel)root.findViewById(R.id.hSVCoolColor);
        colorPreview = (BorderTextView)root.findViewById(R.id.tvColorPrivew);
        lightValueText = (TextView)root.findViewById(R.id.tvLightValue);

        blackButton = (ImageButton) root.findViewById(R.id.imgbtnBlack);
        warmButton = (ImageButton) root.findViewById(R.id.imgbtnWarm);

        // Wheel changes and the two buttons each go through their own listener class, each
        // constructed with this fragment.
        colorWheel.setOnAngleChangedListener(new WarmAngleListener(this));

        blackButton.setOnClickListener(new WarmMinClickListener(this));
        warmButton.setOnClickListener(new WarmMaxClickListener(this));

        // Starts the swatch and the label at 0% before any level has been set.
        updateBrightness(0);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
