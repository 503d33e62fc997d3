/*
 * Builds URLs into the app's assets folder from string resources that hold relative asset paths.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

/** Asset URL constructor. */
public final class AssetUrlResolverB {
    Context context;

    public AssetUrlResolverB(Context context) {
        this.context = context;
    }

    public final String getAssetUrl(int resId) {
        return "file:///android_asset/" + this.context.getString(resId);
    }
}
