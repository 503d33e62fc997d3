package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import java.util.Timer;

/**
 * Image button that repeats while held: a long press starts a timer that reports
 * onLongPressRepeat every 100 ms, and releasing the finger stops it and reports onLongPressStart
 * (LongPressHandler's message 1). A short tap is an ordinary click.
 */
public class LongPressImageButtom extends ImageButton {
    ValueChangeListener2 listener;
    Timer timer;
    Handler handler;

    public LongPressImageButtom(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new LongPressHandler(this);
        setOnLongClickListener(new LongPressListener(this));
    }

    public final void setLongPressCallback(ValueChangeListener2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The timer is non-null only while a long press repeats, so a short tap sends no message
        // 1.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && timer != null) {
            timer.cancel();
            timer = null;
            handler.sendEmptyMessage(1);
        }
        // Always passed on, so the pressed state clears and short taps still click.
        return super.onTouchEvent(event);
    }
}
