/*
 * Draws a horizontal black-to-colour gradient with a vertical marker and maps the touch's x to the
 * HSV value. colorHsv is the only state: setColor replaces all of it or all but the value, touches
 * replace only the value, and each change is reported through the listener.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Value (brightness) strip for one hue and saturation: black on the left, the full colour on the
 * right. A touch picks the value under the finger; onSliderChanged follows the finger and
 * onSliderChanging reports where it lifted.
 */
public class HSVValueSlider extends View {
    private ColorPickerListener listener;
    private final float[] colorHsv = {0f, 0f, 1f};
    private final Paint stripPaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HSVValueSlider(Context context) {
        super(context);
        init();
    }

    public HSVValueSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public final void setColorListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the colour's hue and saturation, and its value too unless keepValue is set; the
     * resulting colour is reported through onSliderChanged.
     */
    public final void setColor(int color, boolean keepValue) {
        // Saved before colorToHSV overwrites all three parts: with value 0.3 kept,
        // setColor(Color.RED, true) reports HSV(0, 1, 0.3).
        float value = colorHsv[2];
        Color.colorToHSV(color, colorHsv);
        if (keepValue) {
            colorHsv[2] = value;
        }
        invalidate();
        if (listener != null) {
            listener.onSliderChanged(Color.HSVToColor(colorHsv));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The right end is the colour at value 1, so the strip itself does not change while the
        // value moves.
        int full = Color.HSVToColor(new float[] {colorHsv[0], colorHsv[1], 1f});
        stripPaint.setShader(new LinearGradient(0, 0, width, 0, Color.BLACK, full, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, stripPaint);
        float x = colorHsv[2] * width;
        // The strip under the marker is about as bright as the value, so a dark marker on the
        // bright half and a light one on the dark half stays visible.
        markerPaint.setColor(colorHsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawLine(x, 0, x, height, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            }
            float width = getWidth();
            // x over width, clamped so drags past the ends pin at 0 or 1: width 300 and x 75 give
            // 0.25, x -20 gives 0; a zero-width view falls back to 1.
            colorHsv[2] = width > 0 ? Math.max(0f, Math.min(1f, event.getX() / width)) : 1f;
            invalidate();
            int color = Color.HSVToColor(colorHsv);
            if (listener != null) {
                if (action == MotionEvent.ACTION_UP) {
                    listener.onSliderChanging(color);
                } else {
                    listener.onSliderChanged(color);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
