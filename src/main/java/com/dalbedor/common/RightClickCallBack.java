package com.dalbedor.common;

/**
 * 右按键点击回调接口
 */
public interface RightClickCallBack {
	
	//右按键被点击
	void onRightClick();
}
