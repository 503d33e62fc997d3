/*
 * Handles a cloud status reply for the lamp-holder screen. An error closes the dialog and shows
 * the load-failure text with the code and message. A hex reply that parses into status bytes sets
 * the power switch and passes the status to the screen's display method.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import smb.util.HexUtil;

final class LampHolderLoadCallback implements Callback {
    final TabLampHolderActivity activity;

    LampHolderLoadCallback(TabLampHolderActivity activity) { this.activity = activity; }

    @Override
    public final void onError(int code, String msg) {
        activity.dismissProgressDialog();
        activity.showError(activity.getText(R.string.str_LoadDataFailed).toString(), code, msg);
    }

    @Override
    public final void onSuccess(Object result) {
        String msg = (String) result;
        // The dialog is closed first, so it is gone even when the reply is unusable.
        activity.dismissProgressDialog();
        ByteSettings info = ResponseParser.parseStatus(HexUtil.parseHex(msg));
        // A null result from parseStatus leaves the screen unchanged, with no message shown.
        if (info != null) {
            activity.getHeadView().setPowerState(info.getEnabled());
            TabLampHolderActivity.showDeviceStatus(activity, info);
        }
    }
}
