/*
 * Handles the reply to a status request for the strip screen. Errors close the dialog and show a
 * load-failed message. A reply that parses updates only the header power switch and then calls the
 * static reset.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;

import smb.util.HexUtil;

/**
 * Callback for loading Strip status data.
 */
final class TabStripLoadCallback implements Callback {

    final TabStripActivity activity;

    TabStripLoadCallback(TabStripActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int errorCode, String message) {
        activity.dismissProgressDialog();
        activity.showError(
                activity.getText(R.string.str_LoadDataFailed).toString(), errorCode, message);
    }

    @Override
    public final void onSuccess(Object result) {
        String rawResult = (String) result;
        activity.dismissProgressDialog();
        ByteSettings bs = ResponseParser.parseStatus(HexUtil.parseHex(rawResult));
        // If the parse returns null, nothing is updated and reset is not called.
        if (bs != null) {
            activity.getHeadView().setPowerState(bs.getEnabled());
            TabStripActivity.reset();
        }
    }
}
