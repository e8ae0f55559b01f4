/*
 * Lists homework grouped by subject: each row shows the subject name, a grid of its homework
 * items, and a button that expands or collapses that grid. Row views are cached in a
 * HomeworkMsgHolder, and each bind builds a fresh HomeWorkAdapter holding the items to show. A
 * subject shows the preview count unless expandedCounts has an entry for its subject id.
 * ExpandClickListener and CollapseClickListener write that entry before calling
 * notifyDataSetChanged.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.HomeworkItem;
import com.ixnolia.yxt.teacher.model.SubjectHomework;
import com.ixnolia.yxt.teacher.view.NoScroolGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeworkMsgAdapter extends BaseAdapter{
	private Context context = null;
	private LayoutInflater inflater = null;
	List<SubjectHomework> items = new ArrayList<SubjectHomework>();
	boolean editable = false;
	private final int previewCount = 3;
	/**
	 * Per subject id, how many homework items to show. setItems does not clear it, so a subject
	 * stays expanded until it is collapsed.
	 */
	HashMap<String, Integer> expandedCounts = new HashMap<String, Integer>();
	public HomeworkMsgAdapter(Context context, boolean editable) {
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		this.editable = editable;
	}

	public void setItems(List<SubjectHomework> items) {
		this.items = items;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HomeworkMsgHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_homework_msg, null);
			holder = new HomeworkMsgHolder(this);
			holder.subjectName = (TextView) convertView.findViewById(R.id.tv_subjectName);
			holder.gridView = (NoScroolGridView) convertView.findViewById(R.id.gridView);
			holder.moreButton = (TextView) convertView.findViewById(R.id.tv_more);
			convertView.setTag(holder);
		}else{
			holder = (HomeworkMsgHolder) convertView.getTag();
		}
		holder.subjectName.setText(items.get(position).getSubjectName());
		if(items.get(position).getHomeworkList().size() > 0){
			holder.gridView.setVisibility(View.VISIBLE);
			// Each bind creates its own grid adapter, so the grid holds only this subject's items.
			HomeWorkAdapter homeworkAdapter = new HomeWorkAdapter(context, editable);
			holder.gridView.setAdapter(homeworkAdapter);
			List<HomeworkItem> list = new ArrayList<HomeworkItem>();
			// By default at most previewCount items show: 2 items show 2, and 7 items show 3.
			int length = items.get(position).getHomeworkList().size() < previewCount ? items.get(position).getHomeworkList().size(): previewCount;
			// An expanded or collapsed subject uses its stored count instead, for example 7 after
			// expanding.
			if(expandedCounts.containsKey(items.get(position).getSubjectId())){
				length = expandedCounts.get(items.get(position).getSubjectId());
			}
			for(int i = 0; i < length; i++){
				list.add(items.get(position).getHomeworkList().get(i));
			}
			homeworkAdapter.setItems(list);
			homeworkAdapter.notifyDataSetChanged();
		}else{
			holder.gridView.setVisibility(View.GONE);
		}
		// Cleared first so a recycled row whose button ends up hidden keeps no listener from an
		// earlier position.
		holder.moreButton.setOnClickListener(null);
		if(items.get(position).getHomeworkList().size() <= previewCount){
			holder.moreButton.setVisibility(View.GONE);
		}else{
			holder.moreButton.setVisibility(View.VISIBLE);
			// The grid's own count gives the state. Three or fewer shown means collapsed, so the
			// button expands; more means expanded, so it collapses. This branch needs more than
			// previewCount items, so the grid adapter has been set.
			if(holder.gridView.getAdapter().getCount() <= previewCount){
				holder.moreButton.setText("更多");
				holder.moreButton.setOnClickListener(new ExpandClickListener(this, position));
			}else{
				holder.moreButton.setText("收起");
				holder.moreButton.setOnClickListener(new CollapseClickListener(this, position));
			}
		}
		return convertView;
	}
}
