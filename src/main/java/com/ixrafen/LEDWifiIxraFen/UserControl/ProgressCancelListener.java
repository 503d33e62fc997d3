/*
 * Cancel button handler of the progress popup: once show() has created the window, it calls
 * onCancel and then dismisses it; before that, the click does nothing.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class ProgressCancelListener implements View.OnClickListener
{
    final ProgressPopup owner;

    ProgressCancelListener(final ProgressPopup progressPopup)
    {
        owner = progressPopup;
    }

    @Override
    public final void onClick(final View view)
    {
        if(owner.popup != null)
        {
        	owner.onCancel();
    		owner.popup.dismiss();
        }
    }
}
