/*
 * Pages over a caller-supplied list of fragments; the constructor is protected, so only subclasses
 * or classes in this package can create one.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * fragment切换适配器
 * 
 */
public class AbFragmentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	@Override
	public Fragment getItem(int position) {
		// An index past the end falls back to the first fragment; with an empty list, every call
		// throws.
		return position < fragments.size() ? fragments.get(position) : fragments.get(0);
	}

	protected AbFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
