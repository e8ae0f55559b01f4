/*
 * A single callback without arguments; the implementer starts the update.
 */
package com.ixnolia.yxt.teacher.view;

/**
 * Told that the user agreed to the update an UpgradeRemindDialog offered.
 */
public interface OnUpgradeConfirmedListener {

	void onUpgradeConfirmed();
}
