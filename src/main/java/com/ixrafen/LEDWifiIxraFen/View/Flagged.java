/*
 * Empty interface that declares no methods; implementing it adds no behaviour.
 */
package com.ixrafen.LEDWifiIxraFen.View;

public interface Flagged {}
