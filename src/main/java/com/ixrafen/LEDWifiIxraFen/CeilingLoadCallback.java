/*
 * Handles the reply to a cloud status request for the ceiling screen. An error closes the dialog
 * and shows the load-failure text with the code and message. A hex reply that parses into status
 * bytes sets the power switch, updates the status display and then runs the screen's static reset.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import smb.util.HexUtil;

final class CeilingLoadCallback implements Callback {
    final TabCCTCeilingActivity activity;
    private final String url;

    CeilingLoadCallback(TabCCTCeilingActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onError(int code, String msg) {
        activity.dismissProgressDialog();
        activity.showError(activity.getText(R.string.str_LoadDataFailed).toString(), code, msg);
    }

    @Override
    public final void onSuccess(Object result) {
        String msg = (String) result;
        // The dialog is closed before parsing, so it goes away even when the reply cannot be
        // parsed.
        activity.dismissProgressDialog();
        ByteSettings info = ResponseParser.parseStatus(HexUtil.parseHex(msg));
        // A null parse result means no usable status, and the screen is left as it was with no
        // message.
        if (info != null) {
            activity.getHeadView().setPowerState(info.getEnabled());
            TabCCTCeilingActivity.showDeviceStatus(activity, info);
            TabCCTCeilingActivity.reset();
        }
    }
}
