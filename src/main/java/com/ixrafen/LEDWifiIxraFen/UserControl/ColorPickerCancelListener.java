/*
 * Closes the colour picker on cancel without reporting a colour; before show() creates the window,
 * the click does nothing.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class ColorPickerCancelListener implements View.OnClickListener
{
    final ColorPickerPopup owner;

    ColorPickerCancelListener(final ColorPickerPopup colorPickerPopup){
    owner = colorPickerPopup;
    }

    @Override
    public final void onClick(final View view)
    {
        if(owner.popup != null){
    		owner.popup.dismiss();
        }
    }
}
