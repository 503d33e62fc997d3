/*
 * Handles a cloud status reply for the RGBCW-both screen. An error closes the dialog and shows the
 * load-failure text with the code and message. A hex reply that parses into status bytes sets the
 * power switch and runs the screen's static reset, and no other status field is applied.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import smb.util.HexUtil;

final class RgbcwBothLoadCallback implements Callback {
    final TabRGBCWBothActivity activity;
    private final String url;

    RgbcwBothLoadCallback(TabRGBCWBothActivity activity, String url) {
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
        // Closing the dialog before parsing makes sure it goes away even on a bad reply.
        activity.dismissProgressDialog();
        ByteSettings info = ResponseParser.parseStatus(HexUtil.parseHex(msg));
        // A null parse result leaves the screen as it was.
        if (info != null) {
            activity.getHeadView().setPowerState(info.getEnabled());
            TabRGBCWBothActivity.reset();
        }
    }
}
