/*
 * Draws vertical bars rising from the bottom edge, one per data byte, each with a height in pixels
 * equal to the byte value. setData swaps in the array, and onDraw rebuilds the line endpoints from
 * it on every draw.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that draws the level data as vertical bars.
 */
public class VisualizerView extends View {
    private byte[] data;
    private float[] points;
    private Rect bounds;
    private Paint paint;
    private int barCount;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        data = null;
        bounds = new Rect();
        barCount = 48;

        paint = new Paint();
        paint.setStrokeWidth(8f);
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0, 128, 255));
    }

    /** Takes the levels to draw, one byte a bar, and redraws. */
    public void setData(byte[] data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (data == null) {
            return;
        }

        // Grows the point buffer only when it is too small; drawLines needs four floats per bar,
        // the start and end x and y.
        if (points == null || points.length < data.length * 4) {
            points = new float[data.length * 4];
        }

        bounds.set(0, 0, getWidth(), getHeight());

        int barW = bounds.width() / barCount;
        int y = bounds.height();
        int i;
        // Reads exactly barCount (48) entries, so data must hold at least 48 bytes, and negative
        // bytes are rewritten to 127 in the caller's array. With a width of 480, barW is 10 and
        // bar 3 sits at x = 35.
        for (i = 0; i < barCount; i++) {
            if (data[i] < 0) {
                data[i] = 127;
            }
            int x = barW * i + barW / 2;
            points[i * 4] = (float) x;
            points[i * 4 + 1] = (float) y;
            points[i * 4 + 2] = (float) x;
            points[i * 4 + 3] = (float) (y - data[i]);
        }

        canvas.drawLines(points, paint);
    }
}
