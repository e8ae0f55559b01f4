/*
 * Shows the chapters of one reference foreword in a grid and opens chapter pictures in a
 * full-screen image pager. onCreate reads the title, icon, chapter-zero pictures and foreword id
 * from the intent. When an id is present, it loads chapters through a background
 * ReferInfoLoadTask, and onLoadingSuccess hands them to the adapter. Chapter pictures are cached
 * per chapter code in picsByChapter. showChapterPictures opens the cached ones or starts a
 * ReferSortTask to load them.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.dalbedor.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.ReferAdapter;
import com.ixnolia.yxt.teacher.model.PositionedPic;
import com.ixnolia.yxt.teacher.model.SortedPic;
import com.ixnolia.yxt.teacher.model.TeachResource;
import com.ixnolia.yxt.teacher.view.NoScroolGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.ImagePagerActivity;

public class ReferListActivity extends BaseActivity {
	RoundedImageView iconView;
	NoScroolGridView gridView;
	ReferAdapter adapter;
	List<PositionedPic> chapterZeroPics = new ArrayList<PositionedPic>();
	String forewordId = "";
	List<TeachResource> chapters = new ArrayList<TeachResource>();
	/**
	 * This map is keyed by chapter code. showChapterPictures treats an entry that holds an empty
	 * list as not loaded.
	 */
	Map<String, List<SortedPic>> picsByChapter = new HashMap<String, List<SortedPic>>();

	/**
	 * Message code for the pictures-ready path in onHandleMessage, where msg.obj carries the
	 * chapter code.
	 */
	final int showPicsMessage = 0x1001;

	/**
	 * The pager gets the URL array and the position to open at. Both callers in this class open at
	 * position 0.
	 */
	final void openImagePager(Activity activity, int pagerPosition,
			String[] urls) {
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", pagerPosition);
		activity.startActivity(intent);
	}

	private void loadChapters(String forewordId) {
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new ReferInfoLoadTask(this, forewordId)).start();
	}

	@Override
	protected void onLoadingSuccess() {
		adapter.setItems(chapters);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// The chapter code is read from msg.obj, and a code missing from the map opens nothing.
		// URLs keep the order of the cached list.
		if (msg.what == showPicsMessage) {
			String chapterCode = msg.obj.toString();
			if (picsByChapter.containsKey(chapterCode)) {
				List<SortedPic> pics = picsByChapter.get(chapterCode);
				String[] urls = new String[pics.size()];
				for (int i = 0; i < pics.size(); i++) {
					urls[i] = pics.get(i).getPicUrl();
				}
				openImagePager(ReferListActivity.this, 0, urls);
			}
		}
		super.onHandleMessage(msg);
	}

	/**
	 * Example: for a code whose cached list holds three pictures, the pager opens on the first of
	 * three URLs. For a missing or empty entry, a load starts instead and nothing opens yet.
	 */
	public void showChapterPictures(String chapterCode) {
		if (picsByChapter.containsKey(chapterCode)
				&& picsByChapter.get(chapterCode).size() > 0) {
			// 有值
			List<SortedPic> pics = picsByChapter.get(chapterCode);
			String[] urls = new String[pics.size()];
			for (int i = 0; i < pics.size(); i++) {
				urls[i] = pics.get(i).getPicUrl();
			}
			openImagePager(ReferListActivity.this, 0, urls);
		} else {
			// 无值,则加载
			loadChapterPictures(chapterCode);
		}
	}

	public void loadChapterPictures(String chapterCode) {
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new ReferSortTask(this, chapterCode)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refer_list);

		iconView = (RoundedImageView) findViewById(R.id.iv_icon);
		if (getIntent().hasExtra("title")) {
			setTopBarTitle(getIntent().getStringExtra("title"));
		}
		if (getIntent().hasExtra("chapterZeroIcon")) {
			ImageLoader.getInstance().displayImage(
					getIntent().getStringExtra("chapterZeroIcon"), iconView,
					App.getEmptyPhotoOptions());
		}
		if (getIntent().hasExtra("chapterZeroPicList")) {
			chapterZeroPics = (List<PositionedPic>) getIntent().getSerializableExtra(
					"chapterZeroPicList");
			// The pictures are sorted by their natural order before the icon becomes clickable.
			// With an empty list the icon gets no click listener.
			if (chapterZeroPics.size() > 0) {
				Collections.sort(chapterZeroPics);
				iconView.setOnClickListener(new ReferListClickListener(this));
			}

		}
		if (getIntent().hasExtra("forewordId")) {
			forewordId = getIntent().getStringExtra("forewordId");
		}
		gridView = (NoScroolGridView) findViewById(R.id.gridView);
		adapter = new ReferAdapter(this);
		gridView.setAdapter(adapter);

		// forewordId stays empty when the intent has no forewordId extra, and then no chapters are
		// loaded.
		if (!"".equals(forewordId)) {
			loadChapters(forewordId);
		}
	}
}
