/*
 * Relays a colour picker's events to the RGB fragment. Values seen during a drag only select the
 * colour. The settled value is saved as a preset into the image and text views given at
 * construction and, in remote mode, is also sent as a preview.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.View.ValueChangeListener;

final class ColorValueListener implements ValueChangeListener {

    private final ImageView imageView;
    private final TextView textView;
    final LEDRGBFragment fragment;

    ColorValueListener(LEDRGBFragment rgbfragment, ImageView imageview, TextView textview) {
        fragment = rgbfragment;
        imageView = imageview;
        textView = textview;
    }

    @Override
    public final void onColorChanging(Integer integer) {
        fragment.selectColor(integer);
    }

    @Override
    public final void onColorChanged(Integer integer) {
        fragment.savePresetColor(imageView, textView, integer);
        if (fragment.remoteControl) {
            fragment.sendColorPreview(integer);
        }
    }
}
