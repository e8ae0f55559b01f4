/*
 * Implemented by an activity to learn which class row's add button was tapped.
 */
package com.ixnolia.yxt.teacher.adapter;

public interface ClassJoinCallback {
	public void onJoinClicked(int position);
}
