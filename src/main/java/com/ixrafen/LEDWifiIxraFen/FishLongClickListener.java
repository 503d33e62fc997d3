/*
 * Long-press handler that opens the color picker for the fish image paired with whichever of the
 * four color layouts was pressed.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class FishLongClickListener implements View.OnLongClickListener
{
    final LEDFishFragment fragment;

    FishLongClickListener(LEDFishFragment fishFragment)
    {
        this.fragment = fishFragment;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        // Views are matched by identity against the fragment's colorLayout fields. Each layout N
        // is paired with fishImage N, so those fields must hold the very views this listener is
        // attached to.
        if (view == this.fragment.colorLayout1)
        {
            this.fragment.showColorPicker(this.fragment.fishImage1);
            return true;
        }
        if (view == this.fragment.colorLayout2)
        {
            this.fragment.showColorPicker(this.fragment.fishImage2);
            return true;
        }
        if (view == this.fragment.colorLayout3)
        {
            this.fragment.showColorPicker(this.fragment.fishImage3);
            return true;
        }
        if (view == this.fragment.colorLayout4)
        {
            this.fragment.showColorPicker(this.fragment.fishImage4);
            return true;
        }
        // For any other view it returns false, which leaves the long press unconsumed.
        return false;
    }
}
