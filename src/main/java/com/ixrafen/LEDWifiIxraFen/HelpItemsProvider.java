/*
 * Builds the fixed list of six help topics. Each entry pairs a numeric code, a localized title,
 * and an asset file URL whose path comes from a second string resource.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

import java.util.ArrayList;

/** Help item list builder. */
public final class HelpItemsProvider {
    Context context;

    public HelpItemsProvider(Context context) {
        this.context = context;
    }

    private String getAssetUrl(int resId) {
        return "file:///android_asset/" + this.context.getString(resId);
    }

    /**
     * Returns a new raw list on every call, with codes 1 to 6 in display order. Callers must cast
     * the entries to TaggedValue.
     */
    public final ArrayList getHelpItems() {
        ArrayList result = new ArrayList();
        result.add(new TaggedValue(1, this.context.getString(R.string.helpvalue_onclick_wps_name),
                getAssetUrl(R.string.help_how_to_wps_onclick)));
        result.add(new TaggedValue(2, this.context.getString(R.string.helpvalue_onclick_wps_errorwhy_name),
                getAssetUrl(R.string.help_can_not_wps_onclick)));
        result.add(new TaggedValue(3, this.context.getString(R.string.helpvalue_sta_software_name),
                getAssetUrl(R.string.help_how_conn_to_router_by_soft)));
        result.add(new TaggedValue(4, this.context.getString(R.string.helpvalue_ap_name),
                getAssetUrl(R.string.help_how_single_mode)));
        result.add(new TaggedValue(5, this.context.getString(R.string.helpvalue_reload_name),
                getAssetUrl(R.string.help_how_reload)));
        result.add(new TaggedValue(6, this.context.getString(R.string.helpvalue_ufo_open_remote),
                getAssetUrl(R.string.help_ufo_open_remote)));
        return result;
    }
}
