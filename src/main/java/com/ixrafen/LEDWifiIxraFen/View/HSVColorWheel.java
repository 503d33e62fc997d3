/*
 * Renders a hue/saturation disc into a half-resolution bitmap whenever the size changes and draws
 * it stretched, with a ring pointer on top. colorAt is the one mapping from point to colour, used
 * both to fill the bitmap and for touches; onDraw inverts it from colorHsv, which setColor and
 * touches rewrite. centerX, centerY and radius come from onSizeChanged, so before the first layout
 * colorAt sees radius 0 and returns white.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue/saturation wheel at full value: the angle is the hue (0 at three o'clock, counter-clockwise)
 * and the distance from the centre the saturation. A touch picks the colour under the finger.
 * The listener's onSliderChanged follows the finger; onSliderChanging reports the colour where it
 * lifted.
 */
public class HSVColorWheel extends View {
    private ColorPickerListener listener;
    private Bitmap wheelBitmap;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Hue, saturation, value; the value stays 1 because each colour stored here comes from colorAt
     * or has its value forced.
     */
    private final float[] colorHsv = {0f, 0f, 1f};
    private float centerX;
    private float centerY;
    private float radius;

    public HSVColorWheel(Context context) {
        super(context);
        init();
    }

    public HSVColorWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        pointerPaint.setColor(Color.BLACK);
    }

    public final void setOnColorSelectedListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the pointer to the colour's hue and saturation; its value is ignored and nothing is
     * reported.
     */
    public final void setColor(int color) {
        Color.colorToHSV(color, colorHsv);
        colorHsv[2] = 1f;
        invalidate();
    }

    /**
     * The colour at a point of the wheel; points outside the rim take the rim's colour.
     */
    final int colorAt(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // Minus dy makes up positive, so hue grows counter-clockwise: right 0, up 90, left 180,
        // down 270. A point halfway up from the centre to the rim gives hue 90 at saturation 0.5.
        float hue = (float) Math.toDegrees(Math.atan2(-dy, dx));
        if (hue < 0) {
            hue += 360f;
        }
        // Beyond the rim saturation clamps at 1, which pins a touched colour and the pointer to
        // the rim.
        float saturation = radius > 0 ? (float) Math.min(1.0, distance / radius) : 0f;
        return Color.HSVToColor(new float[] {hue, saturation, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // Leaves room for the pointer, whose circle of three stroke widths plus half its stroke
        // reaches 3.5 widths past the rim; at density 2 and 400 px the radius is 200 - 16 = 184
        // and the bitmap 200 by 200.
        radius = Math.min(w, h) / 2f - pointerPaint.getStrokeWidth() * 4;
        wheelBitmap = null;
        if (w > 0 && h > 0) {
            // Drawn at half resolution and scaled up when painted.
            int bw = Math.max(1, w / 2);
            int bh = Math.max(1, h / 2);
            int[] pixels = new int[bw * bh];
            for (int y = 0; y < bh; y++) {
                for (int x = 0; x < bw; x++) {
                    // Each bitmap pixel samples the centre of the 2 by 2 block of view pixels it
                    // will cover: bitmap (0,0) samples (1,1).
                    float px = x * 2 + 1;
                    float py = y * 2 + 1;
                    float dx = px - centerX;
                    float dy = py - centerY;
                    // Pixels outside the disc stay 0, fully transparent.
                    if (dx * dx + dy * dy <= radius * radius) {
                        pixels[y * bw + x] = colorAt(px, py);
                    }
                }
            }
            wheelBitmap = Bitmap.createBitmap(pixels, bw, bh, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (wheelBitmap != null) {
            canvas.drawBitmap(wheelBitmap, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
        }
        double angle = Math.toRadians(colorHsv[0]);
        // Inverse of colorAt, cos for x and minus sin for y: hue 90 at full saturation sits
        // straight above the centre at distance radius.
        float pointerX = (float) (centerX + Math.cos(angle) * colorHsv[1] * radius);
        float pointerY = (float) (centerY - Math.sin(angle) * colorHsv[1] * radius);
        canvas.drawCircle(pointerX, pointerY, pointerPaint.getStrokeWidth() * 3, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                if (getParent() != null) {
                    // The parent may not take over the gesture while the finger is down; lifting
                    // releases that hold.
                    getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
                }
                int color = colorAt(event.getX(), event.getY());
                // The picked colour is read back into HSV so the pointer follows the finger.
                Color.colorToHSV(color, colorHsv);
                invalidate();
                if (listener != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        listener.onSliderChanging(color);
                    } else {
                        listener.onSliderChanged(color);
                    }
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
