/*
 * Takes the value slider's final colour, stores it as the popup's selected colour, and mirrors it
 * in the preview view and the RGB display.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.graphics.Color;
import android.view.View;

import com.ixrafen.LEDWifiIxraFen.View.ColorPickerListener;

final class ColorSliderListener implements ColorPickerListener
{
    private final View colorView;
    final ColorPickerPopup owner;

    ColorSliderListener(ColorPickerPopup colorPickerPopup, View selectColorView)
    {
        owner = colorPickerPopup;
        colorView = selectColorView;
    }

    @Override
    public final void onSliderChanged(final Integer color)
    {
        owner.selectedColor = color.intValue();
        colorView.setBackgroundColor(color.intValue());
        // Color.red, green and blue take the 0 to 255 channels of the packed ARGB int, so
        // 0xFF336699 gives 51, 102 and 153.
        int red = Color.red(color.intValue());
        int green = Color.green(color.intValue());
        int blue = Color.blue(color.intValue());
        owner.rgbView.setRgb(red, green, blue);
    }

    /**
     * Colours reported while the slider is still moving are ignored.
     */
    @Override
    public final void onSliderChanging(final Integer color){}
}
