/*
 * Binds homework items to list rows, each with an icon, a title, a send status and an optional
 * checkbox. getView caches row views in HomeWorkViewHolder. It attaches a new
 * HomeWorkCheckListener and HomeWorkItemClickListener bound to the current position, so checks and
 * taps act on the item the row now shows. The checked flag itself is kept on each HomeworkItem.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.HomeworkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * homework适配器
 * */
public class HomeWorkAdapter extends BaseAdapter {

	Context context = null;
	private LayoutInflater inflater = null;
	List<HomeworkItem> items = new ArrayList<HomeworkItem>();
	public void setItems(List<HomeworkItem> items) {
		this.items = items;
	}

	/**
	 * Set only at construction. When true, every row shows its checkbox, and a row tap toggles it
	 * instead of opening the item's URL.
	 */
	boolean selectMode = false;// 是否显示CheckBox
	int selectedCount = 0;


	public HomeWorkAdapter(Context context, boolean selectMode) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectMode = selectMode;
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

		HomeWorkViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_homework, null);
			viewHolder = new HomeWorkViewHolder(this);
			viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_main);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);// 后面设置监听器使用

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HomeWorkViewHolder) convertView.getTag();// 优先从viewholder获取缓存
		}
		ImageLoader.getInstance().displayImage(items.get(position).getIcon(), viewHolder.icon, App.getEmptyPhotoOptions());// 设置展示图
		viewHolder.nameView.setText(items.get(position).getTitle());// 标题
		viewHolder.statusView.setText(items.get(position).getSendStatus());
		// Any isSend value other than 0 puts the status view in the selected state.
		if(items.get(position).getIsSend()==0){//未发送：已发送
			viewHolder.statusView.setSelected(false);
		}else{
			viewHolder.statusView.setSelected(true);
		}
		// 设置check选中状态
		if (selectMode) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);// 不显示选择框
		}
		// The old listener must be detached first. On a recycled row it is still bound to the
		// previous position, and setChecked would fire it, updating that item and broadcasting a
		// count change.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		viewHolder.checkBox.setChecked(items.get(position).isChecked());// 初始化项目选择状态
		// The new listener is attached only after the state is restored, so restoring it fires
		// nothing.
		viewHolder.checkBox.setOnCheckedChangeListener(new HomeWorkCheckListener(this, viewHolder, position));// 联动设置view中的checkBox选中状态(selectMode)

		// 点击item，选择模式下修改checkbox状态，否则打开作业链接
		viewHolder.layout.setOnClickListener(new HomeWorkItemClickListener(this, viewHolder, position));

		return convertView;

	}

}
