/*
 * Hands every bitmap delivered through BitmapCallback to LEDCameraFragment's static
 * handlePreviewFrame, together with the fragment this listener was built for.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.graphics.Bitmap;

import com.all.utils.BitmapCallback;

final class CameraBitmapListener implements BitmapCallback {
    final LEDCameraFragment fragment;

    CameraBitmapListener(LEDCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        LEDCameraFragment.handlePreviewFrame(fragment, bitmap);
    }
}
