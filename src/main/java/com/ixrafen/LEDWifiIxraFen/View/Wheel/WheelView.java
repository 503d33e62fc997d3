package com.ixrafen.LEDWifiIxraFen.View.Wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A vertical picker wheel: five items show, the middle one between two lines is the current item.
 * Dragging scrolls the items; when the finger lifts the wheel settles on the item nearest the
 * middle and tells its listeners. Setting the item from code tells no listener.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private WheelAdapter adapter;
    private int currentItem = 0;
    /** A cyclic wheel runs from the last item on to the first. */
    private boolean cyclic = false;
    /** How far the items are dragged from their rest place, in pixels; positive is down. */
    private float offset = 0;
    private float lastY;
    private int itemHeight = 0;
    private ValueAnimator animator;
    private final ArrayList<WheelSelectListener> listeners = new ArrayList<WheelSelectListener>();
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        super(context);
        linePaint.setColor(Color.GRAY);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
    }

    public final void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public final void addChangingListener(WheelSelectListener listener) {
        listeners.add(listener);
    }

    /**
     * Makes the wheel cyclic.
     */
    public final void applyExtraOptions() {
        cyclic = true;
        invalidate();
    }

    /**
     * Back to the first item, with the item size measured again.
     */
    public final void resetWheel() {
        stopAnimation();
        currentItem = 0;
        offset = 0;
        refresh();
    }

    public final void refresh() {
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the items wraps on a cyclic wheel and is ignored on others.
     */
    public final void setCurrentItem(int index, boolean animated) {
        int count = itemCount();
        if (index < 0 || index >= count) {
            if (!cyclic || count == 0) {
                return;
            }
            index = (index % count + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        stopAnimation();
        int from = currentItem;
        currentItem = index;
        if (animated && itemHeight > 0) {
            settle((index - from) * itemHeight);
        } else {
            offset = 0;
            invalidate();
        }
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int measureItemHeight() {
        if (itemCount() == 0) {
            return 0;
        }
        TextView view = adapter.getItemView(0);
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Slides the items from the given offset back to rest.
     */
    private void settle(float from) {
        offset = from;
        animator = ValueAnimator.ofFloat(from, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        itemHeight = measureItemHeight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int width = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (itemHeight == 0) {
            itemHeight = measureItemHeight();
        }
        int width = getWidth();
        float middleTop = (getHeight() - itemHeight) / 2f;
        int reach = VISIBLE_ITEMS / 2 + 1;
        for (int i = -reach; i <= reach; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            TextView view = adapter.getItemView(index);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(0, middleTop + i * itemHeight + offset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, middleTop, width, middleTop, linePaint);
        canvas.drawLine(0, middleTop + itemHeight, width, middleTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return super.onTouchEvent(event);
        }
        int count = itemCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                if (itemHeight > 0) {
                    // Dragging down by more than half an item brings the item above to the middle.
                    while (offset > itemHeight / 2f && (cyclic || currentItem > 0)) {
                        currentItem = (currentItem - 1 + count) % count;
                        offset -= itemHeight;
                    }
                    while (offset < -itemHeight / 2f && (cyclic || currentItem < count - 1)) {
                        currentItem = (currentItem + 1) % count;
                        offset += itemHeight;
                    }
                    offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                settle(offset);
                for (WheelSelectListener listener : new ArrayList<WheelSelectListener>(listeners)) {
                    listener.onItemSelected();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
