/*
 * SeekBar that runs vertically: top-to-bottom at rotation 90, bottom-to-top at 270.
 * isRotatedLayout picks one of two modes. On API 11 and later outside the layout editor, the bar
 * behaves as a normal horizontal SeekBar and VerticalSeekBarWrapper turns it with view rotation.
 * Otherwise this class swaps width and height in onMeasure and onSizeChanged, rotates the canvas
 * in onDraw and maps touches to progress itself. D-pad keys are mapped in both modes, and key and
 * swapped-touch progress goes through setProgressInternal.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.ixrafen.LEDWifiIxraFen.StyleableAttrs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VerticalSeekBar extends SeekBar {

    /**
     * Cached reflective handle to setProgress(int, boolean); it stays null when the lookup fails.
     */
    private Method setProgressMethod;
    /**
     * True between an ACTION_DOWN handled in swapped mode and its UP or CANCEL.
     */
    private boolean touching;

    /**
     * Accepted values are 90 and 270. This initializer runs after the superclass constructor and
     * before initAttributes, so a valid layout attribute overrides it.
     */
    private int rotation = 90;

    /**
     * Own copy of the thumb, kept by setThumb and used to invalidate its bounds on touch down. It
     * has no initializer, so a value stored while the superclass constructor runs is kept.
     */
    private Drawable thumb;

    /**
     * Gets the current rotation of the SeekBar.
     * 
     * @return The rotation in degrees, 90 or 270.
     */

    public final int getOrientation() {
        return rotation;
    }

    public VerticalSeekBar(final Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public VerticalSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public VerticalSeekBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }



    // Prefers setProgress(int, boolean) through reflection, falling back to setProgress(int).
    private synchronized void setProgressInternal(final int progress) {

        // getMethod sees public methods only. When no public two-argument overload exists, it
        // throws NoSuchMethodException and the one-argument super.setProgress is used instead.
        if (setProgressMethod == null) {
            try {
                setProgressMethod = getClass().getMethod("setProgress", Integer.TYPE, Boolean.TYPE);
                setProgressMethod.setAccessible(true);
            } catch (final NoSuchMethodException e) {
                setProgressMethod = null;
            }
        }

        if (setProgressMethod != null) {
            try {
                // Passes true as the second argument. Any exception from the call is caught here,
                // and the size refresh below still runs.
                setProgressMethod.invoke(this, progress, true);
            } catch (final IllegalArgumentException e) {
            } catch (final IllegalAccessException e) {
            } catch (final InvocationTargetException e) {
            }
        } else {
            super.setProgress(progress);
        }

        refreshSizeSwapped();
    }

    /**
     * Sets the current progress to the specified value.
     * 
     * @param progress The new progress, between 0 and #getMax().
     * @see #getProgress()
     * @see #setSecondaryProgress(int)
     */
    @Override
    public synchronized void setProgress(final int progress) {

        super.setProgress(progress);

        if (!isRotatedLayout()) {
            refreshSizeSwapped();
        }
    }

    /**
     * Initialise any variables from the layout attributes.
     */
    private void initAttributes(final Context context, final AttributeSet attrs, final int defStyle) {

        // Force left-to-right layout direction
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR);

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.VerticalSeekBar, defStyle, 0);
            // Reads index 0 with a default of 0. Any value other than 90 or 270, such as 180 or a
            // missing attribute, leaves rotation at 90.
            int orientation = a.getInteger(0, 0);
            if (orientation == 90 || orientation == 270) {
                this.rotation = orientation;
            }
            a.recycle();
        }
    }

    private void updateProgressFromTouch(final MotionEvent event) {
        final int paddingTop = super.getPaddingTop();
        final int paddingBottom = super.getPaddingBottom();
        final int height = getHeight() - paddingTop - paddingBottom;
        final int y = (int)event.getY();
        float progressPercent;

        switch (this.rotation) {
        case 90:
            // At 90, progress grows downwards from the top padding; at 270, it is measured from
            // the bottom up.
            progressPercent = y - paddingTop;
            break;

        case 270:
            progressPercent = getHeight() - paddingTop - y;
            break;

        default:
            progressPercent = 0;
        }

        // Clamps to 0..1, and a height of 0 returns 0 before any division. Example: height 200
        // with paddings of 10 and 10 leaves 180 usable; at rotation 90, y = 100 gives 90 / 180 =
        // 0.5, so a max of 100 yields progress 50.
        progressPercent = progressPercent < 0     ? 0
                        : height == 0             ? 0
                        : progressPercent > height ? 1
                        : progressPercent / height;
        final int progress = (int)(progressPercent * getMax());
        setProgressInternal(progress);
    }

    private void requestParentDisallowIntercept(final boolean disallowIntercept) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private void refreshSizeSwapped() {
        // Passes the current width and height with zero old sizes, so in swapped mode the
        // superclass sees them exchanged, just as after a real resize.
        onSizeChanged(super.getWidth(), super.getHeight(), 0, 0);
    }

    final boolean isRotatedLayout() {
        return Build.VERSION.SDK_INT >= 11 && !isInEditMode();
    }

    @Override
    protected synchronized void onDraw(final Canvas c) {
        if (!isRotatedLayout()) {
            // In swapped mode, the canvas is rotated so the horizontal drawing runs vertically,
            // then translated back into the view's bounds: by the width for 90 and by the height
            // for 270.
            switch (rotation) {
            case 90:
                c.rotate(90);
                c.translate(0, -super.getWidth());
                break;
                
            case 270:
                c.rotate(-90);
                c.translate(-super.getHeight(), 0);
                break;

            default:
                break;
            }
        }

        super.onDraw(c);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean swap = false;
        int increment = 0;

        if (isEnabled())
            switch (keyCode) {
                // Up and down step by getKeyProgressIncrement, with direction set by rotation: at
                // 90, DOWN adds and UP subtracts; at 270, the reverse.
                case KeyEvent.KEYCODE_DPAD_UP:
                    swap = true;
                    increment = rotation == 270 ? 1 : -1;
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    swap = true;
                    increment = rotation == 90 ? 1 : -1;
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    swap = true;
                    increment = 0;
                    break;
            }

        if (swap) {
            final int progressIncrement = getKeyProgressIncrement();
            final int progress = getProgress() + increment * progressIncrement;
            // A step that lands outside 0..max is dropped, but the key is still consumed. Left and
            // right are consumed with no change, and a disabled bar passes every key to super.
            if (progress >= 0 && progress <= getMax())
                setProgressInternal(progress);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Swapped mode measures as a horizontal bar with the specs exchanged, then reports the
        // result transposed, e.g. 300 x 40 becomes 40 x 300. In the layout editor, an explicit
        // layout height is used as the measured height instead.
        if (isRotatedLayout()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Swapped for vertical!
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);

            final ViewGroup.LayoutParams params = getLayoutParams();
            if (isInEditMode() && params != null && params.height >= 0) {
                setMeasuredDimension(super.getMeasuredHeight(), getLayoutParams().height);
            } else {
                // Swap the dimensions around for vertical.
                setMeasuredDimension(super.getMeasuredHeight(), super.getMeasuredWidth());
            }
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Swap again for vertical
        if (isRotatedLayout()) {
            super.onSizeChanged(w, h, oldw, oldh);
        } else {
            // Swap the dimensions around and calling super method for vertical!
            super.onSizeChanged(h, w, oldh, oldw);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean result;

        // Rotated mode keeps the default SeekBar touch handling. It only stops the parent from
        // intercepting between DOWN and UP, so a scrolling parent does not take over the drag.
        if (isRotatedLayout()) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestParentDisallowIntercept(true);
                break;

            case MotionEvent.ACTION_UP:
                requestParentDisallowIntercept(false);
                break;
            }
            result = super.onTouchEvent(event);
        } else {
            // Swapped mode handles each action itself and returns true while enabled; a disabled
            // bar returns false.
            if (!isEnabled())
                return false;

            final Drawable thumb = this.thumb; // Local copy to cope with possible change

            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);

                if (thumb != null) {
                    // Invalidate the thumb area.
                    invalidate(thumb.getBounds());
                }

                touching = true;
                updateProgressFromTouch(event);
                requestParentDisallowIntercept(true);
                break;

            case MotionEvent.ACTION_MOVE:
                if (touching)
                    updateProgressFromTouch(event);
                break;

            case MotionEvent.ACTION_UP:
                if (touching) {
                    updateProgressFromTouch(event);
                    touching = false;
                    setPressed(false);
                } else {
                    // An UP without a tracked DOWN still moves the progress to the lift point,
                    // with touching set around the update, and releases the parent intercept.
                    touching = true;
                    updateProgressFromTouch(event);
                    touching = false;
                    requestParentDisallowIntercept(false);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (touching) {
                    touching = false;
                    setPressed(false);
                }
                invalidate();
                break;
            }
            result = true;
        }

        return result;
    }

    @Override
    public void setThumb(final Drawable thumb) {
        this.thumb = thumb;
        super.setThumb(thumb);
    }
}
