/*
 * Saves the edited name when the top-bar action fires, but only after validateInput passes.
 */
package com.ixnolia.yxt.teacher.activity;

import com.dalbedor.base.BaseActivityCloseCallback;
import com.dalbedor.util.ToastUtils;

class NameEditSaveCallback implements BaseActivityCloseCallback {
	
	final NameEditActivity activity;

	NameEditSaveCallback(final NameEditActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onClose() {
		final boolean isValid = this.activity.validateInput();
		if(isValid) {
			final String name = this.activity.nameEdit.getText().toString();
			// An editType of "className" is not saved: the screen shows a "not open yet, stay
			// tuned" toast and closes. A null or any other editType goes to saveName.
			if((this.activity.editType != null)
					&& this.activity.editType.equals("className")) {
				ToastUtils.show(this.activity, "暂未开放,敬请期待");
				this.activity.finish();
			} else {
				this.activity.saveName(name);
			}
		}
	}
}
