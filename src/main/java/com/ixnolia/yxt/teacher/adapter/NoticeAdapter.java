/*
 * Lists notices with the poster's avatar, name and time, a grid of up to nine pictures, a new
 * badge and, on the current teacher's own notices, a delete button. Row views are cached in a
 * NoticeHolder, and each bind rewrites every field because rows are recycled. ReadedMsgDao decides
 * whether the badge shows. Showing it also records the notice as read and broadcasts that, so a
 * notice looks new only the first time it is bound. Delete taps go through NoticeDeleteListener to
 * the hosting activity.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.service.BroadcastSender;
import com.ixnolia.yxt.teacher.datamanager.entity.ReadedMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.ReadedMsgDao;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.model.PicUrl;
import com.ixnolia.yxt.teacher.view.NoScroolGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends BaseAdapter{
	Activity activity = null;
	private LayoutInflater inflater = null;
	List<Notice> notices = new ArrayList<Notice>();
	/**
	 * The most pictures placed in a row's grid; the full list still goes to the grid adapter.
	 */
	private int maxPreview = 9;
	public NoticeAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater)this.activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setNotices(List<Notice> notices) {
		this.notices = notices;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_homework_notice, null);
			holder = new NoticeHolder(this);
			holder.gridView = (NoScroolGridView) convertView.findViewById(R.id.gridView);
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.personName = (TextView) convertView.findViewById(R.id.tv_person);
			holder.newBadge = (ImageView) convertView.findViewById(R.id.iv_new);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
		}else{
			holder = (NoticeHolder) convertView.getTag();
		}
		if(!"".equals(notices.get(position).getIcon())){
			ImageLoader.getInstance().displayImage(notices.get(position).getIcon(), holder.avatar, App.getUserDisplayOptions());
		}else{
			// the default avatar, not the one a recycled row showed
			ImageLoader.getInstance().displayImage(null, holder.avatar, App.getUserDisplayOptions());
		}
		holder.personName.setText(notices.get(position).getUserName());
		// The timestamp string is read as milliseconds since the epoch and formatted in the
		// device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		holder.timeText.setText(sdf.format(new Date(Long.parseLong(notices.get(position).getTimestamp()))));
		if(notices.get(position).getPictures().size() > 0 ){
			holder.gridView.setVisibility(View.VISIBLE);
			GalleryAdapter2 galleryAdapter = new GalleryAdapter2(activity);
			List<PicUrl> urls = new ArrayList<PicUrl>();
			holder.gridView.setAdapter(galleryAdapter);
			
			// With 12 pictures the grid gets the first 9; with 4 it gets all 4.
			int length = maxPreview;
			if(notices.get(position).getPictures().size() < maxPreview){
				length = notices.get(position).getPictures().size();
			}
			for(int i = 0; i < length; i++){
				urls.add(notices.get(position).getPictures().get(i));
			}
			// Both the preview list and the full picture list are handed to the gallery adapter.
			galleryAdapter.setItems(urls, notices.get(position).getPictures());
			if(notices.get(position).getType().equals("11")){
				galleryAdapter.setLabel(notices.get(position).getHomeworkIds());
			}
			galleryAdapter.notifyDataSetChanged();
		}else{
			holder.gridView.setVisibility(View.GONE);
		}
		try{
			// The poster's uid is compared as a string with the teacher's id; the teacher's own
			// notices never show the badge.
			if(notices.get(position).getUid().equals(String.valueOf(App.teacher.getUserId()))){
				holder.newBadge.setVisibility(View.GONE);
			}else{
				holder.newBadge.setTag(notices.get(position).getNoticeId());
				long noticeId = Long.parseLong(notices.get(position).getNoticeId());
				int type = Integer.parseInt(notices.get(position).getType());
				long starttime = Long.parseLong(notices.get(position).getTimestamp());
				// A parse failure of the id, type or timestamp ends in the catch below, which only
				// prints the trace.
				boolean unread = ReadedMsgDao.getInstance().isUnReadMsg(noticeId, type, starttime);
				if(unread){
					holder.newBadge.setVisibility(View.VISIBLE);
					// Saving the record right after showing the badge makes the next isUnReadMsg
					// call for this notice return false, so the badge shows only once.
					ReadedMsgDao.getInstance().save(new ReadedMsg(noticeId, type, starttime));
					// Announces the read-status change for this notice type.
					BroadcastSender.getInstance().sendNoticeReadStatus(type);
				}else{
					holder.newBadge.setVisibility(View.GONE);
				}
			}
		}catch(Exception e){e.printStackTrace();}
		try{
			// Here the uid is compared as an int; only the teacher's own notices get a visible
			// delete button with a listener for this position.
			if(App.teacher.getUserId() == Integer.parseInt(notices.get(position).getUid())){
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setOnClickListener(new NoticeDeleteListener(this, position));
			}else{
				holder.deleteButton.setVisibility(View.GONE);
				// Cleared so a hidden button on a recycled row keeps no listener from another
				// notice.
				holder.deleteButton.setOnClickListener(null);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}
}
