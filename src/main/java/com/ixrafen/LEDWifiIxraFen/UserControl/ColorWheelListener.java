/*
 * Forwards each colour the HSV wheel settles on to the value slider, so the wheel only feeds the
 * slider and never sets the popup's selection directly.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import com.ixrafen.LEDWifiIxraFen.View.ColorPickerListener;
import com.ixrafen.LEDWifiIxraFen.View.HSVValueSlider;

final class ColorWheelListener implements ColorPickerListener
{
    private final HSVValueSlider slider;
    final ColorPickerPopup owner;

    ColorWheelListener(ColorPickerPopup colorPickerPopup, HSVValueSlider hsvValueSlider)
    {
      owner = colorPickerPopup;
      slider = hsvValueSlider;
    }

    @Override
    public final void onSliderChanged(final Integer color)
    {    	
        slider.setColor(color.intValue(), true);
    }

    @Override
    public final void onSliderChanging(final Integer color){}

}
