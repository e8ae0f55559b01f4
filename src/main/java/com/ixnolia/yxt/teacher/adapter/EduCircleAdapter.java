/*
 * Binds a list of EduCircleItem records to list rows, one row per item in list order. getView
 * inflates item_new_edu_circle only when no row is available to recycle. It caches the child views
 * in an EduCircleViewHolder stored as the row's tag, then fills the icon, time, title, content and
 * unread count on every bind. The unread count is read from JPushMsgDao each time a row is bound,
 * so it shows the store's value at that moment. setItems swaps the backing list and notifies the
 * list view, so callers should change the data through it.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.model.EduCircleItem;
import com.ixnolia.yxt.teacher.view.UnReadMsgCountTextView;

import java.util.ArrayList;
import java.util.List;

public class EduCircleAdapter extends BaseAdapter {
	private Activity activity = null;
	private LayoutInflater inflater = null;
	
	/**
	 * Starts empty so getCount returns 0 before setItems is called. setItems and getItems hand the
	 * list reference in and out directly, so edits to that list change what the rows show.
	 */
	private List<EduCircleItem> items = new ArrayList<EduCircleItem>();

	public EduCircleAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<EduCircleItem> getItems() {
		return items;
	}

	public void setItems(List<EduCircleItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View view, ViewGroup parent) {
		EduCircleViewHolder holder;

		// A null view means there is no row to recycle, so the layout is inflated and its children
		// are looked up once. A recycled view already carries its holder as its tag.
		if (view == null) {
			view = inflater.inflate(R.layout.item_new_edu_circle, null);

			holder = new EduCircleViewHolder(this);
			holder.layout = (RelativeLayout) view.findViewById(R.id.layout);
			holder.icon = (RoundedImageView) view.findViewById(R.id.iv_icon);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.title = (TextView) view.findViewById(R.id.tv_title);
			holder.content = (TextView) view.findViewById(R.id.tv_content);
			holder.unreadDot = (UnReadMsgCountTextView) view.findViewById(R.id.dot_unread);

			view.setTag(holder);
		} else {
			holder = (EduCircleViewHolder) view.getTag();
		}

		ImageLoader.getInstance().displayImage(items.get(index).getIcon(), holder.icon, App.getEmptyPhotoOptions());

		holder.time.setText(items.get(index).getTime());
		holder.title.setText(items.get(index).getTitle());
		holder.content.setText(items.get(index).getContent());
		
		// The item id must parse as a decimal long, or NumberFormatException escapes getView. For
		// id "42", the unread lookup uses 42L while the dot's tag keeps the string "42".
		long id = Long.parseLong(items.get(index).getId());
		holder.unreadDot.setTag(items.get(index).getId());
		holder.unreadDot.setMsgCount(JPushMsgDao.getInstance().getEduCirleJPushCount(id));

		return view;
	}

}
