/*
 * Routes ColorPickerDialog button clicks. Positive reports the stored colour through
 * onColorChanged, negative only dismisses, and neutral dismisses and then reports Color.WHITE.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.DialogInterface;
import android.graphics.Color;

final class DialogButtonListener implements DialogInterface.OnClickListener {
    final ColorPickerDialog dialog;

    DialogButtonListener(final ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int select) {
        // Any other button id matches no case and does nothing.
        switch (select) {
            case DialogInterface.BUTTON_POSITIVE: {
                // Reads dialog.color at click time, so it holds the last slider update.
                dialog.callback.onColorChanged(dialog.color);
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE: {
                dialogInterface.dismiss();
                break;
            }
            case DialogInterface.BUTTON_NEUTRAL: {
                dialogInterface.dismiss();
                dialog.callback.onColorChanged(Color.WHITE);
                break;
            }
        }
    }
}
