/*
 * Shows the class photo gallery in a pull-to-refresh list that loads in both directions. Loading
 * runs on a background thread through LoadGalleryTask. Results come back to onHandleMessage as
 * handler messages whose what is the hashCode of a command string. About 300 ms after creation the
 * activity posts itself a refresh command, which starts the first pull-down load, and
 * onLoadingDismiss then clears the busy flags.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.os.Message;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.GalleryAdapter;
import com.ixnolia.yxt.teacher.model.DailyPhotos;

import java.util.ArrayList;
import java.util.List;

//baby相册
public class BabyGalleryActivity extends BaseActivity {
	/**
	 * Handler codes are these strings' hashCode values, so senders must hash the identical text.
	 */
	private final String refreshCmd = "CMD_REFRESH_LISTVIEW";
	private final String noMoreMsg = "MSG_HAVE_NO_MORE_NOTICE";
	PullToRefreshListView refreshListView;
	GalleryAdapter adapter;
	boolean isRefreshing = false;
	boolean isLoading = false;
	private final int PAGE_START = 1;
	/**
	 * Page number passed to the next load, starting at PAGE_START, which is 1.
	 */
	int page = PAGE_START;
	List<DailyPhotos> babyList = new ArrayList<DailyPhotos>();
	void loadData(String classId,String babyId,String pageSize,int page){
		new Thread(new LoadGalleryTask(this,classId,babyId,pageSize,page)).start();
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		if(msg.what == "LOADING_SUCCESE".hashCode()){
			// A copy: the load task appends the next page to babyList on its own thread.
			adapter.setDays(new ArrayList<DailyPhotos>(babyList));
			adapter.notifyDataSetChanged();
		}else if(msg.what == "LOADING_FAIL".hashCode() || msg.what == "LOADING_EXCEPTION".hashCode()){
			showToast(msg.obj != null ? msg.obj.toString() : null);
		}else if(msg.what == refreshCmd.hashCode()){
			refreshListView.setRefreshing();
			// PullToRefresh 2.1.1 calls no listener for a refresh set in code: pull down as a user.
			new BabyGalleryRefreshListener(this).onPullDownToRefresh(refreshListView);
		}else if(msg.what == noMoreMsg.hashCode()){
			ToastUtils.show(this, "没有更多数据");
		}		
	}	
	
	@Override
	protected void onLoadingDismiss() {
		// Runs on every loading dismissal: it closes the pull indicator if it is open, and after a
		// pull-down refresh it puts page back to PAGE_START; isLoading is cleared each time.
		if(refreshListView.isRefreshing()){
			refreshListView.onRefreshComplete();
		}
		if(isRefreshing){
			isRefreshing = false;
			page = PAGE_START;
		}
		isLoading = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_gallery);
		setTopBarTitle("班级相册");
		refreshListView = (PullToRefreshListView) findViewById(R.id.pullFresh_listView);
		adapter = new GalleryAdapter(this);
		refreshListView.setAdapter(adapter);
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setOnRefreshListener(new BabyGalleryRefreshListener(this));
		//延迟触发刷新
		handler.sendEmptyMessageDelayed(refreshCmd.hashCode(), 300);
	}	
}
