/*
 * Builds a styled text chip that carries the id of the class it names.
 */
package com.ixnolia.yxt.teacher.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;

/**
 * A chip naming one class chosen as a receiver; it keeps the class id.
 */
public class ClassView extends TextView {

	private final String classId;

	public ClassView(Context context, String classId, String className) {
		super(context);
		this.classId = classId;
		setText(className);
		setTextColor(getResources().getColor(R.color.white));
		setBackgroundResource(R.drawable.bg_class_chip);
		// Six density-independent pixels in device pixels, e.g. 12 at density 2, giving 24 left
		// and right, 12 top and bottom and a 12 right margin.
		int pad = (int) (6 * getResources().getDisplayMetrics().density);
		setPadding(2 * pad, pad, 2 * pad, pad);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = pad;
		setLayoutParams(params);
	}

	public String getClassId() {
		return classId;
	}
}
