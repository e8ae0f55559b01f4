/*
 * Binds notices to list rows: an optional avatar, an author line, title, collapsible content,
 * formatted time and up to nine pictures in an inner grid. getView reuses row views through
 * FeedViewHolder and sets every field on each call, because a recycled row still holds the
 * previous notice's state. Line counts come from lineCounts by notice id. Each picture grid gets a
 * new GalleryAdapter2 fed with a capped list and the full list.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.model.PicUrl;
import com.ixnolia.yxt.teacher.view.CollapsibleTextView;
import com.ixnolia.yxt.teacher.view.NoScroolGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**通知公告adapter，用户展示item
 * 1)场景：普通文本公告，图片集(长中短)，课后作业(可以设置内容)
 * */
public class ActivityAdapter extends BaseAdapter {

	private Activity activity = null;
	private LayoutInflater inflater = null;
	List<Notice> items = new ArrayList<Notice>();
	public void setItems(List<Notice> items) {
		this.items = items;
	}

	/**
	 * Read in getView by notice id; a notice with no entry gets a line count of 1.
	 */
	HashMap<String, Integer> lineCounts = new HashMap<String, Integer>();// 展开的item的行数
	private int maxGridImages = 9;

	public ActivityAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FeedViewHolder viewHolder;
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// child views are cached in the tag; later calls read them back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_activities, null);
			viewHolder = new FeedViewHolder(this);
			viewHolder.avatar = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.author = (TextView) convertView.findViewById(R.id.tv_person);
			viewHolder.content = (CollapsibleTextView) convertView.findViewById(R.id.tv_content);
			viewHolder.gridView = (NoScroolGridView) convertView.findViewById(R.id.gridView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FeedViewHolder) convertView.getTag();
		}
		// 通知公告的图标
		if (!"".equals(items.get(position).getIcon())) {// icon预留的字段
			// 从自有服务端获取
			ImageLoader.getInstance().displayImage(items.get(position).getIcon(), viewHolder.avatar, App.getUserDisplayOptions());

		} else {
			// the default avatar, not the one a recycled row showed
			ImageLoader.getInstance().displayImage(null, viewHolder.avatar, App.getUserDisplayOptions());
		}
		viewHolder.author.setText(items.get(position).getUserName() + "发布了" + items.get(position).getTypeName());// 默认为
																										// 老师
																										// 家长
																										// 管理员
		viewHolder.title.setText(items.get(position).getTitle());// 设置文本内容
		// content的item收张操作
		int lineCount = lineCounts.containsKey(items.get(position).getNoticeId()) ? lineCounts.get(items.get(position).getNoticeId()) : 1;
		// A new listener is created on each bind with the current position, so a recycled row
		// never keeps the callback of the notice it showed before.
		viewHolder.content.setExpandableText(items.get(position).getContent(), TextView.BufferType.NORMAL, lineCount, new NoticeSelectListener(this,position));// bufferType.NORMAL设置textview的属性

		// Only an empty string hides the title. Both branches run on every bind, so a recycled row
		// that hid its title shows it again.
		if ("".equals(items.get(position).getTitle())) {
			viewHolder.title.setVisibility(View.GONE);
		} else {
			viewHolder.title.setVisibility(View.VISIBLE);
		}
		if ("".equals(items.get(position).getContent())) {
			viewHolder.content.setVisibility(View.GONE);
		} else {
			viewHolder.content.setVisibility(View.VISIBLE);
		}
		// Formats with the device's default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The timestamp is read as epoch milliseconds in a decimal string; a non-numeric value
		// makes Long.parseLong throw NumberFormatException.
		Date time = new Date(Long.parseLong(items.get(position).getTimestamp()));// 获取发布时间
		// 展示图片
		viewHolder.time.setText(sdf.format(time));// 设置发布时间
		// 图片类型的通知公告
		if (items.get(position).getPictures().size() > 0) {
			viewHolder.gridView.setVisibility(View.VISIBLE);

			GalleryAdapter2 gridAdapter = new GalleryAdapter2(this.activity);
			List<PicUrl> imgList = new ArrayList<PicUrl>();//公告展示的图片
			// Takes the smaller of the cap and the real count: 12 pictures show the first 9, and 4
			// pictures show all 4.
			int itemSize = this.maxGridImages;
			int realSize = items.get(position).getPictures().size();
			viewHolder.gridView.setAdapter(gridAdapter);
			if (realSize < itemSize)
				itemSize = realSize;
			for (int i = 0; i < itemSize; i++) {//遍历item中的图片列表数据，添加至展示数据中
				imgList.add(items.get(position).getPictures().get(i));//获取到的图片地址数据
			}

			// The grid gets both the capped list and the full picture list.
			gridAdapter.setItems(imgList, items.get(position).getPictures());//提供给图片adapper
			// Only type "11" notices pass their homework ids as the grid's label.
			if (items.get(position).getType().equals("11")) {//标识是课后作业
				gridAdapter.setLabel(items.get(position).getHomeworkIds());//当成了标识为标签了
			}
			gridAdapter.notifyDataSetChanged();//通知item有数据变化
			// Returns early so the grid stays visible; the GONE line below runs only for notices
			// without pictures.
			return convertView;
		}// 如果没有图片，则不显示展示布局
		viewHolder.gridView.setVisibility(View.GONE);

		return convertView;

	}

}
