/*
 * A full-width popup that dims its anchor view while shown and brightens it again when closed.
 * showWithFade shows the window at the bottom of the anchor and runs a fade on the anchor. dismiss
 * then either hands the close request to a DismissInterceptor or reverses the fade before really
 * closing. The anchor is stored by showWithFade so that dismiss can animate the same view.
 */
package com.dalbedor.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

public class AnimatedPopupWindow extends PopupWindow {

	//锚点view
	private View anchorView = null;
	//监听拦截接口
	private DismissInterceptor dismissInterceptor = null;
	
	public AnimatedPopupWindow(View contentView) {
		super();
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		
		//设置可以获得焦点
	    this.getContentView().setFocusableInTouchMode(true);
	    this.getContentView().setFocusable(true);
	    
	    // 设置背景
		setBackgroundDrawable(new BitmapDrawable(contentView.getResources(),(Bitmap) null));
		setAnimationStyle(R.style.popupwindow_anim);
	}
	
	/**
	 * 基于渐变动画的显示
	 * 需要确保在anchorView layout布局参数中包含了MATCH_PARENT，让该view充满整个父空间
	 * @param anchorView
	 */
	public void showWithFade(View anchorView){
		// A null anchor shows nothing and leaves any stored anchor unchanged.
		if (anchorView != null){
			this.anchorView=anchorView;
			showAtLocation(this.anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			AlphaAnimation alphaAnim = new AlphaAnimation(1.0f,0.4f);
			alphaAnim.setDuration(400);
			alphaAnim.setFillBefore(false);
			// Fill-after keeps the anchor at 40% opacity after the 400 ms fade ends, until dismiss
			// starts the reverse fade.
			alphaAnim.setFillAfter(true);
			this.anchorView.startAnimation(alphaAnim);
		}
	}
	
	/**
	 * When an interceptor is present and asks to intercept, only its interceptDismiss runs and the
	 * window stays open. Otherwise the anchor fades from 0.4 back to 1.0 and the window closes.
	 */
	@Override
	public void dismiss() {
		//拦截器生效
		if(dismissInterceptor != null && dismissInterceptor.shouldInterceptDismiss()) dismissInterceptor.interceptDismiss();
		else{
			 //渐变动画使anchorView变明亮
			if (anchorView != null){
				AlphaAnimation alphaAnim = new AlphaAnimation(0.4f,1.0f);
				alphaAnim.setDuration(400);
				alphaAnim.setFillBefore(false);
				alphaAnim.setFillAfter(true);
				anchorView.startAnimation(alphaAnim);
			}
			//真正的关掉弹出框
			super.dismiss();
		}
	}
}
