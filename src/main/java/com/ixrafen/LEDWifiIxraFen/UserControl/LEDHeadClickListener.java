/*
 * Reports a click on the head view as onStateChanged(true) to its menu callback, and does nothing
 * when no callback is set.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class LEDHeadClickListener implements View.OnClickListener
{
  final LEDHeadView owner;

  LEDHeadClickListener(LEDHeadView headView) {
      this.owner = headView;
  }

  public final void onClick(View view)
  {
    	if(this.owner.menuCallback != null)
    		this.owner.menuCallback.onStateChanged(true);
  }
}
