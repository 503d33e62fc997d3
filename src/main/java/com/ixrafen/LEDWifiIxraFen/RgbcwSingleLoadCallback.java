/*
 * Handles a cloud status reply for the RGBCW-single screen. An error closes the dialog and shows
 * the load-failure text with the code and message. A hex reply that parses into status bytes sets
 * the power switch, applies the status and then runs the screen's static reset.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import smb.util.HexUtil;

final class RgbcwSingleLoadCallback implements Callback {
    final TabRGBCWSingleActivity activity;
    private final String url;

    RgbcwSingleLoadCallback(TabRGBCWSingleActivity activity, String url) {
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
        // The dialog is closed before parsing, so it disappears even when the reply is not a valid
        // status.
        activity.dismissProgressDialog();
        ByteSettings info = ResponseParser.parseStatus(HexUtil.parseHex(msg));
        if (info != null) {
            activity.getHeadView().setPowerState(info.getEnabled());
            // The status is applied before reset, and a null parse skips both.
            activity.applyStatus(info);
            TabRGBCWSingleActivity.reset();
        }
    }
}
