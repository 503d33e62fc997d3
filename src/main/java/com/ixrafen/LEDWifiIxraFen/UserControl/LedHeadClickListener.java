/*
 * Click handler for an LEDHeadView that reports false through the view's menu callback; when no
 * callback is set, the click is ignored.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class LedHeadClickListener implements View.OnClickListener
{
    final LEDHeadView owner;

    LedHeadClickListener(final LEDHeadView ledHeadView)
    {
      owner = ledHeadView;
    }

    @Override
    public final void onClick(final View view)
    {
        if(owner.menuCallback != null)
        {
    		owner.menuCallback.onStateChanged(false);
        }
    }
}
