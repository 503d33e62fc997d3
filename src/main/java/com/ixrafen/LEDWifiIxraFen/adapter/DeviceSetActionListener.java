/*
 * Three callbacks, each receiving the CustomMode whose row action was chosen.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import com.ixrafen.LEDWifiIxraFen.data.CustomMode;

public interface DeviceSetActionListener {

    abstract public void onItemOne(CustomMode item);

    abstract public void onItemTwo(CustomMode item);

    abstract public void onItemThree(CustomMode item);
}
