/*
 * Lets the user set a bulb's colour temperature and brightness and sends them as warm and cool
 * channel values. onWheelChanged turns raw warm/cold inputs into the warmRatio/coolRatio fields
 * plus an overall level, then refreshes the labels, the seek bar and the wheel angle. sendValues
 * and sendValuesWithLoading scale ratio × level to 0–255, cap the pair's sum at 255 and choose a
 * command by deviceType. The first sends to every address, the second only to addresses[0].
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
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

public class LEDCCT_BulbFragment extends LEDControlFragmentBase {

    LEDCCT_BulbFragment self = this;
    HSVBrightnessWheel colorWheel;
    BorderTextView warmPreview, coolPreview;
    TextView lightValue, warmValue, coolValue;
    ImageButton blackButton, warmButton;
    SeekBar seekBar;
    /**
     * Shares of the total light that are warm and cool; onWheelChanged sets them so that they add
     * up to 1.
     */
    float warmRatio = 0.5f, coolRatio = 0.5f;

    /**
     * warmLight is the overall level in 0..1: warmRatio 0.25 at level 0.8 shows warm 20% and light
     * 80.
     */
    void updateLabels(float warmRatio, float coolRatio, float warmLight) {
        warmValue.setText(String.valueOf(Math.round(warmRatio * warmLight * 100)) + "%");
        coolValue.setText(String.valueOf(Math.round(coolRatio * warmLight * 100)) + "%");
        lightValue.setText(String.valueOf(Math.round(warmLight * 100)));
    }

    void sendValues(float warmRatio, float coolRatio, float warmLight) {
        int warm = Math.round(warmRatio * warmLight * 255.0F);
        int cool = Math.round(coolRatio * warmLight * 255.0F);
        // The sum of both channels must not exceed 255.
        if (warm + cool > 255) {
            // Cool gives way to warm: ratios 0.6 and 0.6 at level 1 give 153 + 153 = 306, so cool
            // becomes 102.
            cool = 255 - warm;
        }
        // Type 19 uses CommandBuilder's colour-temperature command, 34 and 66 the warm command, 50
        // the bulb command, and 21 goes through sendBytes instead of sendToMany; any other type
        // sends nothing.
        if (deviceType == 19) {
            byte[] cmd = CommandBuilder.getColorTempCommand(warm, cool);
            DeviceManager.getInstance().sendToMany(addresses, cmd);
        } else if (deviceType != 34 && deviceType != 66) {
            if (deviceType == 50) {
                byte[] cmd = LedCommandBuilder.getColorTempBulbWarmCommand(warm, cool, false);
                DeviceManager.getInstance().sendToMany(addresses, cmd);
            } else if (deviceType == 21) {
                sendBytes(LedCommandBuilder.getBrightnessSwitchCommand(warm, cool, false));
            }
        } else {
            byte[] cmd = LedCommandBuilder.getColorTempWarmCommand(warm, cool, false);
            DeviceManager.getInstance().sendToMany(addresses, cmd);
        }
    }

    void sendValuesWithLoading(float warmRatio, float coolRatio, float warmLight) {
        int warm = Math.round(warmRatio * warmLight * 255.0F);
        int cool = Math.round(coolRatio * warmLight * 255.0F);
        if (warm + cool > 255) {
            cool = 255 - warm;
        }
        if (deviceType == 19) {
            // Here type 19 uses LedCommandBuilder's warm command rather than the CommandBuilder
            // one used in sendValues.
            sendWithLoading(LedCommandBuilder.getColorTempWarmCommand(warm, cool, true), addresses[0]);
        } else if (deviceType != 34 && deviceType != 66) {
            if (deviceType == 50) {
                sendWithLoading(LedCommandBuilder.getColorTempBulbWarmCommand(warm, cool, true), addresses[0]);
            } else if (deviceType == 21) {
                sendWithLoading(LedCommandBuilder.getBrightnessSwitchCommand(warm, cool, true), addresses[0]);
            }
        } else {
            sendWithLoading(LedCommandBuilder.getColorTempWarmCommand(warm, cool, true), addresses[0]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_cct_bulb, null);
        colorWheel = (HSVBrightnessWheel) rootView.findViewById(R.id.hSVCoolColor);
        warmPreview = (BorderTextView) rootView.findViewById(R.id.tvWarmPrivew);
        coolPreview = (BorderTextView) rootView.findViewById(R.id.tvCoolPrivew);
        lightValue = (TextView) rootView.findViewById(R.id.tvLightValue);
        warmValue = (TextView) rootView.findViewById(R.id.tvWarmValue);
        coolValue = (TextView) rootView.findViewById(R.id.tvCoolValue);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);
        blackButton = (ImageButton) rootView.findViewById(R.id.imgbtnBlack);
        warmButton = (ImageButton) rootView.findViewById(R.id.imgbtnWarm);

        colorWheel.setOnAngleChangedListener(new BulbAngleListener(this));
        blackButton.setOnClickListener(new BulbWarmButtonListener(this));
        warmButton.setOnClickListener(new BulbCoolButtonListener(this));
        seekBar.setOnSeekBarChangeListener(new BulbSeekBarListener(this));

        // The labels start at 100% warm, 100% cool and light 100 until the wheel reports a value.
        updateLabels(1, 1, 1);

        // 0x15 is type 21, the type that sendValues routes through sendBytes.
        if (deviceType == 0x15)
            startTask(120, 1);

        return rootView;
    }

    @Override
    public final void onBytes(byte[] bytes) {
        // Forwards any bytes given to this fragment to every address.
        DeviceManager.getInstance().sendToMany(self.addresses, bytes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Example: warm 51 and cold 102 give 0.2 + 0.4 = level 0.6, ratios 1/3 and 2/3, labels 20% and
     * 40%, seek bar 60 and angle 120. Both at 255 give level 2.0 and progress 200. Both at 0 make
     * both ratios NaN, which Math.round turns into 0.
     */
    public final void onWheelChanged(int warm, int cold) {
        float fWarm = warm / 255f;
        float fCold = cold / 255f;
        float warm_light = fWarm + fCold;

        warmRatio = fWarm / warm_light;
        coolRatio = fCold / warm_light;

        updateLabels(warmRatio, coolRatio, warm_light);

        seekBar.setProgress(Math.round(warm_light * 100));
        lightValue.setText(String.valueOf(Math.round(warm_light * 100)));

        int angle = Math.round(coolRatio * 180);
        colorWheel.setAngle(angle);
    }
}
