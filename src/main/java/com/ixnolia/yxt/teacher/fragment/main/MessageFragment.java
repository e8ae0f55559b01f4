/*
 * Shows one row per notice kind, each with a count read from JPushMsgDao, and turns those counts
 * into the single reminder on MainActivity's message tab. refreshDots reads all five counts on the
 * calling thread and then calls updateMessageDot, which looks only at the dots' visibility, so it
 * must run after the counts are set. Every row and the quick menu button get their own click
 * listener, each handed this fragment.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbedor.base.BaseFragment;
import com.dalbedor.common.TopCtrlBar;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.view.UnReadMsgCountTextView;

/**
 * Message tab: the five notice lists, each with the count of its stored pushes (types 1, 2, 3 and
 * 11 are the notice types, 4 the system messages).
 */
public class MessageFragment extends BaseFragment {

	private View rootView;
	/**
	 * The names differ from their rows: kinderServerDot sits in the garden notice row and
	 * homeworkDot in the course notice row, read with types 1 and 11.
	 */
	UnReadMsgCountTextView kinderServerDot, kinderDot, classDot, homeworkDot, systemDot;

	private void initViews(View root) {
		TopCtrlBar topBar = (TopCtrlBar) root.findViewById(R.id.topCtrlBar);
		topBar.setLeftIconResource(R.drawable.icon_left_menu);
		topBar.setTitle(getString(R.string.tab_message));
		topBar.setLBarClickCallBack(new MessageDrawerCallback(this));
		root.findViewById(R.id.iv_quick_menu).setOnClickListener(new QuickMenuClickListener(this));

		root.findViewById(R.id.layout_garden_notice).setOnClickListener(new GardenNoticeClickListener(this));
		root.findViewById(R.id.layout_kinder_notice).setOnClickListener(new KindergartenNoticeClickListener(this));
		root.findViewById(R.id.layout_class_notice).setOnClickListener(new ClassNoticeClickListener(this));
		root.findViewById(R.id.layout_course_notice).setOnClickListener(new CourseNoticeClickListener(this));
		root.findViewById(R.id.layout_system_notice).setOnClickListener(new SystemNoticeClickListener(this));
		kinderServerDot = (UnReadMsgCountTextView) root.findViewById(R.id.dot_garden_notice);
		kinderDot = (UnReadMsgCountTextView) root.findViewById(R.id.dot_kinder_notice);
		classDot = (UnReadMsgCountTextView) root.findViewById(R.id.dot_class_notice);
		homeworkDot = (UnReadMsgCountTextView) root.findViewById(R.id.dot_course_notice);
		systemDot = (UnReadMsgCountTextView) root.findViewById(R.id.dot_system_notice);
		// Counts are shown as soon as the views exist; refreshDots is public so it can be called
		// again later to read them anew.
		refreshDots();
	}

	/**
	 * Queries the store five times on the calling thread, in the order of the rows.
	 */
	public void refreshDots() {
		kinderServerDot.setMsgCount(JPushMsgDao.getInstance().getCount(1));
		kinderDot.setMsgCount(JPushMsgDao.getInstance().getCount(2));
		classDot.setMsgCount(JPushMsgDao.getInstance().getCount(3));
		homeworkDot.setMsgCount(JPushMsgDao.getInstance().getCount(11));
		systemDot.setMsgCount(JPushMsgDao.getInstance().getCount(4));
		// The tab reminder is derived from the dots just updated; it needs the fragment attached
		// to a MainActivity, since getActivity() is cast to it.
		updateMessageDot();
	}

	/**
	 * The tab shows a reminder while any of the five has something new.
	 */
	public void updateMessageDot() {
		((MainActivity) getActivity()).messageUnreadView.setOnlyRemind(kinderServerDot.getVisibility() == View.VISIBLE
				|| kinderDot.getVisibility() == View.VISIBLE || classDot.getVisibility() == View.VISIBLE
				|| homeworkDot.getVisibility() == View.VISIBLE || systemDot.getVisibility() == View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent on the first call only; later calls return the same tree with
		// its listeners and counts intact.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_message, null);
			initViews(rootView);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
}
