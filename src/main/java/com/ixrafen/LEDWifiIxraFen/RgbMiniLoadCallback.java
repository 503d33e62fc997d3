/*
 * Handles a cloud status reply for the RGB mini screen. An error closes the dialog and shows the
 * load-failure text with the code and message. A hex reply that parses into status bytes sets the
 * power switch, applies the status and then runs the screen's static reset.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import smb.util.HexUtil;

final class RgbMiniLoadCallback implements Callback {
    final TabRGBMiniActivity activity;
    private final String url;

    RgbMiniLoadCallback(TabRGBMiniActivity activity, String url) {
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
        // The dialog closes before parsing, so it goes away even when parsing fails.
        activity.dismissProgressDialog();
        ByteSettings info = ResponseParser.parseStatus(HexUtil.parseHex(msg));
        if (info != null) {
            activity.getHeadView().setPowerState(info.getEnabled());
            // applyStatus runs before reset, the same order used by the other RGB callbacks.
            activity.applyStatus(info);
            TabRGBMiniActivity.reset();
        }
    }
}
