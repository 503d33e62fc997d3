/*
 * Dispatches smart link messages on the handler's thread: what 1 reports configuration success to
 * SmartLinkActivity, what 2 reports that configuration has finished, and any other code, including
 * 0, is ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Handler;
import android.os.Message;

final class SmartLinkMessageHandler extends Handler {
    final SmartLinkActivity activity;

    SmartLinkMessageHandler(SmartLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Object device = msg.obj;
                SmartLinkActivity.onConfigSuccess(activity);
                break;
            case 2:
                SmartLinkActivity.onConfigFinished(activity);
                break;
        }
    }
}
