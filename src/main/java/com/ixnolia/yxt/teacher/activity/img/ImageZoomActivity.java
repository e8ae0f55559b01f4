/*
 * Shows picked images full screen in a pager and lets the user delete them, working directly on
 * the list in AppState.listItems. onCreate loads the start index and that list, then builds
 * ImageZoomPagerAdapter over the same list. ImageZoomPageChangeListener keeps currentPosition on
 * the visible page, and ImageZoomDeleteClickListener uses that index with removeImage and the
 * adapter's removeItem.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/**图片展示，可删除选择的图片（放大图标与布局样式可复用）*/
public class ImageZoomActivity extends Activity {

	ViewPager viewPager;// 页卡内容
 
	ImageZoomPagerAdapter pagerAdapter;
	int currentPosition;// 当前图片的索引号

	List<ListItem> images = new ArrayList<ListItem>();

	private RelativeLayout rootLayout;//图标放大图标布局
	private ViewPager.OnPageChangeListener pageChangeListener = new ImageZoomPageChangeListener(this);
	
	private void loadExtras() {
		// 获取传过来的intent
		currentPosition = getIntent().getIntExtra("EXTRA_CURRENT_IMG_POSITION", 0);
		// This assigns the reference, so removeImage and clearImages change AppState.listItems
		// itself.
		images = AppState.listItems;
	}

	final void removeImage(int position) {
		// Ignores positions past the end: with 3 images, position 2 removes the last one and
		// position 3 does nothing.
		if (position + 1 <= images.size()) {
			images.remove(position);
		}
	}

	final void clearImages() {
		images.clear();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zoom);
		rootLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		// An ARGB color: black with alpha 0x70, so the background is partly transparent.
		rootLayout.setBackgroundColor(0x70000000);// 背景色
		loadExtras();// 初始化数据
		((Button) findViewById(R.id.photo_bt_exit)).setOnClickListener(new ImageZoomFinishClickListener(this));
		((Button) findViewById(R.id.photo_bt_del)).setOnClickListener(new ImageZoomDeleteClickListener(this));// 删除图片

		viewPager = (ViewPager) findViewById(R.id.viewpager);// 页卡控件
		viewPager.setOnPageChangeListener(pageChangeListener);// 监听页面改变，获取当前图片索引

		// 初始化ImageView
		pagerAdapter = new ImageZoomPagerAdapter(this, images);// 获取图片数据
		viewPager.setAdapter(pagerAdapter);// 绑定图片列表与数据模型
		viewPager.setCurrentItem(currentPosition);// 展示建图片
	}
}
