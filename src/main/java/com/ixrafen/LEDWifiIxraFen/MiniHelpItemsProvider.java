/*
 * Builds the fixed list of six help topics for the mini device. Each entry pairs a numeric code, a
 * localized title, and an asset file URL whose path comes from a second string resource.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

import java.util.ArrayList;

public final class MiniHelpItemsProvider {
    Context context;

    public MiniHelpItemsProvider(Context context) {
        this.context = context;
    }

    private String getAssetUrl(int resId) {
        return "file:///android_asset/" + this.context.getString(resId);
    }

    /**
     * Returns a new raw list on every call, with codes 1 to 6 in display order. Callers must cast
     * the entries to TaggedValue before reading them.
     */
    public final ArrayList getMiniHelpItems() {
        ArrayList result = new ArrayList();
        result.add(new TaggedValue(1,
                this.context.getString(R.string.helpvalue_mini_what_password),
                getAssetUrl(R.string.help_mini_what_password)));
        result.add(new TaggedValue(2,
                this.context.getString(R.string.helpvalue_mini_how_conn_to_router_by_soft),
                getAssetUrl(R.string.help_mini_how_conn_to_router_by_soft)));
        result.add(new TaggedValue(3,
                this.context.getString(R.string.helpvalue_mini_reload_hardware),
                getAssetUrl(R.string.help_mini_reload_hardware)));
        result.add(new TaggedValue(4,
                this.context.getString(R.string.helpvalue_mini_reload_software),
                getAssetUrl(R.string.help_mini_reload_software)));
        result.add(new TaggedValue(5,
                this.context.getString(R.string.helpvalue_mini_how_ap_used),
                getAssetUrl(R.string.help_mini_how_ap_used)));
        result.add(new TaggedValue(6,
                this.context.getString(R.string.helpvalue_mini_open_remote),
                getAssetUrl(R.string.help_mini_open_remote)));
        return result;
    }
}
