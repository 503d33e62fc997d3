/*
 * Hosts two sliders for warm and cool levels, with their percent labels and a name field, in a
 * full-screen popup. The constructor stores the mode, wires the listeners and then loads the
 * initial values. While the user drags, the slider listeners keep the labels current and call
 * onValuesChanged. Confirm passes the result to onConfirm and closes the window. The listeners
 * read the package-private fields at event time.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import smb.android.controls.LayoutHolder;

public abstract class CctPickerPopup extends LayoutHolder {
    Button btnCancel, btnConfirm;
    /**
     * Null until show(); the cancel and confirm listeners check for null before they dismiss.
     */
    PopupWindow popup;
    SeekBar seekBarWarm, seekBarCool;
    EditText txtDiyName;
    TextView tvLightWarm, tvLightCool;
    /**
     * Controls how the sliders interact. With 0x12 or 0x25 they stay independent. With any other
     * value the slider listeners cap warm plus cool at 1, and Confirm caps cool only when the
     * value is 0x22.
     */
    int mode;

    public abstract void onValuesChanged(float warm, float cool);
    public abstract void onConfirm(float warm, float cool, String colorName);

    public CctPickerPopup(Context context, int mode, float warm, float cool, String colorName) {
        super(context);

        inflateView(R.layout.uc_pop_custom_cct_picker);
        this.mode = mode;

        this.btnCancel = (Button) this.getView().findViewById(R.id.btnCancel);
        this.btnConfirm = (Button) this.getView().findViewById(R.id.btnConfirm);
        this.txtDiyName = (EditText) this.getView().findViewById(R.id.txtDiyName);
        this.seekBarWarm = (SeekBar) this.getView().findViewById(R.id.seekBarWarm);
        this.seekBarCool = (SeekBar) this.getView().findViewById(R.id.seekBarCool);
        this.tvLightWarm = (TextView) this.getView().findViewById(R.id.tvLightWarm);
        this.tvLightCool = (TextView) this.getView().findViewById(R.id.tvLightCool);
        this.btnCancel.setOnClickListener(new CctPickerCancelListener(this));
        this.btnConfirm.setOnClickListener(new CctPickerConfirmListener(this));
        this.seekBarWarm.setOnSeekBarChangeListener(new CctWarmSeekListener(this));
        this.seekBarCool.setOnSeekBarChangeListener(new CctCoolSeekListener(this));

        this.txtDiyName.setText(colorName);
        // The listeners are already attached, but setProgress made in code reports fromUser false,
        // so nothing is reported during construction and the labels must be set by hand below.
        // Fractions are truncated, so 0.257 becomes 25, and the initial pair is not capped.
        this.seekBarWarm.setProgress((int)(warm*100));
        this.seekBarCool.setProgress((int)(cool*100));
        this.tvLightWarm.setText( String.valueOf(this.seekBarWarm.getProgress()) + "%");
        this.tvLightCool.setText( String.valueOf(this.seekBarCool.getProgress()) + "%");

    }
    final public void show(View relative)
    {
        popup = new PopupWindow(this.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
        // A touch outside the window does not dismiss this popup.
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(relative, Gravity.CENTER, 0, 0);
    }

}
