// Stands in for com.all.utils.CameraPreviewHelper of an outside library that is not available:
// shows a camera's preview on a surface and hands each preview frame on as a Bitmap.
package com.all.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

@SuppressWarnings("deprecation")
public final class CameraPreviewHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    private BitmapCallback listener;
    private SurfaceHolder holder;
    private boolean started;

    public CameraPreviewHelper(Camera camera) {
        this.camera = camera;
    }

    public void setOnBitmapListener(BitmapCallback listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        startPreview();
    }

    /** Stops handing on frames; the caller that opened the camera stops and releases it. */
    public void release() {
        started = false;
        listener = null;
        camera = null;
    }

    private void startPreview() {
        if (!started || camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.holder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** NV21 (the preview's default format) to ARGB, with the BT.601 formulas. */
    static Bitmap toBitmap(byte[] nv21, int width, int height) {
        if (nv21.length < width * height * 3 / 2) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = (nv21[y * width + x] & 0xFF) - 16;
                int uv = width * height + (y >> 1) * width + (x & ~1);
                int v = (nv21[uv] & 0xFF) - 128;
                int u = (nv21[uv + 1] & 0xFF) - 128;
                float c = 1.164F * Math.max(luma, 0);
                int r = Math.round(c + 1.596F * v);
                int g = Math.round(c - 0.813F * v - 0.391F * u);
                int b = Math.round(c + 2.018F * u);
                pixels[y * width + x] = Color.rgb(Math.min(Math.max(r, 0), 255), Math.min(Math.max(g, 0), 255),
                        Math.min(Math.max(b, 0), 255));
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (listener == null || data == null || cam == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        Bitmap bitmap = toBitmap(data, size.width, size.height);
        if (bitmap != null) {
            listener.onBitmap(bitmap);
        }
    }
}
