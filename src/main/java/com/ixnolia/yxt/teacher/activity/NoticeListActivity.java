/*
 * Shows a paged, pull-to-refresh list of notices of the type given by the "noticeType" extra. Type
 * "11" uses NoticeAdapter and "12" uses EduCircleMsgAdapter over systemNotices; every other type
 * uses NoticeAdapter2 over notices. Background tasks report through handler messages whose what is
 * a string's hashCode. The list reloads 300 ms after creation and whenever a child screen returns
 * 512. On destroy, the loaded notices are saved as read and stored push messages of one type are
 * deleted.
 */
package com.ixnolia.yxt.teacher.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.widget.BaseAdapter;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.DialogUtils;
import com.dalbedor.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.EduCircleMsgAdapter;
import com.ixnolia.yxt.teacher.adapter.NoticeAdapter;
import com.ixnolia.yxt.teacher.adapter.NoticeAdapter2;
import com.ixnolia.yxt.teacher.datamanager.entity.ReadedMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.ReadedMsgDao;
import com.ixnolia.yxt.teacher.model.Article;
import com.ixnolia.yxt.teacher.model.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表界面
 * 
 */
public class NoticeListActivity extends BaseActivity {

	PullToRefreshListView listView;
	BaseAdapter listAdapter;
	String noticeType = "1";
	String title = "";
	/**
	 * These strings are compared by hashCode against Message.what, as are "LOADING_SUCCESE",
	 * "LOADING_FAIL" and "LOADING_EXCEPTION".
	 */
	private final String refreshCmd = "CMD_REFRESH_LISTVIEW";
	private final String noMoreMsg = "MSG_HAVE_NO_MORE_NOTICE";
	private final String deleteCmd = "CMD_DELETE_NOTICE";
	/**
	 * Both flags are cleared in onLoadingDismiss; isRefreshing also resets pageIndex there.
	 */
	boolean isRefreshing = false;
	boolean isLoading = false;
	private final int firstPage = 1;
	int pageIndex = firstPage;

	List<Notice> notices = new ArrayList<Notice>();
	List<Article> systemNotices = new ArrayList<Article>();

	/**
	 * Registered in onCreate for "REFRESH_NOTICE_READ_STATUS" and unregistered in onDestroy.
	 */
	BroadcastReceiver statusReceiver = new NoticeStatusReceiver(this);

	void loadNotices(String classId, String userId, String noticeType, int pageIndex) {
		// Unlike deleteNotice, loading shows no loading dialog.
		new Thread(new LoadNoticesTask(this, classId, userId, noticeType, pageIndex)).start();
	}

	final void deleteNotice(int position, String noticeId) {
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new DeleteNoticeTask(this, noticeId, position)).start();
	}

	public void confirmDelete(int position, String noticeId) {
		AlertDialog dialog = DialogUtils.createDialog(this, "系统提醒",
				"删除通知将连同关联动态一起删除,是否继续?",
				new NoticeDeleteDialogListener(this, position, noticeId), "取消", "继续删除");
		// The dialog can't be dismissed by back or by an outside tap, so one of its two buttons
		// must be chosen.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == "LOADING_SUCCESE".hashCode()) {

			// These casts use the same type checks that chose the adapter in onCreate, so each
			// adapter gets its own list type.
			if (noticeType.equals("12"))
				((EduCircleMsgAdapter) listAdapter).setItems(systemNotices);
			else if (noticeType.equals("11"))
				((NoticeAdapter) listAdapter).setNotices(notices);
			else
				((NoticeAdapter2) listAdapter).setItems(notices);
			listAdapter.notifyDataSetChanged();
		} else if (msg.what == "LOADING_FAIL".hashCode() || msg.what == "LOADING_EXCEPTION".hashCode()) {
			// msg.obj's text is shown as the toast; without one, the generic failure text.
			showToast(msg.obj != null ? msg.obj.toString() : null);
		} else if (msg.what == refreshCmd.hashCode()) {

			listView.setRefreshing();
			// PullToRefresh 2.1.1 calls no listener for a refresh set in code: pull down as a user.
			new NoticeListRefreshListener(this).onPullDownToRefresh(listView);
		} else if (msg.what == noMoreMsg.hashCode()) {
			ToastUtils.show(this, "没有更多数据");
		} else if (msg.what == deleteCmd.hashCode()) {
			ToastUtils.show(this, "删除成功");
			// Only redraws the list from its current data.
			listAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onLoadingDismiss() {
		// Stops the pull-to-refresh spinner if one is showing.
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}

		if (isRefreshing) {
			isRefreshing = false;
			pageIndex = firstPage;
		}

		isLoading = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 512) {
			// Result 512 from a child screen schedules the same delayed refresh used at startup.
			handler.sendEmptyMessageDelayed(refreshCmd.hashCode(), 300);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);

		// The receiver is registered before the extras are read, so it matches the unregister in
		// onDestroy even when no noticeType extra is present.
		registerReceiver(statusReceiver, new IntentFilter("REFRESH_NOTICE_READ_STATUS"));

		Bundle b = null;
		// Without a "noticeType" extra nothing below runs: no adapter is set and no first load is
		// scheduled.
		if ((b = this.getIntent().getExtras()) != null && b.containsKey("noticeType")) {
			noticeType = b.getString("noticeType");

			if (noticeType.equals("3")) {// 通知模块我的消息右上角显示编辑按钮
				setTopBarRightText("编辑");
				setCloseCallback(new CreateNoticeCallback(this));
			}

			if (b != null && b.containsKey("title")) {
				title = b.getString("title");
				setTopBarTitle(title);
			}
			listView = (PullToRefreshListView) findViewById(R.id.listView);

			if (noticeType.equals("11"))
				listAdapter = new NoticeAdapter(this);
			else if (noticeType.equals("12"))
				listAdapter = new EduCircleMsgAdapter(this, "系统通知");
			else
				listAdapter = new NoticeAdapter2(this);

			listView.setAdapter(listAdapter);
			// BOTH allows a pull down from the top and a pull up from the bottom.
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			listView.setOnRefreshListener(new NoticeListRefreshListener(this));

			// The first load goes through the refresh command after 300 ms rather than being
			// started directly.
			handler.sendEmptyMessageDelayed(refreshCmd.hashCode(), 300);
		}
	}

	@Override
	protected void onDestroy() {
		// msgType ends as the type of the last saved notice: for types "3","3" it is 3, and it
		// stays 0 for type "12" or an empty list. deleteAll then uses it.
		int msgType = 0;
		try {
			if (!noticeType.equals("12")) {
				msgType = 0;
				for (int i = 0; i < notices.size(); i++) {
					long noticeId = Long.parseLong(notices.get(i).getNoticeId());
					msgType = Integer.parseInt(notices.get(i).getType());
					long timestamp = Long.parseLong(notices.get(i).getTimestamp());

					ReadedMsgDao.getInstance().save(new ReadedMsg(noticeId, msgType, timestamp));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		JPushMsgDao.getInstance().deleteAll(msgType);

		unregisterReceiver(statusReceiver);

		super.onDestroy();
	}

}
