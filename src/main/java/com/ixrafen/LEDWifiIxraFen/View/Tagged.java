package com.ixrafen.LEDWifiIxraFen.View;

/**
 * Has no members; implementing it adds only a type.
 */
public interface Tagged {}
