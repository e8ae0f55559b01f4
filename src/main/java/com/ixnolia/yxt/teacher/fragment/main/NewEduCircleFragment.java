/*
 * Hosts the education circle list in MainActivity. The view is inflated and wired once, then
 * EduCircleLoadTask fetches the circles on a new thread while MainActivity shows a loading
 * indicator. The task fills circles and posts to handler, a NewEduCircleHandler. refreshList
 * redraws the adapter, deletes stored push messages that match no listed item, and updates the
 * tab's unread reminder.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalbedor.base.BaseFragment;
import com.dalbedor.common.TopCtrlBar;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.adapter.EduCircleAdapter;
import com.ixnolia.yxt.teacher.datamanager.entity.JPushMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.model.EduCircleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewEduCircleFragment extends BaseFragment {

	EduCircleAdapter adapter;
	private View rootView;
	TopCtrlBar topBar;
	ListView listView;
	Handler handler;
	private final String loadSuccessKey = "LOADING_SUCCESE";
	private final String loadFailKey = "LOADING_FAIL";
	private final String loadExceptionKey = "LOADING_EXCEPTION";
	List<EduCircleItem> circles = new ArrayList<EduCircleItem>();

	/**
	 * 从服务器读取
	 */
	private void loadData() {
		((MainActivity) getActivity()).showLoading(getString(R.string.opt_going),
				20, false, false);

		new Thread(new EduCircleLoadTask(this)).start();
	}

	final void updateRemindState() {
		// Passes 15, the same value refreshList gives getAll. Any count above zero turns the
		// reminder on, and zero turns it off.
		int count = JPushMsgDao.getInstance().getCount(15);
		if (count > 0) {
			((MainActivity) getActivity()).eduCircleUnreadView.setOnlyRemind(true);
		} else {
			((MainActivity) getActivity()).eduCircleUnreadView.setOnlyRemind(false);
		}
	}

	private void initViews(View root) {
		topBar = (TopCtrlBar) root.findViewById(R.id.topCtrlBar);
		topBar.setLeftIconResource(R.drawable.icon_left_menu);
		topBar.setTitle(getActivity().getString(R.string.education_circles));
		topBar.setLBarClickCallBack(new EduCircleBackCallback(this));

		listView = (ListView) root.findViewById(R.id.listView);
		adapter = new EduCircleAdapter(getActivity());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new EduCircleItemClickListener(this));

		// The handler must exist before loadData starts the task, because EduCircleLoadTask posts
		// to fragment.handler.
		handler = new NewEduCircleHandler(this);
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initViews runs only when the root is first inflated, so the circles load once per
		// fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_new_edu_circle, null);
			initViews(rootView);
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so the cached root is detached from its previous
		// container before it is returned.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * 刷新列表
	 */
	public void refreshList() {
		try {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				try {
					List<EduCircleItem> items = adapter.getItems();
					if (items.size() > 0) {
						List<JPushMsg> jPushMsgs = JPushMsgDao.getInstance()
								.getAll(15);
						if (jPushMsgs.size() > 0) {
							// Item ids go into a map used as a set. For example, items with ids
							// "3" and "7" and stored messages 3 and 9 delete only message 9.
							Map<String, String> itemIds = new HashMap<String, String>();
							for (int i = 0; i < items.size(); i++) {
								itemIds.put(items.get(i).getId(), "");
							}
							for (int i = 0; i < jPushMsgs.size(); i++) {
								if (!itemIds
										.containsKey(jPushMsgs.get(i).getMsgId()
												+ ""))
									JPushMsgDao
											.getInstance()
											.deleteEduCirleJPush(
													jPushMsgs.get(i).getMsgId());
							}
						}
					}

				} catch (Exception e) {
					// A failure while pruning is only printed, so updateRemindState still runs.
					e.printStackTrace();
				}
			}
			updateRemindState();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void selectTab(int index) {
		topBar.setUnreadVisibility(index);
	}

	@Override
	public void onResume() {
		// Any failure here, such as a host that is not MainActivity, is printed and ignored so
		// super.onResume still runs.
		try {
			((MainActivity) getActivity()).getMessageFragment().updateMessageDot();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
}
