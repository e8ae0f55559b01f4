/*
 * Shows the homework list for the selected class inside MainActivity, or a setting prompt when
 * there is nothing to load. initViews wires the top bar, quick menu and setting button, creates
 * ResourcesHandler and then calls refreshList. refreshList runs HomeworkLoadTask with the stored
 * level, subject and class. ResourcesHandler later switches between the list and the prompt by
 * item count.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalbedor.base.BaseFragment;
import com.dalbedor.common.TopCtrlBar;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.adapter.HomeworkMsgAdapter;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;

public class ResourcesFragment extends BaseFragment {

	private View rootView;
	TopCtrlBar topBar;
	RelativeLayout emptyLayout;
	RelativeLayout homeworkLayout;
	private Button settingButton;
	private ImageView quickMenuButton;
	private ListView listView;
	HomeworkMsgAdapter adapter;
	Handler handler;

	private final String loadSuccessKey = "LOADING_SUCCESE";
	private final String loadFailKey = "LOADING_FAIL";
	private final String loadExceptionKey = "LOADING_EXCEPTION";

	private void initViews(View root) {

		emptyLayout = (RelativeLayout) root
				.findViewById(R.id.layout_homewrok_setting);
		homeworkLayout = (RelativeLayout) root.findViewById(R.id.layout_homework);
		settingButton = (Button) root.findViewById(R.id.btn_set);
		settingButton.setOnClickListener(new HomeworkSettingClickListener(this));
		
		topBar = (TopCtrlBar) root.findViewById(R.id.topCtrlBar);
		topBar.setLeftIconResource(R.drawable.icon_left_menu);
		topBar.setTitle("课程");
		topBar.setLBarClickCallBack(new ResourcesLeftBarListener(this));
		topBar.setRightText("选课");
		topBar.setRBarClickCallBack(new ResourcesRightBarListener(this));

		quickMenuButton = (ImageView) root.findViewById(R.id.iv_quick_menu);
		quickMenuButton.setOnClickListener(new ResourcesQuickMenuListener(this));

		adapter = new HomeworkMsgAdapter(getActivity(), false);
		listView = (ListView) root.findViewById(R.id.listView);
		listView.setAdapter(adapter);

		// The handler is created before refreshList runs, because HomeworkLoadTask posts to
		// fragment.handler.
		handler = new ResourcesHandler(this);
		refreshList();
	}

	/**
	 * Shows MainActivity's loading indicator, which HomeworkLoadTask dismisses in its finally
	 * block, then runs the task on a new thread.
	 */
	private void loadHomework(String grade, String subjectName, String classId) {

		((MainActivity) getActivity()).showLoading(getString(R.string.opt_going),
				20, false, false);

		new Thread(new HomeworkLoadTask(this, grade, subjectName, classId))
				.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initViews runs only on first inflation, so the initial load happens once per instance.
		// Later loads go through refreshList.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_resources, null);
			initViews(rootView);
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view can belong to only one parent, so the cached root is removed from its old
		// container before reuse.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void refreshList() {
		// Loading needs at least one class, and level and subject other than the empty string.
		// AppState.classIndex indexes the class list, so it must be below its size.
		if (App.teacher.getClasses().size() > 0
				&& !"".equals(LoginInfoStore.getInstance().getMaterialLevel())
				&& !"".equals(LoginInfoStore.getInstance().getCommentSubject())) {
			// The material level becomes the grade argument and the comment subject becomes the
			// subject argument. The class id is passed as a string.
			loadHomework(LoginInfoStore.getInstance().getMaterialLevel(),
					LoginInfoStore.getInstance().getCommentSubject(),
					String.valueOf(App.teacher.getClasses()
							.get(AppState.classIndex).getClassId()));
		} else {
			// With nothing to load, the setting prompt is shown and the list hidden. The prompt's
			// button opens HomeWorkSettingActivity.
			emptyLayout.setVisibility(View.VISIBLE);
			homeworkLayout.setVisibility(View.GONE);
		}

	}

	public void selectTab(int index) {
		topBar.setUnreadVisibility(index);
	}

	@Override
	public void onResume() {
		// Failures, including a host that is not MainActivity, are printed so that super.onResume
		// still runs.
		try {
			((MainActivity) getActivity()).getMessageFragment().updateMessageDot();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
}
