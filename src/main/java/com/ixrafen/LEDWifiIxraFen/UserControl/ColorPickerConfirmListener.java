/*
 * Confirm button handler of the colour picker: it hands the last colour stored by the slider
 * listener to onColorSelected, then closes the window if show() created one.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class ColorPickerConfirmListener implements View.OnClickListener
{
    final ColorPickerPopup owner;

    ColorPickerConfirmListener(final ColorPickerPopup colorPickerPopup)
    {
      owner = colorPickerPopup;
    }

    @Override
    public final void onClick(final View view)
    {
        owner.onColorSelected(Integer.valueOf(owner.selectedColor));
        if(owner.popup != null){
    		owner.popup.dismiss();       	
        }
    }
}
