/*
 * Supplies the four guide pages, with their titles and icons, to a ViewPager and a
 * viewpagerindicator icon indicator.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.fragment.guide.GuideAFragment;
import com.ixnolia.yxt.teacher.fragment.guide.GuideBFragment;
import com.ixnolia.yxt.teacher.fragment.guide.GuideCFragment;
import com.ixnolia.yxt.teacher.fragment.guide.GuideDFragment;

public class GuideFragmentAdapter extends FragmentPagerAdapter implements com.viewpagerindicator.IconPagerAdapter {

	/**
	 * titles and icons are parallel arrays. count follows titles.length, so a new page needs both
	 * arrays and the mapping in getItem(int) extended.
	 */
	protected static final String[] titles = new String[] { "A", "B", "C", "D" };
	protected static final int[] icons = new int[] { R.drawable.ic_app, R.drawable.ic_app, R.drawable.ic_app, R.drawable.ic_app };

	private int count = titles.length;

	public GuideFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Creates a new fragment on each call; FragmentPagerAdapter calls this only when its
		// FragmentManager holds no fragment for that position yet. Positions beyond 3 fall back to
		// the first page.
		if (position == 0) {
			return new GuideAFragment();
		}
		if (position == 1) {
			return new GuideBFragment();
		}
		if (position == 2) {
			return new GuideCFragment();
		}
		if (position == 3) {
			return new GuideDFragment();
		} else {
			return new GuideAFragment();
		}

	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps any non-negative position in range: position 5 maps to title B.
		return titles[position % titles.length];
	}

	@Override
	public int getIconResId(int position) {
		// Wraps around the same way as the titles; all four entries name the same drawable.
		return icons[position % icons.length];
	}

}
