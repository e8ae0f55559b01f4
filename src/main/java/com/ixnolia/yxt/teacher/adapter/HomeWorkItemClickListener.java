/*
 * Handles a tap on a homework row. In select mode it flips the row's checkbox, which fires the
 * HomeWorkCheckListener that getView attached. Otherwise it opens the item's URL with ACTION_VIEW,
 * if the URL is not empty.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HomeWorkItemClickListener implements View.OnClickListener {
	private final HomeWorkViewHolder holder;
	private final int position;
	final HomeWorkAdapter adapter;

	HomeWorkItemClickListener(HomeWorkAdapter adapter, HomeWorkViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View v) {
		if (adapter.selectMode) {// 选择模式
			holder.checkBox.setChecked(!holder.checkBox.isChecked());
		} else if (!"".equals(adapter.items.get(position).getUrl())) {// 不是选择模式，且标识路径不为空，则跳转
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);// 打开作业链接
			intent.setData(Uri.parse(adapter.items.get(position).getUrl()));
			adapter.context.startActivity(intent);
		}
	}
}
