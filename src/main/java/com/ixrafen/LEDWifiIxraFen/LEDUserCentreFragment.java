/*
 * Inflates the user centre layout and gives each of its four entries its own click listener, each
 * constructed with this fragment. No state is kept beyond that fragment reference.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hub screen whose entries open feedback, query and relation pages and the full device list.
 */
public class LEDUserCentreFragment extends Fragment{
	/**
	 * The same object as this, handed to every listener below.
	 */
	LEDUserCentreFragment self = this;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user, null);

		View feedback = root.findViewById(R.id.fragment_user_layout_Feedback);
		View query    = root.findViewById(R.id.fragment_user_layout_Query);
		View relation = root.findViewById(R.id.fragment_user_layout_Relation);
		View deviceList = root.findViewById(R.id.fragment_user_layout_DeviceList);

		feedback.setOnClickListener(new UserFeedbackClickListener(self));
		query.setOnClickListener(new UserQueryClickListener(self));
		relation.setOnClickListener(new UserRelationClickListener(self));
		deviceList.setOnClickListener(new UserDeviceListClickListener(self));

		return root;
	}
}
