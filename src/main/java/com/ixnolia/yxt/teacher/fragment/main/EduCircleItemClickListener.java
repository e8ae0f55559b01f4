package com.ixnolia.yxt.teacher.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnolia.yxt.teacher.activity.educircle.EduCircleMsgListActivity;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.view.UnReadMsgCountTextView;

class EduCircleItemClickListener implements AdapterView.OnItemClickListener {
	final NewEduCircleFragment fragment;

	EduCircleItemClickListener(NewEduCircleFragment newEduCircleFragment) {
		fragment =  newEduCircleFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The unread badge is the view tagged with the circle id. A non-numeric id or a missing
		// view throws here, and the catch lets the activity still open.
		try {
			JPushMsgDao
					.getInstance()
					.deleteEduCirleJPush(
							Integer.parseInt(fragment.circles
									.get(position).getId()));
			((UnReadMsgCountTextView) fragment.listView
					.findViewWithTag(fragment.circles.get(
							position).getId())).setMsgCount(0);
			fragment.updateRemindState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(fragment.getActivity(),
				EduCircleMsgListActivity.class);
		intent.putExtra("title", fragment.circles.get(position)
				.getTitle());
		intent.putExtra("id", fragment.circles.get(position)
				.getId());

		fragment.getActivity().startActivity(intent);
	
	}
}
