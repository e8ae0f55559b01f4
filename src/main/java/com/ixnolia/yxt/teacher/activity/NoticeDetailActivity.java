/*
 * Shows one notice passed as the Serializable extra "notice": title, author, content, and time
 * formatted from its timestamp. Each picture is added under the text as a full-width view with a
 * white 20-pixel spacer below it, and its click listener is given the picture's index. openImages
 * starts ImagePagerActivity with a URL array and a start index; imageUrls holds every picture's
 * large-image URL.
 */
package com.ixnolia.yxt.teacher.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbedor.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.Notice;

import java.text.SimpleDateFormat;
import java.util.Date;

import uk.co.senab.photoview.ImagePagerActivity;

/**
 * 通知详细内容界面
 * 
 */
public class NoticeDetailActivity extends BaseActivity {

	TextView titleView;
	TextView authorView;
	TextView contentView;
	TextView timeView;
	LinearLayout detailLayout;
	/**
	 * With no "notice" extra this empty Notice stays and no view is filled.
	 */
	Notice notice = new Notice();
	String[] imageUrls;

	final void openImages(int index, String[] urls) {
		Intent intent = new Intent(this, ImagePagerActivity.class);

		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", index);

		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		setTopBarTitle("通知详情");

		detailLayout = (LinearLayout) findViewById(R.id.layout_detail);

		titleView = (TextView) findViewById(R.id.tv_notice_title);
		authorView = (TextView) findViewById(R.id.tv_person);
		contentView = (TextView) findViewById(R.id.tv_content);

		timeView = (TextView) findViewById(R.id.tv_time);

		Bundle b = null;
		if ((b = this.getIntent().getExtras()) != null && b.containsKey("notice")) {
			notice = (Notice) b.getSerializable("notice");

			imageUrls = new String[notice.getPictures().size()];
			for (int i = 0; i < imageUrls.length; i++)
				imageUrls[i] = notice.getPictures().get(i).getBigPic();

			// 通知题目
			titleView.setText(notice.getTitle());

			// 通知发布者的姓名
			authorView.setText(notice.getUserName());

			// 通知的内容
			contentView.setText(notice.getContent());

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The timestamp string is parsed as milliseconds since the epoch and shown in local
			// time; a non-numeric value throws NumberFormatException.
			timeView.setText(sdf.format(new Date(Long.parseLong(notice.getTimestamp()))));

			for (int i = 0; i < notice.getPictures().size(); i++) {
				ImageView imageView = new ImageView(this);
				// Height equals screen width, so with CENTER_CROP each picture shows as a square
				// crop.
				imageView.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
						App.getScreenWidth()));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(notice.getPictures().get(i).getBigPic(), imageView,
						App.getEmptyPhotoOptions());
				imageView.setOnClickListener(new NoticeDetailClickListener(this, i));

				TextView space = new TextView(this);
				space.setWidth(App.getScreenWidth());
				space.setHeight(20);
				space.setBackgroundColor(Color.WHITE);

				detailLayout.addView(imageView);
				detailLayout.addView(space);
			}
		}
	}

}
