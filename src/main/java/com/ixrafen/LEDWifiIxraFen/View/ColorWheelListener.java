/*
 * Wheel callback for ColorPickerDialog. Each colour is pushed into the value slider and reported
 * through onColorChanging. It does not write the dialog's colour or preview itself, and the lift
 * event is ignored.
 */
package com.ixrafen.LEDWifiIxraFen.View;

final class ColorWheelListener implements ColorPickerListener {
    final ColorPickerDialog dialog;
    private final ValueChangeListener callback;

    ColorWheelListener(final ColorPickerDialog dialog, final ValueChangeListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onSliderChanged(final Integer select) {
        dialog.valueSlider.setColor(select, true);
        callback.onColorChanging(select);
    }

    @Override
    public final void onSliderChanging(final Integer select) {
    }
}
