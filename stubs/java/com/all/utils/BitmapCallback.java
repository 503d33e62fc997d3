// Stands in for com.all.utils.BitmapCallback of an outside library that is not available.
package com.all.utils;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
