/*
 * Empty interface that declares no methods and serves only as a type tag.
 */
package com.ixrafen.LEDWifiIxraFen.View;

public interface Marker {}
