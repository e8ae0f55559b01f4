/*
 * Single-method hook for the top-right X button of the title bar.
 */
package com.dalbedor.base;

public interface BaseFragmentActivityCloseCallback {

	/** 点顶部右边按钮的X事件回调方法 **/
	public void onClose();

}
