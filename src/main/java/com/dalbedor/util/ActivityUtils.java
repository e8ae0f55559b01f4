/*
 * Hides the soft keyboard of whatever view holds focus in an activity.
 */
package com.dalbedor.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ActivityUtils {

	/**
	 * Readies the window for a view laid over it: the soft keyboard goes away.
	 */
	public static void prepare(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token to pass to the input method, so nothing
		// happens.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
