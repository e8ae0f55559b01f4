/*
 * Called by LoadingDialog when back is pressed on a dialog built as not cancelable.
 */
package com.dalbedor.common;

public interface DialogBackListener {
	//不可回退消去时按下回退键的回调
	void onDialogBackPressed(LoadingDialog dialog);
}
