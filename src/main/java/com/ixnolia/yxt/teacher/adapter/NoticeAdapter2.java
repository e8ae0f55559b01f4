/*
 * Binds Notice records to item_notice rows and decides, per row, which extra controls appear.
 * Besides the text and avatar, each bind sets an unread marker from ReadedMsgDao. It shows a
 * delete button only for notices whose uid matches the logged-in teacher, and a read-count link
 * only for type "3" notices. Taps are handled by NoticeItemClickListener,
 * NoticeDeleteClickListener and NoticeReadRecordClickListener, which read the package-visible
 * activity and items fields by position. Each visibility and listener is set on both branches
 * because rows are recycled and would otherwise keep the previous notice's state.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.ReadedMsgDao;
import com.ixnolia.yxt.teacher.model.Notice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeAdapter2 extends BaseAdapter {

	Activity activity = null;
	private LayoutInflater inflater = null;
	
	List<Notice> items = new ArrayList<Notice>();
	
	public NoticeAdapter2(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Replaces the list without calling notifyDataSetChanged, so the caller must notify the
	 * adapter before the list view redraws.
	 */
	public void setItems(List<Notice> items) {
		this.items = items;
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
		NoticeViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.item_notice, null);
			holder = new NoticeViewHolder(this);
			holder.layout = (RelativeLayout) view.findViewById(R.id.layout_education_circle);
			holder.icon = (RoundedImageView) view.findViewById(R.id.iv_icon);
			holder.title = (TextView) view.findViewById(R.id.tv_title);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.person = (TextView) view.findViewById(R.id.tv_person);
			holder.content = (TextView) view.findViewById(R.id.tv_content);
			holder.newIcon = (ImageView) view.findViewById(R.id.iv_new);
			holder.readRecordLayout = (LinearLayout) view.findViewById(R.id.layout_read_record);
			holder.readRecord = (TextView) view.findViewById(R.id.tv_read_record);
			holder.deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
			
			view.setTag(holder);
		} else {
			holder = (NoticeViewHolder) view.getTag();
		}

		if (!"".equals(items.get(index).getIcon())) {
			ImageLoader.getInstance().displayImage(items.get(index).getIcon(), holder.icon, App.getUserDisplayOptions());
		} else {
			// the default avatar, not the one a recycled row showed
			ImageLoader.getInstance().displayImage(null, holder.icon, App.getUserDisplayOptions());
		}
		
		holder.title.setText(items.get(index).getTitle());
		holder.person.setText(items.get(index).getUserName());
		holder.content.setText(items.get(index).getContent());
		
		// The timestamp must be epoch milliseconds in decimal. It is parsed outside any try, so a
		// non-numeric value throws out of getView. For "60000" the row shows one minute after the
		// epoch, in the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		holder.time.setText(formatter.format(new Date(Long.parseLong(items.get(index).getTimestamp()))));
		
		// The holder goes to the listener so a tap can reach this row's unread marker.
		holder.layout.setOnClickListener(new NoticeItemClickListener(this, holder, index));
		
		// 通知未读标志处理
		try {
			if (items.get(index).getUid().equals(String.valueOf(App.teacher.getUserId()))) { // 由老师自己发出的消息不显示未读
				holder.newIcon.setVisibility(View.GONE);
			} else {
				holder.newIcon.setTag(items.get(index).getNoticeId());
				// The unread check is keyed on the numeric notice id, type and timestamp. Any
				// parse failure lands in the catch below and is only printed.
				long noticeId = Long.parseLong(items.get(index).getNoticeId());
				int type = Integer.parseInt(items.get(index).getType());
				long updateTime = Long.parseLong(items.get(index).getTimestamp());

				if (ReadedMsgDao.getInstance().isUnReadMsg(noticeId, type, updateTime)) {
					holder.newIcon.setVisibility(View.VISIBLE);
				} else {
					holder.newIcon.setVisibility(View.GONE);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 通知删除
		try {
			// Here the uid is parsed as an int, while the check above compared strings, so a
			// non-numeric uid throws here and is caught.
			if (App.teacher.getUserId() == Integer.parseInt(items.get(index).getUid())) {
				holder.deleteIcon.setVisibility(View.VISIBLE);
				holder.deleteIcon.setOnClickListener(new NoticeDeleteClickListener(this, index));
			} else {
				holder.deleteIcon.setVisibility(View.GONE);
				holder.deleteIcon.setOnClickListener(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 学生已读人数
		if (items.get(index).getType().equals("3")) {
			holder.readRecordLayout.setVisibility(View.VISIBLE);
			
			// Read count over total: 12 read out of 30 gives "12/30".
			holder.readRecord.setText(String.format("%s/%s", items.get(index).getReadBabies().size(), items.get(index).getSumOfBabyNumber()));
			
			holder.readRecordLayout.setOnClickListener(new NoticeReadRecordClickListener(this, index));
		} else {
			// Clearing the listener stops a recycled row from opening the read record of the
			// notice it showed before.
			holder.readRecordLayout.setVisibility(View.GONE);
			holder.readRecordLayout.setOnClickListener(null);
		}

		return view;
	}
	
}
