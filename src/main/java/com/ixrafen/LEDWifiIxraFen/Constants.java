/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixrafen.LEDWifiIxraFen;

public final class Constants {
}
