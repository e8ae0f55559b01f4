/*
 * Class feed tab whose view is built once and reused across onCreateView calls. initViews wires
 * the top bar and click listeners, sets up the pull list and its handler, and then calls
 * showClass; MainActivity also calls showClass when the current class changes. showClass either
 * enables pulling and schedules a delayed refresh through the handler, or turns pulling off when
 * the teacher has no class. Page loads run on new threads through loadData.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbedor.base.BaseFragment;
import com.dalbedor.common.TopCtrlBar;
import com.dalbedor.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.ActivityAdapter;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.model.ClassInfo;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.service.BroadcastSender;

import java.util.ArrayList;
import java.util.List;

/**
 * Class feed tab: the current class's dynamic messages, page by page (pull down reloads, pull up
 * loads the next page), and the ways to the class: members, class detail, the class menu, joining
 * a kindergarten and the quick menu.
 */
public class ActivitiesFragment extends BaseFragment {

	private View rootView;
	private TopCtrlBar topBar;
	private TextView memberText;
	View newDot;
	PullToRefreshListView listView;
	ActivityAdapter adapter;
	List<Notice> activities = new ArrayList<Notice>();
	Handler handler;
	boolean refreshing = false;
	boolean loadingMore = false;
	int page = 1;

	static void loadData(ActivitiesFragment fragment, String grade, String classId, int page) {
		// Each call starts its own thread with the grade, class id and page it is given.
		new Thread(new ActivitiesLoadTask(fragment, grade, classId, page)).start();
	}

	private void initViews(View root) {
		topBar = (TopCtrlBar) root.findViewById(R.id.topCtrlBar);
		topBar.setLeftIconResource(R.drawable.icon_left_menu);
		topBar.setLBarClickCallBack(new ActivitiesMenuListener(this));
		topBar.setRightText(getString(R.string.class_detail));
		topBar.setRBarClickCallBack(new ActivitiesRightBarListener(this));

		root.findViewById(R.id.tv_join_kinder).setOnClickListener(new JoinClassClickListener(this));
		root.findViewById(R.id.layout_member).setOnClickListener(new MemberClickListener(this));
		root.findViewById(R.id.tv_class_menu).setOnClickListener(new ShowDialogClickListener(this));
		root.findViewById(R.id.iv_quick_menu).setOnClickListener(new ActivitiesQuickMenuListener(this));
		memberText = (TextView) root.findViewById(R.id.tv_member);
		newDot = root.findViewById(R.id.iv_new_member);
		// The new-member dot is only turned on here, from the stored type 7 and 8 counts at the
		// time the view is built.
		if (JPushMsgDao.getInstance().getCount(7) + JPushMsgDao.getInstance().getCount(8) > 0) {
			newDot.setVisibility(View.VISIBLE);
		}

		listView = (PullToRefreshListView) root.findViewById(R.id.listView);
		adapter = new ActivityAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new ActivitiesRefreshListener(this));

		// Created before the first load, whose worker thread posts to it.
		handler = new ActivitiesHandler(this);
		// Called last, because showClass needs topBar, listView and handler to be set.
		showClass();
	}

	/**
	 * Title and feed of the current class; without a class there is nothing to pull.
	 */
	public void showClass() {
		if (App.teacher.getClasses().size() > 0) {
			// AppState.classIndex must point into the class list whenever that list is not empty.
			ClassInfo current = App.teacher.getClasses().get(AppState.classIndex);
			topBar.setTitle(current.getClassName());
			// A class this screen added itself has no total until the user info reloads.
			if (!StringUtils.isEmpty(current.getTotal())) {
				// parseInt throws on a total that is not an integer.
				BroadcastSender.getInstance().sendMemberTotal(Integer.parseInt(current.getTotal()));
			}
			listView.setMode(Mode.BOTH);
			//延迟触发刷新
			handler.sendEmptyMessageDelayed("CMD_REFRESH_LISTVIEW".hashCode(), 300);
		} else {
			topBar.setTitle(getString(R.string.class_activities));
			// With no class, pulling in either direction is turned off.
			listView.setMode(Mode.DISABLED);
		}
	}

	public void setMemberCount(int total) {
		memberText.setText(getString(R.string.class_members_count, total));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			// Inflated without a parent, so the layout root's layout_ attributes are not resolved
			// against a container.
			rootView = inflater.inflate(R.layout.fragment_activities, null);
			initViews(rootView);
		}
		// A reused root may still sit in its old container. It is detached first because a view
		// that already has a parent cannot be added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
}
