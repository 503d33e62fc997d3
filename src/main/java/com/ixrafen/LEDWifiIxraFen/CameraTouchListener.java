/*
 * Tracks whether a finger is on the camera view by toggling the fragment's colorPicked flag, and
 * clears the color label's background when the finger lifts.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class CameraTouchListener implements View.OnTouchListener {
    final LEDCameraFragment fragment;

    CameraTouchListener(LEDCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.colorPicked = true;
                break;
            case MotionEvent.ACTION_UP:
                fragment.colorPicked = false;
                // Color.alpha(255) takes the alpha byte of 0x000000FF, which is 0, so the
                // background becomes fully transparent.
                fragment.colorText.setBackgroundColor(Color.alpha(255));
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
