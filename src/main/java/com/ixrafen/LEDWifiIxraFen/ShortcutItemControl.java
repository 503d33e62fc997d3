/*
 * CCT picker popup tied to one shortcut's image and text views. While the user adjusts the picker,
 * each warm and cool pair is applied immediately through applyValues. On confirm, the pair and
 * title are saved under the image view, and then that image view and the text view are bound
 * again.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.UserControl.CctPickerPopup;

final class ShortcutItemControl extends CctPickerPopup {
    final LEDCCT_ALLShortcutFragment fragment;
    private final ImageView imageView;
    private final TextView textView;

    ShortcutItemControl(LEDCCT_ALLShortcutFragment fragment, Context context, int index, float brightness,
                        float sat, String title, ImageView image, TextView view) {
        super(context, index, brightness, sat, title);
        this.fragment = fragment;
        this.imageView = image;
        this.textView = view;
    }

    @Override
    public void onValuesChanged(float warm, float cool) {
        fragment.applyValues(warm, cool);
    }

    @Override
    public void onConfirm(float warm, float cool, String title) {
        fragment.saveShortcut(imageView, warm, cool, title);
        fragment.bindShortcut(imageView, textView);
    }
}
