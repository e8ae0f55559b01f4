/*
 * Shows toasts, defaulting to Toast.LENGTH_SHORT; the resource overload reads the id with getText,
 * so any styling in the string is kept.
 */
package com.dalbedor.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	public static void show(Context context, int resId) {
		show(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
	}

	public static void show(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, CharSequence text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
