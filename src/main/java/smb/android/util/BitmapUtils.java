package smb.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Bitmap helpers for the colour swatches and the tinted preset pictures.
 */
public final class BitmapUtils {
    /**
     * Side of the square swatch made by createColorBitmap; image views scale it to their size.
     */
    private static final int SWATCH_SIZE = 64;

    private BitmapUtils() {
    }

    /**
     * A square bitmap filled with one colour; colour 0 gives a transparent one.
     */
    public static Bitmap createColorBitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(SWATCH_SIZE, SWATCH_SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * A copy of the bitmap with every pixel multiplied by the colour, so its shading stays and
     * its transparent parts stay transparent.
     */
    public static Bitmap tintBitmap(Bitmap source, int color) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(source, 0, 0, paint);
        return bitmap;
    }
}
