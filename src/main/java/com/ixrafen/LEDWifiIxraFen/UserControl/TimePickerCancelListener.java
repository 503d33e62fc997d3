/*
 * Cancel button handler of the time picker: it closes the window without calling onTimeSelected,
 * and does nothing before show() has created it.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class TimePickerCancelListener implements View.OnClickListener
{
    final TimePickerPopup owner;

    TimePickerCancelListener(final TimePickerPopup timePickerPopup)
    {
        owner = timePickerPopup;
    }

    @Override
    public final void onClick(final View view)
    {
        if(owner.popup != null)
        {
    		owner.popup.dismiss();
        }
    }
}
