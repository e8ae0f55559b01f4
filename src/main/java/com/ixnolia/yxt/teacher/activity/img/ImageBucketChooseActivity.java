/*
 * Lists the device's image folders, opens ImageChooseActivity for a tapped folder, and passes that
 * screen's picks back to whoever opened this one. onCreate loads the folders and the pick limit
 * before building the views. ImageBucketItemClickListener marks the tapped folder and starts the
 * picker. onActivityResult closes this screen with the same result when the picker returns result
 * code 256.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.album.BucketAdapter;
import com.ixnolia.yxt.teacher.util.AppDataManager;
import com.ixnolia.yxt.teacher.model.ItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片所在目录
 */
public class ImageBucketChooseActivity extends Activity {
	int canAddImageSize;// 最多选择图片个数
	private AppDataManager dataManager;
	List<ItemGroup> buckets = new ArrayList<ItemGroup>();// 文件夹
	private ListView bucketListView;// 文件夹列表
	private BucketAdapter bucketAdapter;
	/**
	 * 读取相册文件夹列表
	 */
	private void loadBuckets() {
		// initViews must run after this, because it hands the list object held at that moment to
		// the adapter.
		buckets = dataManager.getImageBuckets(false);
		// Defaults to 9 when the caller sets no limit, and is passed to the picker unchanged.
		canAddImageSize = getIntent().getIntExtra("EXTRA_CAN_ADD_IMAGE_SIZE", 9);
	}
 
	/**
	 * 切换文件夹
	 * 
	 * @param position
	 */
	final void selectBucket(int position) {
		int size = buckets.size();
		// Exactly one folder ends up flagged when position is in range; an out-of-range position
		// clears every flag.
		for (int i = 0; i != size; i++) {
			if (i == position) {
				buckets.get(i).selected = true;
			} else {
				buckets.get(i).selected = false;
			}
		}
		bucketAdapter.notifyDataSetChanged();// 文件夹列表数据发生变化，updating listview
	}
	private void initViews() {
		bucketListView = (ListView) findViewById(R.id.listview);
		bucketAdapter = new BucketAdapter(this, buckets);
		bucketListView.setAdapter(bucketAdapter);
		((TextView) findViewById(R.id.title)).setText("相册");
		bucketListView.setOnItemClickListener(new ImageBucketItemClickListener(this));// 绑定文件夹item监听器
		((TextView) findViewById(R.id.action)).setOnClickListener(new ImageBucketFinishClickListener(this));// 绑定完成按钮监听器

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 256, set by ImageChooseConfirmClickListener, is forwarded. Any other
		// result, such as leaving the picker without confirming, keeps this folder list open.
		if(resultCode == 256){
			this.setResult(256, data);//返回选择的图片信息
			this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_image_bucket_choose);
		dataManager = AppDataManager.getInstance(getApplicationContext());
		loadBuckets();// 文件夹数据
		initViews();
	}

}
