/*
 * Declares no methods; CommandSession stores one and AsyncCommandRequest reads it.
 */
package com.ixrafen.LEDWifiIxraFen.net;

public abstract interface SessionCallback
{
}
