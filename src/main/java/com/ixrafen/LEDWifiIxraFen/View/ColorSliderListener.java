/*
 * Slider callback for ColorPickerDialog. Each colour change becomes the dialog's stored colour,
 * fills the preview and is passed on to onColorChanging; the lift event is ignored.
 */
package com.ixrafen.LEDWifiIxraFen.View;

final class ColorSliderListener implements ColorPickerListener {
    final ColorPickerDialog dialog;
    private final ValueChangeListener callback;

    ColorSliderListener(final ColorPickerDialog dialog, final ValueChangeListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onSliderChanged(final Integer select) {
        dialog.color = select;
        dialog.colorPreview.setBackgroundColor(select);
        callback.onColorChanging(select);
    }

    @Override
    public final void onSliderChanging(final Integer select) {
    }
}
