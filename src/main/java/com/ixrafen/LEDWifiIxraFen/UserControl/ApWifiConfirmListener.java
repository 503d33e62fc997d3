/*
 * Checks the SSID and the optional password typed into the owning popup, and only if they pass
 * hands them to onConfirm. On a failure it shows a long toast and leaves the popup open; a success
 * does not close the popup here either.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.R;

final class ApWifiConfirmListener implements android.view.View.OnClickListener {

    ApWifiConfirmListener(ApWifiInfoPopup popup) {
        owner = popup;
    }

    final ApWifiInfoPopup owner;

    @Override
    public final void onClick(View view) {
        String password = owner.passwordInput.getText().toString();
        String ssid = owner.ssidInput.getText().toString();
        // Only a zero-length SSID is rejected; a value of spaces alone passes.
        if (ssid.equalsIgnoreCase("")) {
            Toast.makeText(owner.getContext(), R.string.txt_SSID_must_input, Toast.LENGTH_LONG).show();
            return;
        }
        if (owner.chkRequestPassword.isChecked()) {
            // The check counts characters, so "abc1234" (7) is refused and "abcd1234" (8) is
            // accepted.
            if (password.length() < 8) {
                Toast.makeText(owner.getContext(), R.string.txt_password_8_more, Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (owner.chkRequestPassword.isChecked())
            owner.onConfirm(ssid, true, password);
        else
            owner.onConfirm(ssid, false, "");

    }
}
