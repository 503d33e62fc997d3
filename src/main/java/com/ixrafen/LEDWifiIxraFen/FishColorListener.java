/*
 * Color listener bound to one fish image. While the picker moves, it saves each intermediate color
 * against that image and ignores the final changed event.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.ImageView;

import com.ixrafen.LEDWifiIxraFen.View.ValueChangeListener;

final class FishColorListener implements ValueChangeListener
{
    final LEDFishFragment fragment;
    private final ImageView imageView;

    FishColorListener(LEDFishFragment fishFragment, ImageView fishImage)
    {
        this.fragment = fishFragment;
        this.imageView = fishImage;
    }

    @Override
    public final void onColorChanging(Integer color)
    {
        this.fragment.saveFishColor(this.imageView, color);
    }

    /**
     * This is left empty because onColorChanging has already saved each color as it arrived.
     */
    @Override
    public final void onColorChanged(Integer color)
    {
    }
}
