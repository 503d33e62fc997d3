/*
 * Callback for the status load of TabCCTALLActivity: errors close the progress dialog and show the
 * load-failed text with the error code and message, and a success converts the hex string payload
 * to bytes, parses it into status settings and, if parsing succeeds, displays them.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import smb.util.HexUtil;

/**
 * This class is used as the callback for loading the status shown in
 * {@link TabCCTALLActivity}.
 */
final class CctAllLoadCallback implements Callback {
    private final String tag;
    final TabCCTALLActivity activity;

    CctAllLoadCallback(TabCCTALLActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissProgressDialog();
        activity.showError(activity.getText(R.string.str_LoadDataFailed).toString(),
                code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        String hexPayload = (String) data;
        activity.dismissProgressDialog();
        byte[] payload = HexUtil.parseHex(hexPayload);
        ByteSettings settings = ResponseParser.parseStatus(payload);
        // When parseStatus returns null nothing is displayed and no error is raised.
        if (settings != null) {
            TabCCTALLActivity.showDeviceStatus(activity, settings);
            // Reset is called only after the status has been shown, never on an unparsable reply.
            TabCCTALLActivity.reset();
        }
    }
}
