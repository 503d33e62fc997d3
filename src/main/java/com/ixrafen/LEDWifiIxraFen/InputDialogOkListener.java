/*
 * OK-button listener for a text-input dialog. It reads the EditText when clicked and passes the
 * text, together with the DeviceInfo captured at construction, to
 * SettingDeviceActivity.access$1700.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class InputDialogOkListener implements DialogInterface.OnClickListener {
    private final EditText input;
    final /* synthetic */ SettingDeviceActivity outer;
    private final DeviceInfo setting;

    InputDialogOkListener(final SettingDeviceActivity outer,
                          final EditText input,
                          final DeviceInfo setting) {
        this.outer = outer;
        this.input = input;
        this.setting = setting;
    }

    public final void onClick(final DialogInterface dialogInterface, int arg4) {
        // Reading the text at click time picks up everything typed while the dialog was open.
        String inputString = this.input.getText().toString();
        SettingDeviceActivity.access$1700(outer, this.setting, inputString);

    }

}
