/*
 * Edits a name. The "name" extra prefills the field, and the "type" extra "className" switches the
 * title and button text to class-name editing. saveName runs a SaveNameTask on a background thread
 * behind a loading dialog, and success closes the screen. NameEditSaveCallback is attached through
 * setCloseCallback, and the delete icon gets a ClearTextClickListener.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.R;

/**
 * 修改姓名
 * 
 */
public class NameEditActivity extends BaseActivity {

	EditText nameEdit;
	String oldName;
	String editType;

	final void saveName(String newName) {
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new SaveNameTask(this, newName)).start();
	}

	final boolean validateInput() {
		boolean valid = true;

		String newName = nameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(newName)) {
			valid = false;
			ToastUtils.show(this, R.string.remind_input_name);
			nameEdit.requestFocus();
		} else if (newName.equals(oldName)) {
			valid = false;
			ToastUtils.show(this, R.string.remind_newName_like_oldName);
			nameEdit.requestFocus();
		} else if (newName.length() < 2 || newName.length() > 15) {
			valid = false;
			ToastUtils.show(this, "名称长度有误:2-15位");
			nameEdit.requestFocus();
		}
		return valid;
	}

	@Override
	protected void onLoadingSuccess() {
		finish();
		super.onLoadingSuccess();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name_edit);

		// top bar
		setTopBarTitle(getString(R.string.name));
		setTopBarRightText(getString(R.string.finish));

		nameEdit = (EditText) findViewById(R.id.et_name);
		findViewById(R.id.iv_delete).setOnClickListener(new ClearTextClickListener(this));

		Bundle b = null;
		if ((b = this.getIntent().getExtras()) != null && b.containsKey("type")) {
			editType = b.getString("type");

			if (editType.equals("className")) {
				setTopBarTitle("修改班级名称");
				setTopBarRightText(getString(R.string.save));
			}

		}

		if ((b = this.getIntent().getExtras()) != null && b.containsKey("name")) {
			nameEdit.setText(b.getString("name"));
		}

		// Captured after prefilling, so oldName is the incoming name, or "" when there is no
		// "name" extra.
		oldName = nameEdit.getText().toString();
		setCloseCallback(new NameEditSaveCallback(this));

	}

}
