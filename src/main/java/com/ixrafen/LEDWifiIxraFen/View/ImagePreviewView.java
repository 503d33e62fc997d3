/*
 * Measures itself to the exact size given by setPreviewSize and draws a white outline and a
 * central cross over that area.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Frame over the camera preview: sized by setPreviewSize, it draws the preview's border and a
 * cross-hair at the centre, the point whose colour the camera screen samples.
 */
public class ImagePreviewView extends View {
    /**
     * 0 until setPreviewSize; while either side is 0 or less, onMeasure uses View's default
     * measuring.
     */
    private int previewWidth;
    private int previewHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public final void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        // requestLayout makes onMeasure run again with the new size; invalidate alone would only
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (previewWidth > 0 && previewHeight > 0) {
            // The parent's limits are ignored here; the preview size is taken as it is.
            setMeasuredDimension(previewWidth, previewHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rectangle, so insetting by half of it keeps the whole
        // border inside the view.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A 240 px short side gives arms of 20 px each way from the centre.
        float arm = Math.min(getWidth(), getHeight()) / 12f;
        canvas.drawLine(cx - arm, cy, cx + arm, cy, paint);
        canvas.drawLine(cx, cy - arm, cx, cy + arm, paint);
    }
}
