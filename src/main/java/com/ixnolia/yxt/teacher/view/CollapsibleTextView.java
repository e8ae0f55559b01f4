/*
 * Shows text folded to four lines with a toggle, keeping the expand state outside the view so a
 * reused row can restore it. setExpandableText sets text and state, then checks the line count
 * after layout; onClick flips the state and reports it.
 */
package com.ixnolia.yxt.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;

/**
 * Text that shows its first lines with a toggle to show it all and fold it again. The state goes
 * to the listener on each toggle and comes back through setExpandableText on the next bind.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

	public static final int COLLAPSED = 1;
	public static final int EXPANDED = 2;
	private static final int COLLAPSED_LINES = 4;

	private final TextView contentView;
	private final TextView toggleView;
	private int state = COLLAPSED;
	private OnExpandStateChangedListener listener;

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_collapsible_text, this, true);
		contentView = (TextView) findViewById(R.id.tv_collapsible_content);
		toggleView = (TextView) findViewById(R.id.tv_collapsible_toggle);
		toggleView.setOnClickListener(this);
	}

	public void setExpandableText(String text, TextView.BufferType type, int expandState, OnExpandStateChangedListener l) {
		this.listener = l;
		// The caller's state replaces whatever this reused view showed before.
		this.state = expandState;
		contentView.setText(text, type);
		applyState();
		// The toggle is offered only when the text runs past the folded lines.
		contentView.post(new Runnable() {
			@Override
			public void run() {
				// getLineCount is zero before the text is laid out, which is why this check runs
				// in a posted runnable.
				boolean longText = contentView.getLineCount() > COLLAPSED_LINES;
				// An expanded view keeps the toggle even for short text, so it can always be
				// folded back.
				toggleView.setVisibility(longText || state == EXPANDED ? VISIBLE : GONE);
			}
		});
	}

	private void applyState() {
		contentView.setMaxLines(state == EXPANDED ? Integer.MAX_VALUE : COLLAPSED_LINES);
		toggleView.setText(state == EXPANDED ? R.string.collapse : R.string.expand);
	}

	@Override
	public void onClick(View v) {
		// E.g. six lines collapsed show four with the expand label; a click sets EXPANDED, lifts
		// the line limit and tells the listener, which may be null.
		state = state == EXPANDED ? COLLAPSED : EXPANDED;
		applyState();
		if (listener != null) {
			listener.onExpandStateChanged(state);
		}
	}
}
