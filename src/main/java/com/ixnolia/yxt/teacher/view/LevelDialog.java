/*
 * Shows the levels through MaterialLevelAdapter and, on confirm, reports each checked level to the
 * activity and closes.
 */
package com.ixnolia.yxt.teacher.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.MaterialLevelAdapter;
import com.ixnolia.yxt.teacher.model.LevelItem;

import java.util.List;

/**
 * Lists the levels with the current one checked; its confirm button hands the checked index to
 * the screen, an OnLevelSelectListener.
 */
public class LevelDialog extends Dialog implements View.OnClickListener {

	private final Activity activity;
	private final List<LevelItem> levels;

	public LevelDialog(Activity activity, List<LevelItem> levels) {
		super(activity, R.style.dialog_with_alpha);
		this.activity = activity;
		// The checked flags are read from these same objects on confirm.
		this.levels = levels;
		setContentView(R.layout.dialog_level);
		MaterialLevelAdapter adapter = new MaterialLevelAdapter(activity);
		adapter.setLevels(levels);
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		findViewById(R.id.btn_sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every checked level is reported, in order; with none checked nothing is reported and the
		// dialog still closes. The activity must implement OnLevelSelectListener.
		for (int i = 0; i < levels.size(); i++) {
			if (levels.get(i).isChecked()) {
				((OnLevelSelectListener) activity).onLevelSelected(i);
			}
		}
		dismiss();
	}
}
