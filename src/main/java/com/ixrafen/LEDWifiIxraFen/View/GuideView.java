package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * First-run hint over the tab screen: a dark veil with a left and a right arrow, telling that the
 * tabs change by swiping. Its owner hides it.
 */
public class GuideView extends View {
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Alpha 160 of 255 is roughly 63% black.
        canvas.drawColor(Color.argb(160, 0, 0, 0));
        float cy = getHeight() / 2f;
        // A tenth of the shorter side, used also as the margin. On 1080 x 1920 the tips sit at x =
        // 108 and x = 972, and each arrow is 216 px tall.
        float size = Math.min(getWidth(), getHeight()) / 10f;
        float margin = size;
        Path left = new Path();
        left.moveTo(margin, cy);
        left.lineTo(margin + size, cy - size);
        left.lineTo(margin + size, cy + size);
        left.close();
        Path right = new Path();
        right.moveTo(getWidth() - margin, cy);
        right.lineTo(getWidth() - margin - size, cy - size);
        right.lineTo(getWidth() - margin - size, cy + size);
        right.close();
        canvas.drawPath(left, arrowPaint);
        canvas.drawPath(right, arrowPaint);
    }
}
