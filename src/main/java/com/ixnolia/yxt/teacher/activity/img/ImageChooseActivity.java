/*
 * Shows one folder's images in a grid and lets the user pick up to a limit, keeping the picks in a
 * map that the listeners in this package share. onCreate reads the images, folder name and limit
 * from the launching intent and builds the views. It then binds ImageItemClickListener to toggle
 * picks, ImageChooseConfirmClickListener to return them with result code 256, and
 * ImageChooseFinishClickListener to leave without a result.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.album.ImageListAdapter;
import com.ixnolia.yxt.teacher.model.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片选择
 */
public class ImageChooseActivity extends Activity {
	/**
	 * ImageItemClickListener reads this on every add; with the default 9, a tenth pick is refused
	 * with a toast.
	 */
	int maxCount;// 最多选择图片个数
	List<ListItem> images = new ArrayList<ListItem>();
	/**
	 * Keyed by ListItem.imageId, so two images with the same imageId count as one selection.
	 */
	HashMap<String, ListItem> selectedImages = new HashMap<String, ListItem>();// 已选择的图片
	/**图片相册主题*/
	private String bucketName;// 文件夹名称
	private TextView titleView;//标题控件
	private GridView gridView;// 图片列表
	private TextView actionView;//文件夹选择标记
 
	ImageListAdapter adapter;
	Button finishButton;// 完成按钮
 

	// 初始化View
	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(bucketName);// 替换文件夹名

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//绑定GridView选择器
		adapter = new ImageListAdapter(this, images);//图片列表
		gridView.setAdapter(adapter);

		finishButton = (Button) findViewById(R.id.finish_btn);//完成按钮
		actionView = (TextView) findViewById(R.id.action);
		// Starts as 完成(0/9) with the default limit, since nothing is picked yet;
		// ImageItemClickListener rewrites it in the same format after each tap.
		finishButton.setText("完成" + "(" + selectedImages.size() + "/" + maxCount + ")");

		adapter.notifyDataSetChanged();//文件夹图片列表发生变化
	}

	// 绑定view监听器
	private void bindListeners() {
		finishButton.setOnClickListener(new ImageChooseConfirmClickListener(this));//完成按钮监听
		gridView.setOnItemClickListener(new ImageItemClickListener(this));//文件夹图片列表item点击监听
		actionView.setOnClickListener(new ImageChooseFinishClickListener(this));//文件夹选择点击返回监听

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_image_choose);

		// 填充值
		images = (List<ListItem>) getIntent().getSerializableExtra("EXTRA_IMAGE_LIST");
		// A missing extra gives an empty grid instead of a null list for the adapter.
		if (images == null) {
			images = new ArrayList<ListItem>();
		}
		bucketName = getIntent().getStringExtra("EXTRA_BUCKET_NAME");
		if (TextUtils.isEmpty(bucketName)) {
			bucketName = "请选择";
		}

		// Must be read before initViews, which prints it on the finish button.
		maxCount = getIntent().getIntExtra("EXTRA_CAN_ADD_IMAGE_SIZE", 9);
		initViews();
		// Must follow initViews, which assigns the view fields these listeners are attached to.
		bindListeners();
	}
}
