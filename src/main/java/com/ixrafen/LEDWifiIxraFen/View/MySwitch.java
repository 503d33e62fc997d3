/*
 * Draws the checked state that CompoundButton keeps as a pill-shaped track with a white thumb, and
 * measures to a default of 52 by 30 dp.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track with a round thumb, on the right and coloured when checked. A tap
 * toggles it and reports the new state to the OnCheckedChangeListener.
 */
public class MySwitch extends CompoundButton {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.WHITE);
        // Without clickability taps would not reach CompoundButton's click handling, which toggles
        // the state.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the parent's spec is exact or caps it lower.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the height rounds the track's ends into semicircles; at 60 px high the thumb has
        // radius 30 - 6 = 24 and its centre sits 30 px in from the left or right end.
        float radius = height / 2f;
        trackPaint.setColor(isChecked() ? 0xFF1F9DDA : Color.LTGRAY);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, trackPaint);
        float inset = height / 10f;
        float thumbX = isChecked() ? width - radius : radius;
        canvas.drawCircle(thumbX, radius, radius - inset, thumbPaint);
    }
}
