/*
 * A top control bar built from layout_topctrlbar, with a title, left and right icons and labels,
 * and an unread marker. initViews inflates the layout and looks up each child view. It attaches
 * LeftBarClickListener and RightBarClickListener to the left and right areas. Those listeners read
 * the package-private icon, label and callback fields at click time, so callbacks set after
 * construction take effect on the next click.
 */
package com.dalbedor.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TopCtrlBar extends RelativeLayout{
	
	//左右图标及标签
	ImageView leftIcon,rightIcon;
	//title标签
	private TextView titleView;
	//左边标签
	TextView leftText;
	//右边标签
	TextView rightText;
	//提示未读消息标签
	private ImageView unreadIcon;
	//整个顶部控制条控键
	private LinearLayout layout_topCtrlBar;
	//左边按键
	private LinearLayout leftBar;
	//右边按键
	private LinearLayout rightBar;
	
	//左右边键回调接口
	LeftClickCallBack leftClickCallBack = null;
	RightClickCallBack rightClickCallBack = null;
	//左右边键的点击监听器
	View.OnClickListener leftBarClickListener = null;
	/**
	 * Both listeners must exist before initViews runs, because initViews attaches them to the bar
	 * areas. Creating them later would attach null and clicks would do nothing.
	 */
	View.OnClickListener rightBarClickListener = null; 
	
	
	public TopCtrlBar(final Context context) {
		this(context, null);
	}
	
	public TopCtrlBar(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.leftBarClickListener = new LeftBarClickListener(TopCtrlBar.this);
		this.rightBarClickListener = new RightBarClickListener(TopCtrlBar.this);
		initViews();
	}
	
	
	private void initViews(){
		LayoutInflater.from(getContext()).inflate(R.layout.layout_topctrlbar, this, true);
		titleView=(TextView) findViewById(R.id.tv_title);
		leftText=(TextView) findViewById(R.id.tv_lText);
		rightText=(TextView) findViewById(R.id.tv_rText);
		leftIcon=(ImageView) findViewById(R.id.iv_lIcon);
		rightIcon=(ImageView) findViewById(R.id.iv_rIcon);
		leftBar=(LinearLayout) findViewById(R.id.layout_lBar);
		rightBar=(LinearLayout) findViewById(R.id.layout_rBar);
		layout_topCtrlBar=(LinearLayout)findViewById(R.id.layout_topCtrlBar);
		unreadIcon=(ImageView) findViewById(R.id.iv_unread);
		leftBar.setOnClickListener(leftBarClickListener);
		rightBar.setOnClickListener(rightBarClickListener);
	}
	
	/**
	 * 设置左图标
	 * @param res
	 */
	public void setLeftIconResource(int res){
		// The resource is set as the icon's background rather than its image. The icon is made
		// VISIBLE, so the matching click listener no longer treats that side as empty.
		leftIcon.setBackgroundResource(res);
		leftIcon.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置标题
	 * @param title
	 */
	public void setTitle(String title){
		titleView.setText(title);
	}
	
	/**
	 * 设置右图标
	 * @param res
	 */
	public void setRightIconResource(int res){
		rightIcon.setBackgroundResource(res);
		rightIcon.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置左文本
	 * @param text
	 */
	public void setLeftText(String text){
		leftText.setText(text);
	}
	
	/**
	 * 设置左图标可见性
	 * @param visible
	 */
	public void setLeftIconVisibility(int visible){
		// The parameter takes View.VISIBLE, INVISIBLE or GONE. GONE together with text equal to ""
		// makes left clicks do nothing.
		leftIcon.setVisibility(visible);
	}
	
	/**
	 * 设置右文本
	 * @param text
	 */
	public void setRightText(String text){
		rightText.setText(text);
	}
	
	/**
	 * 设置右图标可见性
	 * @param visible
	 */
	public void setRightIconVisibility(int visible){
		// GONE together with right text equal to "" makes right clicks do nothing.
		rightIcon.setVisibility(visible);
	}
	
	/**
	 * 未读图标提示
	 * @param visible
	 */
	public void setUnreadVisibility(int visible){
		unreadIcon.setVisibility(visible);
	}

	/**
	 * 获得整体标题控制条
	 * @return
	 */
	public LinearLayout getLayout_topCtrlBar() {
		return layout_topCtrlBar;
	}

	/**
	 * 为左按键绑定点击回调
	 */
	public void setLBarClickCallBack(LeftClickCallBack leftClickCallBack){
		this.leftClickCallBack = leftClickCallBack;
	}
	
	/**
	 * 设置整个控制条layout
	 * @param layout_topCtrlBar
	 */
	public void setLayout_topCtrlBar(LinearLayout layout_topCtrlBar) {
		// Only the stored reference changes; the views shown on screen stay as inflated.
		this.layout_topCtrlBar = layout_topCtrlBar;
	}

	/**
	 * 为右按键绑定点击回调
	 */
	public void setRBarClickCallBack(RightClickCallBack rightClickCallBack){
		this.rightClickCallBack = rightClickCallBack;
	}
	
	
}
