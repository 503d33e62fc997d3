/*
 * Handles a cloud status reply for the fish screen. An error closes the dialog and reports with
 * the device-state text. A hex reply that parses into status bytes sets the power switch and
 * triggers the screen's static status refresh.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import smb.util.HexUtil;

final class FishLoadCallback implements Callback {
    final TabFishActivity activity;

    FishLoadCallback(TabFishActivity activity) { this.activity = activity; }

    @Override
    public final void onError(int code, String msg) {
        activity.dismissProgressDialog();
        // getText returns a CharSequence, so this cast holds only when the resource comes back as
        // a String; the other screens' callbacks call toString() instead.
        activity.showError((String) activity.getText(R.string.fish_devState), code, msg);
    }

    @Override
    public final void onSuccess(Object result) {
        String msg = (String) result;
        activity.dismissProgressDialog();
        ByteSettings info = ResponseParser.parseStatus(HexUtil.parseHex(msg));
        if (info != null) {
            activity.getHeadView().setPowerState(info.getEnabled());
            // The parsed status is not passed on here; only its enabled flag is used.
            TabFishActivity.showDeviceStatus();
        }
    }
}
