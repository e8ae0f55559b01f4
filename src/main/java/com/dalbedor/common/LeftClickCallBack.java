package com.dalbedor.common;

/**
 * 左按键点击回调接口
 */
public interface LeftClickCallBack {
	//左按键被点击
	void onLeftClick();
	
}
