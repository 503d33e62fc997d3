/*
 * Speed popup for one profile slot: confirming stores only the chosen speed through saveSlot and
 * passes -1 or null for every other field. Here the speed sits in saveSlot's last position, not
 * the seventh position the other popups use.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.widget.LinearLayout;

import com.ixrafen.LEDWifiIxraFen.UserControl.SpeedProfilePopup;

final class ProfilesBrightnessControl extends SpeedProfilePopup {
    final LEDCCT_ProfilesLightFragment fragment;
    private final LinearLayout layout;

    ProfilesBrightnessControl(LEDCCT_ProfilesLightFragment fragment, Context context,
                              int speed, int presetId, LinearLayout item) {
        super(context, speed, presetId);
        this.fragment = fragment;
        this.layout = item;
    }

    @Override
    public void onSpeedConfirmed(int speed) {
        fragment.saveSlot(layout, -1, -1, -1, null, null, -1, speed);
    }
}
