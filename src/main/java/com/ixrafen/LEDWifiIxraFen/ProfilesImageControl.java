/*
 * Custom-profile popup bound to one slot layout and its image and text views. On confirm it saves
 * every returned value, with the speed in saveSlot's seventh position, then updates the visible
 * views only where the popup returned something usable.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.UserControl.CustomProfilePopup;

final class ProfilesImageControl extends CustomProfilePopup {
    final LEDCCT_ProfilesLightFragment fragment;
    private final LinearLayout layout;
    private final ImageView imageView;
    private final TextView textView;

    ProfilesImageControl(LEDCCT_ProfilesLightFragment fragment, Context context, int warm, int cool, int extra,
                         String label, ActionCallback2 callback, Bitmap image, int speed,
                         LinearLayout item, ImageView image_view, TextView label_view) {
        super(context, warm, cool, extra, label, callback, image, speed);
        this.fragment = fragment;
        this.layout = item;
        this.imageView = image_view;
        this.textView = label_view;
    }

    @Override
    public void onConfirm(int warm, int cool, int extra, String label, Bitmap image, int speed) {
        fragment.saveSlot(layout, warm, cool, extra, label, image, speed, -1);
        // A null image leaves the current picture in place.
        if (image != null) {
            imageView.setImageBitmap(image);
        }
        // A blank label, such as two spaces that trim to empty, keeps the old text even though
        // saveSlot still received it.
        if (label != null && !label.trim().equals("")) {
            textView.setText(label);
        }
    }
}
