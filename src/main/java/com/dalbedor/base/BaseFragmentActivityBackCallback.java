/*
 * Single-method hook for the top-left title button's back action.
 */
package com.dalbedor.base;

public interface BaseFragmentActivityBackCallback {
	/** 点顶部左边按钮的返回事件回调方法 **/
	public void onBack();

}
