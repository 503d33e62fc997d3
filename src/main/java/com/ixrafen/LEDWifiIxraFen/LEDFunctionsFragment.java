/*
 * Lets the user pick one of the built-in lighting modes from a wheel and set its speed, then sends
 * or saves that mode on the connected devices. The listener classes attached in onCreateView hold
 * this fragment and call the static helpers to read the speed, show a mode by index, send it to
 * every address, or save it to the first address. modelList is built in onCreateView, so those
 * helpers must only run after it. Which command builder is used depends on deviceType and
 * minVersion. Bytes reported by devices are ignored here.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Common.BrightnessUtil;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.View.Wheel.WheelView;
import com.ixrafen.LEDWifiIxraFen.adapter.ValueWheelAdapter;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;

import java.util.ArrayList;

public class LEDFunctionsFragment extends LEDControlFragmentBase
{
    WheelView pickWheel;
    TextView modelNameView, speedValueView;
    ImageButton prevButton, nextButton;
    ArrayList modelList;
    SeekBar speedSeekBar;
    private View controlLayout;

    /**
     * Alias for this, used when a reference to the fragment is needed explicitly, as in
     * onCreateView's getActivity call.
     */
    LEDFunctionsFragment self = this;

    /**
     * Built when the fragment is constructed, but only attached to the seek bar in onCreateView.
     */
    SeekBar.OnSeekBarChangeListener speedChangeListener = new FunctionsSeekBarListener(this);

    /**
     * Reads the raw seek bar progress; speedSeekBar is null until onCreateView has run, so the
     * listeners must not call this earlier.
     */
    static int getSpeedProgress(LEDFunctionsFragment fragment) {
        return fragment.speedSeekBar.getProgress();
    }

    /**
     * The index must be valid for modelList: the label takes that entry's text and the wheel moves
     * to the same position, because the adapter is built from this same list.
     */
    static void showMode(LEDFunctionsFragment fragment, int index) {
        String name = ((TaggedValue) fragment.modelList.get(index)).text;
        fragment.modelNameView.setText(name);
        fragment.pickWheel.setCurrentItem(index, true);
    }

    // Sends the selected mode to all devices; the command format depends on the device type and version
    static void sendMode(LEDFunctionsFragment fragment, int index, float speed) {
        // An index outside modelList throws IndexOutOfBoundsException before anything is sent.
        TaggedValue mode = (TaggedValue) fragment.modelList.get(index);
        // Types 20 and 1 take the same branch and command; speed becomes a level byte through
        // BrightnessUtil.toLevelByte.
        if (fragment.deviceType == 20) {
            byte[] bytes = CommandBuilder.getBuiltInModeCommand(mode.code, BrightnessUtil.toLevelByte(speed));
            DeviceManager.getInstance().sendToMany(fragment.addresses, bytes);
        } else if (fragment.deviceType == 1) {
            byte[] bytes = CommandBuilder.getBuiltInModeCommand(mode.code, BrightnessUtil.toLevelByte(speed));
            DeviceManager.getInstance().sendToMany(fragment.addresses, bytes);
        } else if (fragment.deviceType != 4 && fragment.deviceType != 131 && fragment.deviceType != 129) {
            if (fragment.deviceType == 51 || fragment.deviceType == 68 || fragment.deviceType == 84
                    || fragment.deviceType == 21 || fragment.deviceType == 37) {
                byte[] bytes = LedCommandBuilder.getBuiltInModeCommand(mode.code, BrightnessUtil.toLevelByte(speed),
                        false);
                DeviceManager.getInstance().sendToMany(fragment.addresses, bytes);
            }
        } else if (fragment.minVersion <= 2) {
            byte[] bytes = ChecksumCommandBuilder.getBuiltInModeCommand(mode.code, BrightnessUtil.toLevelByte(speed));
            DeviceManager.getInstance().sendToMany(fragment.addresses, bytes);
        } else {
            byte[] bytes = LedCommandBuilder.getBuiltInModeCommand(mode.code, BrightnessUtil.toLevelByte(speed), false);
            DeviceManager.getInstance().sendToMany(fragment.addresses, bytes);
        }
    }

    // Sends the selected mode with the persist flag to the first device
    static void saveMode(LEDFunctionsFragment fragment, int index, float speed) {
        TaggedValue mode = (TaggedValue) fragment.modelList.get(index);
        // Types 4, 51, 131 and 129 go to the else branch, and 68, 84, 21 and 37 take the inner
        // branch; both send the identical command. Any other type saves nothing.
        if (fragment.deviceType != 4 && fragment.deviceType != 51 && fragment.deviceType != 131
                && fragment.deviceType != 129) {
            if (fragment.deviceType == 68 || fragment.deviceType == 84 || fragment.deviceType == 21
                    || fragment.deviceType == 37) {
                // Only addresses[0] is used, so an empty addresses array throws
                // ArrayIndexOutOfBoundsException.
                fragment.sendWithLoading(LedCommandBuilder.getBuiltInModeCommand(mode.code, BrightnessUtil.toLevelByte(speed), true),
                        fragment.addresses[0]);
            }
        } else {
            fragment.sendWithLoading(LedCommandBuilder.getBuiltInModeCommand(mode.code, BrightnessUtil.toLevelByte(speed), true),
                    fragment.addresses[0]);
        }
    }

    @Override
    public final void onBytes(byte[] bytes) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflate,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_functions, null);
        pickWheel = (WheelView) rootView.findViewById(R.id.pickWheelView1);
        prevButton = (ImageButton) rootView.findViewById(R.id.btnPrev);
        nextButton = (ImageButton) rootView.findViewById(R.id.btnNext);
        modelNameView = (TextView) rootView.findViewById(R.id.tvModelName);
        speedValueView = (TextView) rootView.findViewById(R.id.tvSpeedValue);
        controlLayout = rootView.findViewById(R.id.layoutView1);
        speedSeekBar = (SeekBar) rootView.findViewById(R.id.seekBarSpeed);

        speedSeekBar.setOnSeekBarChangeListener(speedChangeListener);

        pickWheel.addChangingListener(new FunctionsWheelListener(this));
        prevButton.setOnClickListener(new FunctionsPrevClickListener(this));
        nextButton.setOnClickListener(new FunctionsNextClickListener(this));

        // For type 131 the speed controls are hidden and a fixed list of 17 modes is used, with
        // codes 0x25 through 0x35 in order. speedSeekBar still exists, so getSpeedProgress keeps
        // returning its current progress.
        if (deviceType == 131) {
            controlLayout.setVisibility(View.GONE);
            speedSeekBar.setVisibility(View.GONE);
            // The (String) casts need each of these resources to be plain text; getText returns a
            // styled CharSequence otherwise, and that cast fails.
            Context context = self.getActivity();
            ArrayList list = new ArrayList();
            list.add(new TaggedValue((byte) 0x25, (String) context
                    .getText(R.string.newfish_sweet)));
            list.add(new TaggedValue((byte) 0x26, (String) context
                    .getText(R.string.newfish_sleep)));
            list.add(new TaggedValue((byte) 0x27, (String) context
                    .getText(R.string.newfish_plant)));
            list.add(new TaggedValue((byte) 0x28, (String) context
                    .getText(R.string.newfish_coral)));
            list.add(new TaggedValue((byte) 0x29, (String) context
                    .getText(R.string.newfish_scarlet)));
            list.add(new TaggedValue((byte) 0x2a, (String) context
                    .getText(R.string.newfish_rosso)));
            list.add(new TaggedValue((byte) 0x2b, (String) context
                    .getText(R.string.newfish_white)));
            list.add(new TaggedValue((byte) 0x2c, (String) context
                    .getText(R.string.newfish_colorful)));
            list.add(new TaggedValue((byte) 0x2d, (String) context
                    .getText(R.string.newfish_redgreen)));
            list.add(new TaggedValue((byte) 0x2e, (String) context
                    .getText(R.string.newfish_greenorange)));
            list.add(new TaggedValue((byte) 0x2f, (String) context
                    .getText(R.string.newfish_dazzle)));
            list.add(new TaggedValue((byte) 0x30, (String) context
                    .getText(R.string.newfish_shine)));
            list.add(new TaggedValue((byte) 0x31, (String) context
                    .getText(R.string.newfish_purple)));
            list.add(new TaggedValue((byte) 0x32, (String) context
                    .getText(R.string.newfish_orange)));
            list.add(new TaggedValue((byte) 0x33, (String) context
                    .getText(R.string.newfish_green)));
            list.add(new TaggedValue((byte) 0x34, (String) context
                    .getText(R.string.newfish_ocean)));
            list.add(new TaggedValue((byte) 0x35, (String) context
                    .getText(R.string.newfish_colors)));
            // A list position here is the index that showMode, sendMode and saveMode receive.
            modelList = list;
        } else {
            modelList = LedModes
                    .getLocalizedModes(getActivity());
        }

        // The wheel is reset before the new adapter is set, because the mode list may differ from
        // the one used the last time the view was created.
        pickWheel.resetWheel();
        ValueWheelAdapter adapter = new ValueWheelAdapter(
                getActivity(),
                modelList);
        // Defaults are applied before the adapter is handed to the wheel, so the wheel starts out
        // using them.
        adapter.applyDefaults();
        pickWheel.setViewAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
