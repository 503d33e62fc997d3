/*
 * Finishes the query activity whenever the attached view is clicked; the view argument is ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class QueryCloseClickListener implements android.view.View.OnClickListener {

    final QueryActivity activity;

    QueryCloseClickListener(QueryActivity queryactivity) {
        activity = queryactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
