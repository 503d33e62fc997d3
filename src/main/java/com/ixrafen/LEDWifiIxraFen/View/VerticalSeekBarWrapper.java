/*
 * FrameLayout that sizes and places a VerticalSeekBar held as its first child; with any other
 * first child, plain FrameLayout behaviour applies. When the width is not exact, onMeasure derives
 * the wrapper's size from the bar. onSizeChanged either rotates and shifts the bar (rotated
 * layout) or fits its height to the wrapper and centres it horizontally (swapped layout).
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 *
 * SeekBarWrapper是ViewGroup，它可以包含多个控件。但是在实际使用中，它通常仅包含单个VerticalSeekBar。
 * 它的作用就是支持MeasureSpec.EXACTLY属性，使VerticalSeekBar等宽高的要求在X和Y轴上被满足。
 * 可以在布局文件中使用该ViewGroup封装VerticalSeekBar
 */
public class VerticalSeekBarWrapper extends FrameLayout {

    public VerticalSeekBarWrapper(final Context context) {
        this(context, null, 0);
    }

    public VerticalSeekBarWrapper(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBarWrapper(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    private VerticalSeekBar getSeekBar() {
        final View seekBar = getChildCount() > 0 ? getChildAt(0) : null;
        return seekBar instanceof VerticalSeekBar ? (VerticalSeekBar) seekBar : null;
    }

    private boolean isSeekBarRotated() {
        final VerticalSeekBar seekBar = getSeekBar();
        return seekBar != null ? seekBar.isRotatedLayout() : false;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final VerticalSeekBar seekBar = getSeekBar();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an EXACTLY width, the normal FrameLayout measurement is used.
        if (seekBar != null && widthMode != MeasureSpec.EXACTLY) {
            int width;
            int height;
            // A rotated bar is a horizontal SeekBar, so it is measured with the specs exchanged
            // and its size transposed. For example, 300 x 40 becomes a 40-wide, 300-tall wrapper
            // before resolveSizeAndState fits it to the specs.
            if (isSeekBarRotated()) {
                seekBar.measure(heightMeasureSpec, widthMeasureSpec);
                width = seekBar.getMeasuredHeight();
                height = seekBar.getMeasuredWidth();
            } else {
                seekBar.measure(widthMeasureSpec, heightMeasureSpec);
                width = seekBar.getMeasuredWidth();
                height = seekBar.getMeasuredHeight();
            }
            setMeasuredDimension(ViewCompat.resolveSizeAndState(width, widthMeasureSpec, 0),
                                 ViewCompat.resolveSizeAndState(height, heightMeasureSpec, 0));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        if (isSeekBarRotated()) {
            final VerticalSeekBar seekBar = getSeekBar();
            if (seekBar != null) {
                final int orientation = seekBar.getOrientation();
                final ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
                // The bar's length becomes the wrapper's height while it keeps its own thickness,
                // before it is turned on its side.
                layoutParams.width = height;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                seekBar.setLayoutParams(layoutParams);

                switch (orientation) {
                case 90:
                    final int paddingRight = ViewCompat.getPaddingEnd(seekBar);
                    ViewCompat.setRotation(seekBar, 90);
                    // View rotation turns about the centre by default, so the bar is shifted left
                    // by half the length difference. For a 40 x 300 wrapper that is -(300 - 40) /
                    // 2 = -130, and the bar moves down by 150 minus the end padding.
                    ViewCompat.setTranslationX(seekBar, -(height - width) / 2);
                    ViewCompat.setTranslationY(seekBar, height / 2 - paddingRight);
                    break;

                case 270:
                    // At 270, the start padding replaces the end padding in the vertical shift.
                    final int paddingLeft = ViewCompat.getPaddingStart(seekBar);
                    ViewCompat.setRotation(seekBar, -90);
                    ViewCompat.setTranslationX(seekBar, -(height - width) / 2);
                    ViewCompat.setTranslationY(seekBar, height / 2 - paddingLeft);
                    break;
                }
            }

            super.onSizeChanged(width, height, oldWidth, oldHeight);
        } else {
            final VerticalSeekBar seekBar = getSeekBar();
            if (seekBar != null) {
                final LayoutParams layoutParams = (LayoutParams) seekBar.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = height;

                seekBar.setLayoutParams(layoutParams);
                // Measuring unconstrained gives the bar's natural width, which is used to centre
                // it: a 100 px wrapper and a 40 px bar give a leftMargin of 30.
                seekBar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.leftMargin = (width - seekBar.getMeasuredWidth()) / 2;

                seekBar.setLayoutParams(layoutParams);
            }

            super.onSizeChanged(width, height, oldWidth, oldHeight);
        }
    }
}
