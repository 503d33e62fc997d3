package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sound-level circle of the music and microphone screens: a disc in the current colour whose
 * radius is the level (0..1) of half the view's smaller side.
 */
public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays 0 until setLevel is called, so the first draw shows no disc.
     */
    private float level = 0;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setLevel(float level, int color) {
        this.level = level;
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 200x300 view at level 0.5 gives a radius of 50. level is not clamped, so
        // values above 1 reach past the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f * level;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
