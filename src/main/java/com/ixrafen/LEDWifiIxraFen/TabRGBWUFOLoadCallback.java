/*
 * Handles the reply to a status request for the RGBWU screen. On error it closes the progress
 * dialog and shows a load-failed message with the error code and text. On success it turns the hex
 * reply into bytes, parses them into settings, and pushes the power state and the full status into
 * the activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;

import smb.util.HexUtil;

/**
 * Callback for loading UFO RGBWU status data.
 */
final class TabRGBWUFOLoadCallback implements Callback {

    final TabRGBWUFOActivity activity;
    private final String sourceText;

    TabRGBWUFOLoadCallback(TabRGBWUFOActivity activity, String rawResult) {
        this.activity = activity;
        this.sourceText = rawResult;
    }

    @Override
    public final void onError(int errorCode, String message) {
        activity.dismissProgressDialog();
        activity.showError(
                activity.getText(R.string.str_LoadDataFailed).toString(), errorCode, message);
    }

    @Override
    public final void onSuccess(Object result) {
        String dataString = (String) result;
        activity.dismissProgressDialog();
        // The callback receives the result as a hex string, so it is converted to raw bytes before
        // the status parser reads it.
        ByteSettings bs = ResponseParser.parseStatus(HexUtil.parseHex(dataString));
        // A null parse result leaves the screen unchanged, although the dialog is already closed.
        if (bs != null) {
            activity.getHeadView().setPowerState(bs.getEnabled());
            activity.applyStatus(bs);
            // The static reset runs only after the new status has been applied.
            TabRGBWUFOActivity.reset();
        }
    }
}
