/*
 * Draws a ring shaded dark to white and back, with a white knob on it, and turns touches into a
 * whole-degree angle. angleAt and onDraw share one convention, clockwise from twelve o'clock, with
 * sin for x and minus cos for y, so the knob lands under the finger that set it. The angle is the
 * only state: setAngle changes it silently, while onTouchEvent changes it and reports it to the
 * listener. onMeasure keeps the view square so the ring stays circular.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Circular slider. The angle runs 0..359 clockwise from twelve o'clock; the ring is darkest at 0
 * and brightest at 180, the way the screens fold it into a level. A touch moves the knob to the
 * angle under the finger: onScrollProgress follows the finger, onScrollEnd reports where it lifted.
 */
public class HSVBrightnessWheel extends View {
    private AngleChangeListener listener;
    private int angle = 0;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HSVBrightnessWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(24 * density);
        knobPaint.setColor(Color.WHITE);
        knobBorderPaint.setStyle(Paint.Style.STROKE);
        knobBorderPaint.setStrokeWidth(2 * density);
        knobBorderPaint.setColor(Color.GRAY);
    }

    public final void setOnAngleChangedListener(AngleChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the knob without reporting it.
     */
    public final void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    private float ringRadius() {
        // Keeps the knob inside the view: at density 2 and a 400 px side the ring runs at 200 - 24
        // - 4 = 172, and the knob, radius 24 plus half of its 4 px border, reaches 198.
        return Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth() / 2f - knobBorderPaint.getStrokeWidth();
    }

    /**
     * The angle of a point around the centre, clockwise from twelve o'clock, in 0..359.
     */
    final int angleAt(float x, float y) {
        // atan2 takes the horizontal offset first and the upward offset second, so straight up
        // gives 0, right 90, down 180 and left -90, which the next step lifts to 270.
        double degrees = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        int result = (int) Math.round(degrees);
        if (result < 0) {
            result += 360;
        }
        return result % 360;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An unconstrained side copies the other, then the smaller side wins: width exactly 300
        // with height unspecified gives 300 by 300; width at most 300 with height exactly 200
        // gives 200 by 200.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = ringRadius();
        // With no positions the three colours spread evenly, dark at the start, white halfway and
        // dark again at the end, so angles 90 and 270 show the same grey.
        SweepGradient gradient = new SweepGradient(cx, cy,
                new int[] {0xFF303030, Color.WHITE, 0xFF303030}, null);
        // A sweep starts at three o'clock; turn it back to twelve.
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, cx, cy);
        gradient.setLocalMatrix(matrix);
        ringPaint.setShader(gradient);
        canvas.drawCircle(cx, cy, radius, ringPaint);

        double radians = Math.toRadians(angle);
        // Angle 90 puts the knob at (cx + radius, cy), three o'clock, matching angleAt.
        float knobX = (float) (cx + Math.sin(radians) * radius);
        float knobY = (float) (cy - Math.cos(radians) * radius);
        float knobRadius = ringPaint.getStrokeWidth() / 2f;
        canvas.drawCircle(knobX, knobY, knobRadius, knobPaint);
        canvas.drawCircle(knobX, knobY, knobRadius, knobBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (getParent() != null) {
                // While the finger is down the parent may not take over the gesture, so a
                // scrolling container cannot steal a drag around the ring; lifting releases that
                // hold.
                getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            }
            angle = angleAt(event.getX(), event.getY());
            invalidate();
            if (listener != null) {
                if (action == MotionEvent.ACTION_UP) {
                    listener.onScrollEnd(angle);
                } else {
                    listener.onScrollProgress(angle);
                }
            }
            // Consuming ACTION_DOWN is what makes the later MOVE and UP events arrive here; other
            // actions go to View's own handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
