/*
 * expandState is COLLAPSED or EXPANDED, sent after the view applied it.
 */
package com.ixnolia.yxt.teacher.view;

/**
 * Told the state a CollapsibleTextView was toggled to, so the next bind can restore it.
 */
public interface OnExpandStateChangedListener {

	void onExpandStateChanged(int expandState);
}
