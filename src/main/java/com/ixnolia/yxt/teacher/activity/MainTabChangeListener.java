/*
 * Restyles MainActivity's bottom tab bar on each tab change. It first resets all four icons and
 * titles to the normal drawable and R.color.colGray text, then highlights only the tab whose id
 * matches.
 */
package com.ixnolia.yxt.teacher.activity;

import android.widget.TabHost;

import com.ixnolia.yxt.teacher.R;

// maintab选项卡点击事件
class MainTabChangeListener implements TabHost.OnTabChangeListener {
	
	final MainActivity activity;

	MainTabChangeListener(final MainActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onTabChanged(final String tabId) {
		// Because every tab is reset first, the previously selected tab needs no tracking. The new
		// tab's style is overwritten below.
		this.activity.activitiesIcon.setBackgroundResource(R.drawable.icon_activities);
		this.activity.messageIcon.setBackgroundResource(R.drawable.icon_message);
		this.activity.resourceIcon.setBackgroundResource(R.drawable.icon_resource);
		this.activity.eduCircleIcon.setBackgroundResource(R.drawable.icon_edu_circle);
		this.activity.activitiesTitle.setTextColor(this.activity.getResources().getColor(R.color.colGray));
		this.activity.messageTitle.setTextColor(this.activity.getResources().getColor(R.color.colGray));
		this.activity.resourceTitle.setTextColor(this.activity.getResources().getColor(R.color.colGray));
		this.activity.eduCircleTitle.setTextColor(this.activity.getResources().getColor(R.color.colGray));
		// Each known tab id gets its own focus drawable and accent color: activities gets
		// R.color.colDepGreen, message gets colDepRed, resource gets colDepBlue and eduCircle gets
		// colDepPurple. An id other than these four leaves every tab gray.
		if(tabId.equals("activities")) {
			this.activity.activitiesIcon.setBackgroundResource(R.drawable.icon_activities_foucus);
			this.activity.activitiesTitle.setTextColor(this.activity.getResources().getColor(
					R.color.colDepGreen));
		} else if(tabId.equals("message")) {
			this.activity.messageIcon.setBackgroundResource(R.drawable.icon_message_foucus);
			this.activity.messageTitle
					.setTextColor(this.activity.getResources().getColor(R.color.colDepRed));
		} else if(tabId.equals("resource")) {
			this.activity.resourceIcon.setBackgroundResource(R.drawable.icon_resource_foucus);
			this.activity.resourceTitle
					.setTextColor(this.activity.getResources().getColor(R.color.colDepBlue));
		} else if(tabId.equals("eduCircle")) {
			this.activity.eduCircleIcon.setBackgroundResource(R.drawable.icon_edu_circle_foucus);
			this.activity.eduCircleTitle
					.setTextColor(this.activity.getResources().getColor(R.color.colDepPurple));
		}
	}
}
