/*
 * Callback pair reporting an angle while scrolling and when scrolling ends.
 */
package com.ixrafen.LEDWifiIxraFen.View;

public interface AngleChangeListener{

	public void onScrollProgress( final int angle );

	public void onScrollEnd( final int angle );

}
