/*
 * Click handler for the cool white button. It sets the color wheel angle to 180, previews full
 * brightness (1.0), and then sends full brightness by either a local or a remote path.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class CoolWhileOnClickListener implements View.OnClickListener
{
    final LEDCoolWhileFragment fragment;

    CoolWhileOnClickListener(LEDCoolWhileFragment coolWhileFragment)
    {
        this.fragment = coolWhileFragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.colorWheel.setAngle(180);
        LEDCoolWhileFragment.previewBrightness(this.fragment, 1.0F);
        if (!this.fragment.remoteControl)
        {
            LEDCoolWhileFragment.sendBrightness(this.fragment, 1.0F);
            return;
        }
        // Under remote control the brightness goes through the variant that shows loading.
        LEDCoolWhileFragment.sendBrightnessWithLoading(this.fragment, 1.0F);
    }
}
