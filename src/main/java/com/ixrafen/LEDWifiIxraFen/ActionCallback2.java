/*
 * Callback contract with two hooks, onConfirm and onCancel, each taking no arguments.
 */
package com.ixrafen.LEDWifiIxraFen;

public interface ActionCallback2 {
    void onConfirm();

    void onCancel();
}
