/*
 * Holds a hidden menu panel laid over the main screen; showMenu and showContent only toggle its
 * visibility. Each entry id maps by position to an activity class, and a tap on an entry hides the
 * panel and starts that screen for a result.
 */
package com.ixnolia.yxt.teacher.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.ChildWorksShowActivity;
import com.ixnolia.yxt.teacher.activity.GardenIntroduceActivity;
import com.ixnolia.yxt.teacher.activity.HelpActivity;
import com.ixnolia.yxt.teacher.activity.MyClassActivity;
import com.ixnolia.yxt.teacher.activity.PersonalInfoActivity;
import com.ixnolia.yxt.teacher.activity.SettingActivity;
import com.ixnolia.yxt.teacher.activity.TeacherCourseActivity;
import com.ixnolia.yxt.teacher.activity.babycircle.MyCirclePostsActivity;

/**
 * The side menu of the main screen: a panel of the teacher's own screens laid over the tabs. A tap
 * beside the panel, or an entry, hides it again.
 */
public class SideMenu extends FrameLayout implements View.OnClickListener {

	/**
	 * Parallel to screens: entries[i] opens screens[i], so both arrays must change together at the
	 * same index.
	 */
	private static final int[] entries = new int[] { R.id.tv_menu_personal_info, R.id.tv_menu_my_class,
			R.id.tv_menu_my_posts, R.id.tv_menu_garden, R.id.tv_menu_course, R.id.tv_menu_works, R.id.tv_menu_help,
			R.id.tv_menu_setting };
	private static final Class<?>[] screens = new Class<?>[] { PersonalInfoActivity.class, MyClassActivity.class,
			MyCirclePostsActivity.class, GardenIntroduceActivity.class, TeacherCourseActivity.class,
			ChildWorksShowActivity.class, HelpActivity.class, SettingActivity.class };

	public SideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_side_menu, this, true);
		setVisibility(GONE);
		// Clicks on the frame itself, outside the entries, land here and match no entry, so they
		// only hide the menu.
		setOnClickListener(this);
		for (int id : entries) {
			findViewById(id).setOnClickListener(this);
		}
	}

	public boolean isMenuShowing() {
		return getVisibility() == VISIBLE;
	}

	public void showMenu() {
		setVisibility(VISIBLE);
	}

	public void showContent() {
		setVisibility(GONE);
	}

	@Override
	public void onClick(View v) {
		// Hidden before the launch, so returning shows the tabs.
		showContent();
		for (int i = 0; i < entries.length; i++) {
			// At most one entry matches, since the ids differ; the context must be an Activity to
			// start it.
			if (v.getId() == entries[i]) {
				// For a result: MyClassActivity answers 4096 when it made another class current.
				((Activity) getContext()).startActivityForResult(new Intent(getContext(), screens[i]), 4096);
			}
		}
	}
}
