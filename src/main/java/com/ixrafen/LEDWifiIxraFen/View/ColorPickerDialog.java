/*
 * Builds an AlertDialog that stacks an HSVColorWheel, a bordered HSVValueSlider and a bordered
 * preview strip in a RelativeLayout, with Cancel and OK buttons. The wheel's listener passes each
 * colour to the slider and to callback.onColorChanging. The slider's listener stores the colour in
 * color, paints colorPreview with it and also calls onColorChanging. OK goes through
 * DialogButtonListener, which hands the stored color to callback.onColorChanged. The listener
 * classes use color, valueSlider, colorPreview and callback directly, so those fields are not
 * private.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class ColorPickerDialog extends AlertDialog {
    private HSVColorWheel colorWheel;
    HSVValueSlider valueSlider;
    /**
     * Current choice. It is set from the initial value here, updated by ColorSliderListener and
     * read when OK is pressed.
     */
    int color;
    View colorPreview;
    private OnClickListener buttonListener = new DialogButtonListener(this);
    final ValueChangeListener callback;

    public ColorPickerDialog(Context context, int value, ValueChangeListener listener) {
        this(context, value, true, listener);
    }

    public ColorPickerDialog(Context context, int value, boolean showSlider, ValueChangeListener callback) {
        super(context);
        this.color = value;
        this.callback = callback;

        this.colorWheel = new HSVColorWheel(context);
        this.valueSlider = new HSVValueSlider(context);

        // Sizes are in dp scaled by screen density: at density 2.0, padding is 40 px, border is 2
        // px and sliderHeight is 100 px.
        int padding = (int)(20.0F *context.getResources().getDisplayMetrics().density);
        int border = (int)(1.0F *context.getResources().getDisplayMetrics().density);

        RelativeLayout relativeLayout_parent = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams_parent = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams_parent.bottomMargin = (int)(20.0F * context.getResources().getDisplayMetrics().density);
        this.colorWheel.setOnColorSelectedListener(new ColorWheelListener(this, callback));
        this.colorWheel.setColor(color);
        // Ids 1 and 2 are the anchors for the RelativeLayout BELOW rules (rule 3) further down.
        this.colorWheel.setId(1);
        relativeLayout_parent.addView(this.colorWheel, layoutParams_parent);

        int sliderHeight = (int)( context.getResources().getDisplayMetrics().density * 50.0F);

        FrameLayout frameLayout_sliderBorder = new FrameLayout(context);
        // Without the slider, the border frame is transparent and stays empty but still takes its
        // height, so the preview keeps its place.
        if(showSlider)
            frameLayout_sliderBorder.setBackgroundColor(Color.BLACK);
        else
            frameLayout_sliderBorder.setBackgroundColor(Color.TRANSPARENT);
        frameLayout_sliderBorder.setPadding(border, border, border, border);
        frameLayout_sliderBorder.setId(2);
        // Height is the slider plus one border top and bottom, e.g. 100 + 2 * 2 = 104 px at
        // density 2.
        RelativeLayout.LayoutParams layoutParams_sliderBorder = new RelativeLayout.LayoutParams(-1, sliderHeight + border * 2);
        layoutParams_sliderBorder.bottomMargin = (int)(20.0F  *context.getResources().getDisplayMetrics().density);
        layoutParams_sliderBorder.addRule(3, 1);
        relativeLayout_parent.addView(frameLayout_sliderBorder, layoutParams_sliderBorder);
        this.valueSlider.setColor(color, false);
        this.valueSlider.setColorListener(new ColorSliderListener(this, callback));
        if (showSlider) frameLayout_sliderBorder.addView(this.valueSlider);

        FrameLayout frameLayout_previewBorder = new FrameLayout(context);
        frameLayout_previewBorder.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams layoutParams_previewBorder = new RelativeLayout.LayoutParams(-1, sliderHeight + border * 2);
        frameLayout_previewBorder.setPadding(border, border, border, border);
        layoutParams_previewBorder.addRule(3, 2);
        relativeLayout_parent.addView(frameLayout_previewBorder, layoutParams_previewBorder);
        this.colorPreview = new View(context);
        this.colorPreview.setBackgroundColor(color);
        frameLayout_previewBorder.addView(this.colorPreview);

        this.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", buttonListener);
        this.setButton(DialogInterface.BUTTON_POSITIVE, "OK", buttonListener);

        this.setView(relativeLayout_parent, padding, padding, padding, padding);
    }
}
