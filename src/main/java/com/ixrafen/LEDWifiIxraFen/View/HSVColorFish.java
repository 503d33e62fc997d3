/*
 * Paints a disc of twelve equal sectors and maps a finished tap to that sector's scene number.
 * sceneAt and onDraw share one layout, 30 degrees per scene counted clockwise from twelve o'clock.
 * selected, set only by a tap inside the disc, makes onDraw outline that sector in black.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scene wheel of the fishbowl: twelve sectors clockwise from twelve o'clock, scene 1 first. Each
 * sector shows its scene's colour (scenes 1 and 12 are effects and show a rainbow). A tap reports
 * the scene number 1..12 of the sector under the finger.
 */
public class HSVColorFish extends View {
    private static final int SCENES = 12;
    /** Sector colours of scenes 2..11, in the channel proportions the fishbowl screen sends. */
    private static final int[] SCENE_COLORS = {
            0xFF8080FF, 0xFFFF8080, Color.WHITE, Color.rgb(0, 30, 255), Color.GREEN,
            Color.RED, Color.YELLOW, Color.rgb(239, 225, 0), Color.rgb(255, 30, 220), Color.rgb(255, 60, 0)
    };
    private ColorListener listener;
    /**
     * 0 means nothing chosen yet and draws no outline; otherwise 1..12.
     */
    private int selected = 0;
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HSVColorFish(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public final void setOnColorSelectedListener(ColorListener listener) {
        this.listener = listener;
    }

    /**
     * The scene 1..12 of the sector at a point, or 0 outside the wheel.
     */
    final int sceneAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Points exactly on the rim still count; the hit circle is the full inscribed one, a
        // little larger than the drawn disc.
        if (dx * dx + dy * dy > radius * radius) {
            return 0;
        }
        double degrees = Math.toDegrees(Math.atan2(dx, -dy));
        if (degrees < 0) {
            degrees += 360;
        }
        // 360 / SCENES is the integer 30: a point at three o'clock gives 90 degrees, 90 / 30 = 3,
        // scene 4; 359 degrees gives scene 12. The modulo sends exactly 360 back to scene 1.
        return (int) (degrees / (360 / SCENES)) % SCENES + 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - linePaint.getStrokeWidth();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / SCENES;
        for (int scene = 1; scene <= SCENES; scene++) {
            if (scene == 1 || scene == SCENES) {
                // The rainbow shader spans the whole disc, so each of these two sectors shows only
                // its own slice of it.
                sectorPaint.setShader(new SweepGradient(cx, cy,
                        new int[] {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
            } else {
                // A leftover shader would override setColor, so it is cleared for flat sectors;
                // scene 2 takes index 0 and scene 11 index 9.
                sectorPaint.setShader(null);
                sectorPaint.setColor(SCENE_COLORS[scene - 2]);
            }
            // Canvas angles start at three o'clock; scene 1 starts at twelve.
            float start = -90 + (scene - 1) * sweep;
            // Filled first, then outlined as the same wedge, so the radial edges separate
            // neighbours.
            canvas.drawArc(oval, start, sweep, true, sectorPaint);
            canvas.drawArc(oval, start, sweep, true, linePaint);
        }
        if (selected > 0) {
            Paint mark = new Paint(linePaint);
            mark.setStrokeWidth(linePaint.getStrokeWidth() * 3);
            mark.setColor(Color.BLACK);
            // Drawn after all sectors so no later fill covers it: selected 4 starts at canvas
            // angle 0, three o'clock, and sweeps to four o'clock.
            canvas.drawArc(oval, -90 + (selected - 1) * sweep, sweep, true, mark);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // DOWN and MOVE are consumed only so that UP arrives; the scene is taken where the
                // finger lifts, and a lift outside the disc changes nothing.
                return true;
            case MotionEvent.ACTION_UP: {
                int scene = sceneAt(event.getX(), event.getY());
                if (scene > 0) {
                    selected = scene;
                    invalidate();
                    if (listener != null) {
                        listener.onColorSet(scene);
                    }
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
