/*
 * Finishes the relation activity on any click of the attached view, without examining the view.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class RelationCloseClickListener implements android.view.View.OnClickListener {

    final RelationActivity activity;

    RelationCloseClickListener(RelationActivity relationactivity) {
        activity = relationactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
