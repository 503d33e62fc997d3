/*
 * Forwards a click to onStop on the head view's menuCallback.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class HeadCloseClickListener implements View.OnClickListener
{
  private final LEDHeadView headView;

  HeadCloseClickListener(LEDHeadView ledHeadView)
  {
    this.headView = ledHeadView;
  }

  public final void onClick(View view)
  {
	  this.headView.menuCallback.onStop();
  }
}
