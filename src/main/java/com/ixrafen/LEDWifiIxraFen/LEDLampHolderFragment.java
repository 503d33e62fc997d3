/*
 * Controls a single brightness value for the lamp holder through a slider and a percentage label.
 * onStatusChanged takes the brightness from the device status and shows it. The slider callback
 * calls sendBrightness to send a non-persisting scene command to every address, or saveBrightness
 * to send a persisting one to the first address through CloudApi, with a progress dialog shown
 * while waiting. The brightness field holds the last value received or sent.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.UserControl.SeekBarAdjustableView;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

public class LEDLampHolderFragment extends LEDControlFragmentBase
{
    SeekBarAdjustableView lightSeekBar;
    TextView lightValueView, timerInfoView;

    LEDLampHolderFragment self = this;
    /**
     * Starts at -1 until a status update or sendBrightness sets it.
     */
    byte brightness = -1;

    private void showBrightness(byte value) {
        // The mask reads the byte as unsigned. For example, (byte) 0x80 is -128, which becomes
        // 128, so the fraction is about 0.502 and the label shows "50%", since the percentage is
        // truncated.
        float progressValue = (0xFF & value) / 255.0F;

        lightSeekBar.setProgressFraction(progressValue);
        lightValueView.setText(new StringBuilder(String.valueOf(
                String.valueOf((int) (100.0F * progressValue)))).append("%")
                .toString());
    }

    static void displayBrightness(LEDLampHolderFragment fragment, byte value) {
        fragment.showBrightness(value);
    }

    // Sends the brightness with the persist flag to the first device and waits for its answer
    static void saveBrightness(LEDLampHolderFragment fragment, float fraction) {
        // For example, fraction 0.5 gives 127.5, truncated to 127. Fraction 1.0 gives 255, which
        // is stored as byte -1; showBrightness masks it back to 255.
        byte value = (byte) (int) (255.0F * fraction);
        String address = fragment.addresses[0];
        // The true flag is the persisting form; sendBrightness uses false.
        byte[] bytes = LedCommandBuilder.getSceneCommand(value, true);
        ((LEDControlTabFragmentActivityBase) fragment.self.getActivity())
                .showProgressDialog(fragment.getString(R.string.txt_Loading));
        // The callback is given the same value. This path does not update the brightness field
        // itself.
        CloudApi.sendDataAsync(address, bytes, 4, new LampHolderCallback(fragment, value));
    }

    static void sendBrightness(LEDLampHolderFragment fragment, float fraction) {
        byte value = (byte) (int) (255.0F * fraction);
        byte[] bytes = LedCommandBuilder.getSceneCommand(value, false);
        DeviceManager.getInstance().sendToMany(fragment.addresses, bytes);
        // The cache is updated only after the bytes are handed to DeviceManager.
        fragment.brightness = value;
    }

    public final void onStatusChanged(ByteSettings status) {
        // The brightness is taken from the fourth byte of the status.
        brightness = status.fourthByte;
        showBrightness(brightness);
    }

    @Override
    public final void onBytes(byte[] bytes) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_lampholder, null);
        lightValueView = (TextView) rootView.findViewById(R.id.tvLightValue);
        lightSeekBar = (SeekBarAdjustableView) rootView.findViewById(R.id.seekBarAdjustableView1);
        timerInfoView = (TextView) rootView.findViewById(R.id.tvTimerInfo);


        lightSeekBar.setCallback(new LampHolderSliderListener(this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
