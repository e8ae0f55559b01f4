/*
 * Implemented by a host activity to hear which class row was picked.
 */
package com.ixnolia.yxt.teacher.adapter;

public interface ClassSelectCallback {
	public void onClassSelected(int position);
}
