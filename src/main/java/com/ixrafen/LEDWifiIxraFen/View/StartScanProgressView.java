/*
 * Square TextView that draws a circular progress ring behind its text. setProgress stores a
 * fraction and invalidates the view. onDraw fills a disc, fills a sector sized by progress with
 * arcPaint, then covers the centre with a smaller disc so that only a ring shows. onMeasure forces
 * the square shape.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;

/**
 * WIFI扫描界面开始按钮进度条
 */
public class StartScanProgressView extends TextView {
    Paint arcPaint = new Paint();
    Paint whitePaint = new Paint();
    int color = Color.BLUE;
    float progress = 0;

    public StartScanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resources are read only outside the layout editor.
        if(!this.isInEditMode()) {
            color = this.getContext().getResources().getColor(R.color.LogoColor);
        } else {
            Color.parseColor("#FF1f9dda");
        }
        arcPaint.setColor(color);
        arcPaint.setAntiAlias(true);
        arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        whitePaint.setColor(Color.parseColor("#FFFFFFFF"));
        whitePaint.setAntiAlias(true);
        whitePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Expects a fraction where 1 is a full circle; see the sweep in onDraw.
     */
    public final void setProgress(float value){
        progress = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();

        float centerX = width/2;
        float centerY = height/2;
        double diagonalLength = Math.sqrt(width*width + height*height);
        double radius = height/2;
        canvas.drawCircle(centerX, centerY, (float) (1.0*radius), whitePaint);

        // sweepAngle is the end angle in degrees from the 3 o'clock axis, and the sweep starts at
        // -90 (12 o'clock). For example, progress 0.25 gives 0, a quarter turn to 3 o'clock.
        float sweepAngle = -90 + (progress * 360);
        float arcRadius = (float)(0.9 * radius);
        Path path = new Path();
        path.moveTo(centerX, centerY);
        path.lineTo((float)(centerX+arcRadius * Math.cos(-Math.PI / 2)), (float)(centerY+arcRadius*Math.sin(-Math.PI / 2)));
        path.lineTo((float)(centerX+arcRadius * Math.cos(sweepAngle* Math.PI / 180)), (float)(centerY+arcRadius*Math.sin(sweepAngle* Math.PI / 180)));
        path.close();
        path.addArc(new RectF(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY
                + arcRadius), -90, sweepAngle - (-90));
        canvas.clipPath(path);
        canvas.drawPath(path, arcPaint);

        // The inner disc at 0.83 of the radius leaves a visible band between 0.83 and 0.9 of the
        // radius, still inside the clip set above.
        canvas.drawCircle(centerX, centerY, (float)(radius*0.83), whitePaint );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }
}
