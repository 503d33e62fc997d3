/*
 * Reads the final warm and cool fractions and the name from the owning picker, passes them to
 * onConfirm and then closes the window.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class CctPickerConfirmListener implements android.view.View.OnClickListener {

    CctPickerConfirmListener(CctPickerPopup popup) {
        owner = popup;
    }

    final CctPickerPopup owner;

    @Override
    public final void onClick(View view) {
        float warm = (float)owner.seekBarWarm.getProgress() / 100;
        float cool = (float)owner.seekBarCool.getProgress() / 100;
        String colorName = owner.txtDiyName.getText().toString();
        // Only in mode 0x22 is the reported cool lowered so the pair sums to at most 1; for
        // example warm 0.6 with cool 0.7 sends about 0.4. The sliders themselves are not changed.
        if(owner.mode == 0x22 && warm + cool > 1) {
            cool = 1 - warm;
        }
        owner.onConfirm( warm, cool, colorName );
        if (owner.popup != null)
            owner.popup.dismiss();
    }
}
