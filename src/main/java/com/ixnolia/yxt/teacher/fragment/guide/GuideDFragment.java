/*
 * Final guide page: inflates fragment_guide_d and routes its start button to this fragment's
 * onClick.
 */
package com.ixnolia.yxt.teacher.fragment.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbedor.base.BaseFragment;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.LoginActivity;

/**
 * Last guide page: its button leaves the guide for the login screen.
 */
public class GuideDFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_guide_d, container, false);
		root.findViewById(R.id.btn_guide_start).setOnClickListener(this);
		return root;
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(getActivity(), LoginActivity.class));
		// Finishing the host activity takes the guide off the back stack, so back from login does
		// not return to it.
		getActivity().finish();
	}
}
