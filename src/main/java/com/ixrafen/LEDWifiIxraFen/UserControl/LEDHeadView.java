/*
 * Compound view that inflates view_led_head into itself, holding menu, clock and two power
 * buttons, a title and a progress bar. The constructor looks up these children and attaches their
 * click listeners. Callers then use setCallback, setTitle, setPowerState and hideClock to drive
 * the view. After setPowerState exactly one of the two power buttons is visible.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;

public class LEDHeadView extends RelativeLayout {

    public LEDHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the inflated layout becomes a child of this view, so the
        // findViewById calls below search it.
        inflater.inflate(R.layout.view_led_head, this, true);

        // In a layout editor preview isInEditMode is true and these lookups are skipped, so the
        // fields stay null there.
        if (!isInEditMode()) {
            btnMenu = (ImageButton)findViewById(R.id.btnMenu);
            btnClock = (ImageButton)findViewById(R.id.btnClock);
            tvTitle = (TextView)findViewById(R.id.tvTitle);
            btnPowerOn = (ImageButton)findViewById(R.id.btnPowerOn);
            btnPowerOff = (ImageButton)findViewById(R.id.btnPowerOff);
            progBarPowering = (ProgressBar)findViewById(R.id.progBarPowering);

            progBarPowering.setVisibility(View.GONE);

            btnMenu.setOnClickListener(new HeadMenuListener(this));

            // The clock opens the timers; btnPowerOn shows while the light is on and turns it
            // off, btnPowerOff shows while it is off and turns it on.
            btnClock.setOnClickListener(new HeadCloseClickListener(this));

            btnPowerOn.setOnClickListener(new LedHeadClickListener(this));

            btnPowerOff.setOnClickListener(new LEDHeadClickListener(this));

        }
    }

    ImageButton btnMenu, btnClock, btnPowerOn, btnPowerOff;
    TextView tvTitle;
    ProgressBar progBarPowering;
    /**
     * Set by setCallback; HeadMenuListener reads it on every menu click.
     */
    PopupActionListener menuCallback;

    final public void hideClock() {
        btnClock.setVisibility(View.GONE);
    }
    boolean pending = false;

    final public void setCallback(PopupActionListener callback)
    {
        menuCallback = callback;
    }
    final public void setTitle(String title) {
        tvTitle.setText(title);
    }
    final public void setPowerState(boolean powerOn) {
        if(powerOn) {
            btnPowerOn.setVisibility(View.VISIBLE);
            btnPowerOff.setVisibility(View.GONE);
        }
        else {
            btnPowerOn.setVisibility(View.GONE);
            btnPowerOff.setVisibility(View.VISIBLE);
        }
    }
}
