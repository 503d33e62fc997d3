/*
 * Opens the editor that suits a long-pressed profile slot. Slots are matched by identity against
 * the fragment's layout fields, and each fixed slot passes a code built from its row and column,
 * so cct2_3Layout sends 23. Codes 11 to 13 open the preset popup, 14 and 21 to 32 the CCT popup,
 * and 33 and 34 the mode popup. The four custom slots open the edit popup with their own bitmap,
 * image view and label view.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class ProfilesLongClickListener implements View.OnLongClickListener {
    final LEDCCT_ProfilesLightFragment fragment;

    ProfilesLongClickListener(LEDCCT_ProfilesLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // Starts as consumed and changes only in the final branch.
        boolean consumed = true;
        if (view == fragment.cct1_1Layout) {
            fragment.showPresetPopup(fragment.cct1_1Layout, 11);
        } else if (view == fragment.cct1_2Layout) {
            fragment.showPresetPopup(fragment.cct1_2Layout, 12);
        } else if (view == fragment.cct1_3Layout) {
            fragment.showPresetPopup(fragment.cct1_3Layout, 13);
        } else if (view == fragment.cct1_4Layout) {
            fragment.showCctPopup(fragment.cct1_4Layout, 14);
        } else if (view == fragment.cct2_1Layout) {
            fragment.showCctPopup(fragment.cct2_1Layout, 21);
        } else if (view == fragment.cct2_2Layout) {
            fragment.showCctPopup(fragment.cct2_2Layout, 22);
        } else if (view == fragment.cct2_3Layout) {
            fragment.showCctPopup(fragment.cct2_3Layout, 23);
        } else if (view == fragment.cct2_4Layout) {
            fragment.showCctPopup(fragment.cct2_4Layout, 24);
        } else if (view == fragment.cct3_1Layout) {
            fragment.showCctPopup(fragment.cct3_1Layout, 31);
        } else if (view == fragment.cct3_2Layout) {
            fragment.showCctPopup(fragment.cct3_2Layout, 32);
        } else if (view == fragment.cct3_3Layout) {
            fragment.showCctModePopup(fragment.cct3_3Layout, 33);
        } else if (view == fragment.cct3_4Layout) {
            fragment.showCctModePopup(fragment.cct3_4Layout, 34);
        } else if (view == fragment.cctCs1Layout) {
            fragment.showEditPopup(fragment.cctCs1Layout, fragment.customBitmap1, fragment.cs1Image, fragment.cs1Label);
        } else if (view == fragment.cctCs2Layout) {
            fragment.showEditPopup(fragment.cctCs2Layout, fragment.customBitmap2, fragment.cs2Image, fragment.cs2Label);
        } else if (view == fragment.cctCs3Layout) {
            fragment.showEditPopup(fragment.cctCs3Layout, fragment.customBitmap3, fragment.cs3Image, fragment.cs3Label);
        } else if (view == fragment.cctCs4Layout) {
            fragment.showEditPopup(fragment.cctCs4Layout, fragment.customBitmap4, fragment.cs4Image, fragment.cs4Label);
        } else {
            // A view that matches no slot returns false, which leaves the long press unhandled so
            // Android's default behaviour can run.
            consumed = false;
        }
        return consumed;
    }
}
