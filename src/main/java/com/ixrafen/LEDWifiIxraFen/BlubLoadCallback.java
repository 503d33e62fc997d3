/*
 * Handles the reply of a status load for TabCCTBlubActivity: an error dismisses the progress
 * dialog and shows the load-failed text with the code and message, while success parses the hex
 * string into bytes, decodes them as status settings, and, when that yields settings, shows them
 * and then calls reset.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import smb.util.HexUtil;

final class BlubLoadCallback implements Callback {
    private final String tag;
    final TabCCTBlubActivity activity;

    BlubLoadCallback(TabCCTBlubActivity activity, String tag) {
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
        // A null parse result leaves the screen as it was and reports nothing.
        if (settings != null) {
            TabCCTBlubActivity.showDeviceStatus(activity, settings);
            TabCCTBlubActivity.reset();
        }
    }
}
