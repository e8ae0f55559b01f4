/*
 * index is the position in the dialog's list; may arrive once per checked level.
 */
package com.ixnolia.yxt.teacher.view;

/**
 * Told the index of the level picked in a LevelDialog.
 */
public interface OnLevelSelectListener {

	void onLevelSelected(int index);
}
