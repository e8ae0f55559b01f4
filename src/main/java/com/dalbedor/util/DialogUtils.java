/*
 * Builds an AlertDialog with an optional title, an optional message and up to three buttons that
 * share one click listener.
 */
package com.dalbedor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

	public static AlertDialog createDialog(Context context, String title, String message, DialogInterface.OnClickListener listener,
			String... buttonTexts) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		if (title != null) {
			alertDialogBuilder.setTitle(title);
		}

		if (message != null) {
			alertDialogBuilder.setMessage(message);
		}

		// Cases fall through: three texts set the neutral, negative and positive buttons, two set
		// negative and positive, and one sets positive. Null entries are skipped, and zero or more
		// than three texts add no buttons.
		switch (buttonTexts.length) {
		case 3:
			if (buttonTexts[2] != null) {
				alertDialogBuilder.setNeutralButton(buttonTexts[2], listener);
			}
		case 2:
			if (buttonTexts[1] != null) {
				alertDialogBuilder.setNegativeButton(buttonTexts[1], listener);
			}
		case 1:
			if (buttonTexts[0] != null) {
				alertDialogBuilder.setPositiveButton(buttonTexts[0], listener);
			}
			break;
		}

		return alertDialogBuilder.create();
	}
}
