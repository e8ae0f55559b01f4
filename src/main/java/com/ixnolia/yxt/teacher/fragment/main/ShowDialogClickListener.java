/*
 * Builds a new MenuDialog for the fragment's host activity and shows it on every click.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.view.View;

import com.ixnolia.yxt.teacher.view.MenuDialog;

class ShowDialogClickListener implements View.OnClickListener {
	final ActivitiesFragment fragment;

	ShowDialogClickListener(ActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new MenuDialog(fragment.getActivity()).show();
	}
}
