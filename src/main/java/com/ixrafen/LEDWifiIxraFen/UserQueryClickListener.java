/*
 * On click, starts QueryActivity. The activity from the user centre fragment's self field serves
 * both as the intent's context and as the launcher.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.view.View;

final class UserQueryClickListener implements android.view.View.OnClickListener {

    final LEDUserCentreFragment owner;

    UserQueryClickListener(LEDUserCentreFragment ledusercentrefragment) {
        owner = ledusercentrefragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.self.getActivity(), QueryActivity.class);
        owner.self.getActivity().startActivity(intent);
    }
}
