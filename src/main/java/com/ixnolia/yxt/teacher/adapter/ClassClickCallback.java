/*
 * Implemented by a host activity to receive taps on class rows.
 */
package com.ixnolia.yxt.teacher.adapter;

public interface ClassClickCallback {
	public void onClassClicked(int position);
}
