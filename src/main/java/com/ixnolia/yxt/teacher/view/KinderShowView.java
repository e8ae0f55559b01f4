/*
 * Inflates a titled section showing text and a picture grid; the host sets the notice type and
 * fills the view through showData. Edit taps call the host, which must be a
 * GardenIntroduceActivity, with that notice type.
 */
package com.ixnolia.yxt.teacher.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.GardenIntroduceActivity;
import com.ixnolia.yxt.teacher.adapter.GalleryAdapter2;
import com.ixnolia.yxt.teacher.model.PhotoPost;

/**
 * One section of the kindergarten introduction: its title, text and pictures, and an edit button
 * that opens the editor for its notice type.
 */
public class KinderShowView extends LinearLayout implements View.OnClickListener {

	private final TextView titleView;
	private final TextView contentView;
	private final NoScroolGridView picturesView;
	/**
	 * Empty until setNoticeType is called, and passed as it is on edit.
	 */
	private String noticeType = "";

	public KinderShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_kinder_show, this, true);
		titleView = (TextView) findViewById(R.id.tv_kinder_show_title);
		contentView = (TextView) findViewById(R.id.tv_kinder_show_content);
		picturesView = (NoScroolGridView) findViewById(R.id.gv_kinder_show_pics);
		findViewById(R.id.tv_kinder_show_edit).setOnClickListener(this);
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public void showData(String title, String content, boolean editing, PhotoPost post) {
		titleView.setText(title);
		contentView.setText(content);
		// A new adapter on every call; the context is cast to Activity, so the view must be
		// inflated with an activity.
		GalleryAdapter2 adapter = new GalleryAdapter2((Activity) getContext());
		// The post's picture list is passed as both arguments of setItems; post must not be null.
		adapter.setItems(post.getPicUrls(), post.getPicUrls());
		picturesView.setAdapter(adapter);
	}

	public String getContent() {
		return contentView.getText().toString();
	}

	@Override
	public void onClick(View v) {
		((GardenIntroduceActivity) getContext()).openEditIntro(noticeType);
	}
}
