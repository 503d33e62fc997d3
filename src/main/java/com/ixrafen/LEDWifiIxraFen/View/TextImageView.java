/*
 * View that paints the img_cct_cs drawable with two labels: "100%" near the bottom and "50%" near
 * the vertical middle, each centred horizontally. Each onDraw decodes the drawable, composes the
 * image and labels on a new ARGB_8888 bitmap, and draws that bitmap at the view's origin.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.ixrafen.LEDWifiIxraFen.R;
import smb.android.util.BitmapUtils;

public class TextImageView extends View {
    float textOffset = 0;
    Paint textPaint = new Paint();

    public TextImageView(Context context) {
        super(context);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = BitmapUtils.decodeResource(this.getContext(), R.drawable.img_cct_cs);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        textPaint.setTextSize(80);
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        // Centring uses x = (bitmap width - text width) / 2, so a 400 px image and a 120 px label
        // give x = 140.
        float textX50 = (width - textPaint.measureText("50%")) / 2;
        float textX100 = (width - textPaint.measureText("100%")) / 2;

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(image);
        canvas2.drawBitmap(bitmap, 0, 0, null);
        canvas2.drawText("100%", textX100, height - 20, textPaint);
        canvas2.drawText("50%", textX50, height / 2 - 20, textPaint);
        canvas2.save(Canvas.ALL_SAVE_FLAG);
        canvas2.restore();
        canvas.drawBitmap(image, 0, 0, null);
    }
}
