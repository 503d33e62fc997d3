package smb.android.util;

import android.graphics.Color;

/**
 * Colour helpers shared by the colour screens, pickers and services.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Scales the red, green and blue channels by brightness (0..1) and keeps alpha; 0.5 turns
     * (255, 128, 0) into (127, 64, 0). Channels are truncated, so a small non-zero brightness on a
     * full channel still gives 1.
     */
    public static int applyBrightness(int color, float brightness) {
        int red = (int) (Color.red(color) * brightness);
        int green = (int) (Color.green(color) * brightness);
        int blue = (int) (Color.blue(color) * brightness);
        return Color.argb(Color.alpha(color), red, green, blue);
    }
}
