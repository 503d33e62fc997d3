/*
 * Click handler that switches the station password label between the masked text and the password
 * stored in deviceState.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.TextView;

final class PasswordVisibilityListener implements View.OnClickListener {
    final /* synthetic */ SettingDeviceActivity outer;

    PasswordVisibilityListener(final SettingDeviceActivity outer) {
        this.outer = outer;
    }

    public final void onClick(final View view) {

        // When encryption is "NONE", in any letter case, there is no password to show, so clicks
        // do nothing.
        if (this.outer.self.deviceState.encryption.equalsIgnoreCase("NONE")) {
            return;
        }

        final TextView textView = this.outer.tvSTAPassword;
        final String wlanPassword = this.outer.self.deviceState.password;

        final StringBuilder text = new StringBuilder("********\n");
        text.append(this.outer.getString(R.string.SETTINGS_SHOWPASSWARD));
        final String hiddenText = text.toString();

        // The mask prefix decides the next state: masked text gets replaced by the password, and
        // any other text is masked again.
        final boolean hasHidden = textView.getText().toString().startsWith("********");

        if(hasHidden)
        {
            textView.setText(wlanPassword);
        } else {
            textView.setText(hiddenText);
        }
    }

}
