/*
 * Long-press handler for the five RGB preset layouts. Each layout opens the preset color dialog
 * with that preset's image and text views.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class RgbLongClickListener implements View.OnLongClickListener
{
    final LEDRGBFragment fragment;

    RgbLongClickListener(LEDRGBFragment rgbFragment)
    {
        this.fragment = rgbFragment;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        // Views are matched by identity against the preset layout fields, checked in order from
        // one to five. Layout N is always paired with image N and text N.
        if (view == this.fragment.preset1Layout)
        {
            this.fragment.showPresetColorDialog(this.fragment.preset1Image, this.fragment.preset1Text);
            return true;
        }
        if (view == this.fragment.preset2Layout)
        {
            this.fragment.showPresetColorDialog(this.fragment.preset2Image, this.fragment.preset2Text);
            return true;
        }
        if (view == this.fragment.preset3Layout)
        {
            this.fragment.showPresetColorDialog(this.fragment.preset3Image, this.fragment.preset3Text);
            return true;
        }
        if (view == this.fragment.preset4Layout)
        {
            this.fragment.showPresetColorDialog(this.fragment.preset4Image, this.fragment.preset4Text);
            return true;
        }
        if (view == this.fragment.preset5Layout)
        {
            this.fragment.showPresetColorDialog(this.fragment.preset5Image, this.fragment.preset5Text);
            return true;
        }
        // Any other view returns false, which leaves the long press unconsumed so a normal click
        // may still follow.
        return false;
    }
}
