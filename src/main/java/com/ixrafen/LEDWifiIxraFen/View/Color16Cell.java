/*
 * Popup colour picker bound to one cell of a Color16View. Picking a colour writes it into the
 * view's colors array at this cell's index and repaints the cell's background. It then fires the
 * view's changeListener if one is set.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.view.View;

import com.ixrafen.LEDWifiIxraFen.UserControl.ColorPickerPopup;

final class Color16Cell extends ColorPickerPopup {
    private final int index;
    final Color16View colorView;
    private final View cell;

    Color16Cell(final Color16View colorView, final Context context, final int index, final View cell) {
        super(context);
        this.colorView = colorView;

        this.index = index;
        this.cell = cell;
    }

    @Override
    public final void onColorSelected(final Integer color) {
        Color16Cell.this.colorView.colors[Color16Cell.this.index] = color;
        cell.setBackgroundColor(color);
        if (Color16Cell.this.colorView.changeListener != null) {
            colorView.changeListener.onChange();
        }
    }
}
