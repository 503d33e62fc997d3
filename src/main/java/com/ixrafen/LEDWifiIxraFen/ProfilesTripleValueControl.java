/*
 * Three-value popup for one profile slot: confirming saves warm, cool and brightness, with
 * brightness in saveSlot's fourth position, and passes null for the label and image and -1 for
 * both speed positions. The constructor takes brightness first, while onConfirm takes it last.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.widget.LinearLayout;

import com.ixrafen.LEDWifiIxraFen.UserControl.StaticLightPopup;

final class ProfilesTripleValueControl extends StaticLightPopup {
    final LEDCCT_ProfilesLightFragment fragment;
    private final LinearLayout layout;

    ProfilesTripleValueControl(LEDCCT_ProfilesLightFragment fragment, Context context,
                               int bright, int warm, int cool, int speed, LinearLayout item) {
        super(context, bright, warm, cool, speed);
        this.fragment = fragment;
        this.layout = item;
    }

    @Override
    public void onConfirm(int warm, int cool, int brightness) {
        fragment.saveSlot(layout, warm, cool, brightness, null, null, -1, -1);
    }
}
