/*
 * On click, starts FeedbackActivity. The activity from the user centre fragment's self field
 * serves both as the intent's context and as the launcher.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.view.View;

final class UserFeedbackClickListener implements android.view.View.OnClickListener {

    final LEDUserCentreFragment owner;

    UserFeedbackClickListener(LEDUserCentreFragment ledusercentrefragment) {
        owner = ledusercentrefragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.self.getActivity(), FeedbackActivity.class);
        owner.self.getActivity().startActivity(intent);
    }
}
