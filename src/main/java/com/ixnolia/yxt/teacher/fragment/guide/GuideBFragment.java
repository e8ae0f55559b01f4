/*
 * Static guide page: inflates fragment_guide_b without attaching it, because the fragment manager
 * adds the returned view to the container itself.
 */
package com.ixnolia.yxt.teacher.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbedor.base.BaseFragment;
import com.ixnolia.yxt.teacher.R;

/**
 * Guide page 2 of 4.
 */
public class GuideBFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guide_b, container, false);
	}
}
