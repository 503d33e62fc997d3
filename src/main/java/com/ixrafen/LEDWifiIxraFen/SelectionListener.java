/*
 * Callback that receives either a changed selection list or a newly chosen index.
 */
package com.ixrafen.LEDWifiIxraFen;

import java.util.ArrayList;

public interface SelectionListener {

    public void onListChanged(ArrayList selections);
    
    public void onIndexChanged(int index);
}
