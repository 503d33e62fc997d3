/*
 * Four-value popup for one profile slot: on confirm, warm and cool fill saveSlot's second and
 * third positions, minutes takes the fourth, speed the seventh, and the label, image and last
 * position stay null or -1.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.widget.LinearLayout;

import com.ixrafen.LEDWifiIxraFen.UserControl.AwaySleepPopup;

final class ProfilesQuadValueControl extends AwaySleepPopup {
    final LEDCCT_ProfilesLightFragment fragment;
    private final LinearLayout layout;

    ProfilesQuadValueControl(LEDCCT_ProfilesLightFragment fragment, Context context,
                             int countdown, int warm, int cool, int interval, int speed, LinearLayout item) {
        super(context, countdown, warm, cool, interval, speed);
        this.fragment = fragment;
        this.layout = item;
    }

    @Override
    public void onConfirm(int warm, int cool, int minutes, int speed) {
        fragment.saveSlot(layout, warm, cool, minutes, null, null, speed, -1);
    }
}
