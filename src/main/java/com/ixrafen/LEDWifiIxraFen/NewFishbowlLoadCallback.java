/*
 * Handles a cloud status reply for the new fishbowl screen. An error closes the dialog and reports
 * with the device-state text. A hex reply that parses into status bytes sets the power switch and
 * runs the screen's static reset.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;
import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import smb.util.HexUtil;

final class NewFishbowlLoadCallback implements Callback {
    final TabNewFishbowlActivity activity;

    NewFishbowlLoadCallback(TabNewFishbowlActivity activity) { this.activity = activity; }

    @Override
    public final void onError(int code, String msg) {
        activity.dismissProgressDialog();
        // This cast needs getText to yield a String for this resource, whereas most other screens
        // call toString().
        activity.showError((String) activity.getText(R.string.fish_devState), code, msg);
    }

    @Override
    public final void onSuccess(Object result) {
        String msg = (String) result;
        activity.dismissProgressDialog();
        ByteSettings info = ResponseParser.parseStatus(HexUtil.parseHex(msg));
        // Only the enabled flag of the parsed status is used; a null result leaves the screen
        // unchanged.
        if (info != null) {
            activity.getHeadView().setPowerState(info.getEnabled());
            TabNewFishbowlActivity.reset();
        }
    }
}
