/*
 * Single-method callback through which MusicListDialog hands over the adapter's selected items.
 */
package com.ixrafen.LEDWifiIxraFen;

import java.util.ArrayList;

public interface MusicListCallback2 {

    public abstract void onListSelected(ArrayList arraylist);
}
