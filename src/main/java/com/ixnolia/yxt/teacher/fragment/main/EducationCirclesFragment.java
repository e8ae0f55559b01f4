/*
 * Shows the circle posts in a pull-to-refresh list whose loading runs on background threads; the
 * pull listener, the handler and the load tasks all receive this fragment and work through its
 * fields. The first load is never started directly: initViews queues a delayed refresh message, so
 * the handler must exist before refresh is called. The view tree is built once and reused on every
 * onCreateView.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbedor.base.BaseFragment;
import com.dalbedor.common.TopCtrlBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.adapter.CircleAdapter;
import com.ixnolia.yxt.teacher.model.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle posts, page by page (pull down reloads, pull up loads the next page); top right writes a
 * new post.
 */
public class EducationCirclesFragment extends BaseFragment {

	private View rootView;
	PullToRefreshListView listView;
	CircleAdapter adapter;
	List<Notice> posts = new ArrayList<Notice>();
	Handler handler;
	/**
	 * These flags and the page are package-visible, like the list and posts, so the classes handed
	 * this fragment can read and update them; page counts from 1.
	 */
	boolean refreshing = false;
	boolean loadingMore = false;
	int page = 1;

	/**
	 * Each call starts a new thread and returns at once; the task gets this fragment, so results
	 * come back through it and not as a return value.
	 */
	void loadPosts(String schoolId, String userId, String type, int page) {
		new Thread(new EduCircleLoadTask2(this, schoolId, userId, type, page)).start();
	}

	void loadPage(int page) {
		new Thread(new EduCirclePageTask(this, page)).start();
	}

	/**
	 * The message code is the hash of the command string, so the handler can recognise it only by
	 * the same expression; delay is in milliseconds.
	 */
	public void refresh(int delay) {
		handler.sendEmptyMessageDelayed("CMD_REFRESH_LISTVIEW".hashCode(), delay);
	}

	private void initViews(View root) {
		TopCtrlBar topBar = (TopCtrlBar) root.findViewById(R.id.topCtrlBar);
		if (getActivity() instanceof MainActivity) {
			topBar.setLeftIconResource(R.drawable.icon_left_menu);
		}
		topBar.setTitle(getString(R.string.my_posts));
		topBar.setLBarClickCallBack(new EducationCirclesBackListener(this));
		topBar.setRightText(getString(R.string.create_post));
		topBar.setRBarClickCallBack(new CreatePostListener(this));

		listView = (PullToRefreshListView) root.findViewById(R.id.listView);
		adapter = new CircleAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new EduCirclePullListener(this));

		// Created before the refresh call below, which sends through it.
		handler = new EducationCirclesHandler(this);
		//延迟触发刷新
		refresh(300);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_education_circles, null);
			initViews(rootView);
		}
		// A view can have only one parent, so the reused root is detached from the container that
		// showed it last before being returned again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
}
