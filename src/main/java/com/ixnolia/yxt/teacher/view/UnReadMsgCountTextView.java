/*
 * A badge text view that starts hidden and shows either a number or an empty dot. Both setters set
 * text and visibility together, so whichever was called last decides what shows.
 */
package com.ixnolia.yxt.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;

/**
 * An unread badge: a count, or a plain dot, hidden when there is nothing new.
 */
public class UnReadMsgCountTextView extends TextView {

	public UnReadMsgCountTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.icon_unread_dot);
		setGravity(Gravity.CENTER);
		setTextColor(0xFFFFFFFF);
		setTextSize(10);
		// Starts GONE, so nothing shows until a setter reports something new.
		setVisibility(GONE);
	}

	public void setMsgCount(int count) {
		setText(count > 0 ? String.valueOf(count) : "");
		setVisibility(count > 0 ? VISIBLE : GONE);
	}

	public void setOnlyRemind(boolean remind) {
		setText("");
		setVisibility(remind ? VISIBLE : GONE);
	}
}
