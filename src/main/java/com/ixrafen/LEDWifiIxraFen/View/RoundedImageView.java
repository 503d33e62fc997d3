package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn clipped to the oval of its bounds (a circle when square).
 */
public class RoundedImageView extends ImageView {
    private final Path clipPath = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused, so it is reset and rebuilt with the current bounds on every draw.
        clipPath.reset();
        clipPath.addOval(new RectF(0, 0, getWidth(), getHeight()), Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn after onDraw.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
