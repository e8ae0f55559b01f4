/*
 * Builds an alert with the version text and two buttons, both routed to this dialog's own onClick.
 * Only the positive button reaches the listener, and the listener is the context the dialog was
 * built with.
 */
package com.ixnolia.yxt.teacher.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixnolia.yxt.teacher.R;

/**
 * Shows what a new version brings; on consent the screen, an OnUpgradeConfirmedListener, fetches
 * it.
 */
public class UpgradeRemindDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final OnUpgradeConfirmedListener listener;

	public UpgradeRemindDialog(Context context, String verInfo) {
		super(context);
		// The context must implement OnUpgradeConfirmedListener, or this cast throws
		// ClassCastException.
		this.listener = (OnUpgradeConfirmedListener) context;
		setTitle(R.string.upgrade_title);
		setMessage(verInfo);
		setButton(BUTTON_POSITIVE, context.getString(R.string.upgrade_now), this);
		setButton(BUTTON_NEGATIVE, context.getString(R.string.upgrade_later), this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			listener.onUpgradeConfirmed();
		}
	}
}
