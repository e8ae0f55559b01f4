/*
 * Offers gallery, camera or cancel as dialog buttons and calls the activity back for the first
 * two.
 */
package com.ixnolia.yxt.teacher.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixnolia.yxt.teacher.R;

/**
 * Asks where new pictures come from and hands the choice to the screen, an ImageActionListener.
 */
public class PhotoPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final ImageActionListener listener;

	public PhotoPickerDialog(Activity activity) {
		super(activity);
		// Casting here means an activity that does not implement ImageActionListener fails at
		// construction, not on a tap.
		this.listener = (ImageActionListener) activity;
		setButton(BUTTON_POSITIVE, activity.getString(R.string.choose_from_gallery), this);
		setButton(BUTTON_NEUTRAL, activity.getString(R.string.take_photo), this);
		setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), this);
		setTitle(R.string.add_picture);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel falls through with no callback; AlertDialog closes itself after any button.
		if (which == BUTTON_POSITIVE) {
			listener.chooseFromAlbum();
		} else if (which == BUTTON_NEUTRAL) {
			listener.takePhoto();
		}
	}
}
