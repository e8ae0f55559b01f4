/*
 * Main screen that builds four tab fragments once, keeps all of them added, and switches between
 * them by showing one and hiding the rest. The tabs array ties each indicator view, fragment slot
 * and fragment tag together by index. onCreate registers a receiver for four refresh actions,
 * released in onDestroy, and starts background loads of the user info and the account. After the
 * user info loads, onLoadingSuccess updates the push settings and the class feed.
 * refreshUnreadRemind recomputes the unread dots from stored push counts.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dalbedor.base.BaseFragmentActivity;
import com.dalbedor.util.DialogUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.fragment.main.ActivitiesFragment;
import com.ixnolia.yxt.teacher.fragment.main.MessageFragment;
import com.ixnolia.yxt.teacher.fragment.main.NewEduCircleFragment;
import com.ixnolia.yxt.teacher.fragment.main.ResourcesFragment;
import com.ixnolia.yxt.teacher.view.SideMenu;
import com.ixnolia.yxt.teacher.view.UnReadMsgCountTextView;

import java.util.HashSet;
import java.util.Set;

/**
 * 主页面: four tabs (class feed, messages, courses, parenting circle) under a side menu. Each tab
 * shows its fragment, tagged with the tab id.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

	public View activitiesIcon, messageIcon, resourceIcon, eduCircleIcon;
	public TextView activitiesTitle, messageTitle, resourceTitle, eduCircleTitle;
	public UnReadMsgCountTextView activitiesUnreadView, messageUnreadView, eduCircleUnreadView;

	/**
	 * Order matters: index i gives tab i's indicator tag, its slot in fragments and its fragment
	 * tag, and findFragmentByTag looks these strings up.
	 */
	private final String[] tabs = new String[] { "activities", "message", "resource", "eduCircle" };
	private Fragment[] fragments;
	private MainTabChangeListener tabChangeListener;
	private SideMenu sideMenu;
	private MessageFragment messageFragment;
	private NewEduCircleFragment eduCircleFragment;
	private MainBroadcastReceiver receiver;

	/**
	 * Push alias and tags: the teacher's id, and the current class.
	 */
	public static void updatePushSettings() {
		Set<String> tags = new HashSet<String>();
		// Only the current class is tagged. Classes with ids 12 and 30 and a classIndex of 1 give
		// the tags {"30"}; no classes give an empty set.
		if (App.teacher.getClasses().size() > 0) {
			tags.add(String.valueOf(App.teacher.getClasses().get(AppState.classIndex).getClassId()));
		}
		// The alias is the teacher's user id as text; the outcome goes to
		// JPushTagAliasResultCallback.
		JPushInterface.setAliasAndTags(App.context, String.valueOf(App.teacher.getUserId()), tags,
				new JPushTagAliasResultCallback());
	}

	private View initTab(int indicatorId, String tag, int titleRes) {
		View indicator = findViewById(indicatorId);
		// The tag set here is what onClick compares against tabs to pick the fragment to show.
		indicator.setTag(tag);
		indicator.setOnClickListener(this);
		((TextView) indicator.findViewById(R.id.tv_tab_title)).setText(titleRes);
		return indicator;
	}

	/**
	 * A tab was tapped: its fragment is shown, the others hidden.
	 */
	@Override
	public void onClick(View v) {
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			// A view whose tag matches no entry in tabs leaves every fragment hidden.
			if (tabs[i].equals(v.getTag())) {
				t.show(fragments[i]);
			} else {
				t.hide(fragments[i]);
			}
		}
		t.commit();
		tabChangeListener.onTabChanged((String) v.getTag());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sideMenu = (SideMenu) findViewById(R.id.sideMenu);

		View activitiesTab = initTab(R.id.tab_activities, tabs[0], R.string.tab_activities);
		View messageTab = initTab(R.id.tab_message, tabs[1], R.string.tab_message);
		View resourceTab = initTab(R.id.tab_resource, tabs[2], R.string.tab_resource);
		View eduCircleTab = initTab(R.id.tab_edu_circle, tabs[3], R.string.tab_edu_circle);
		activitiesIcon = activitiesTab.findViewById(R.id.iv_tab_icon);
		messageIcon = messageTab.findViewById(R.id.iv_tab_icon);
		resourceIcon = resourceTab.findViewById(R.id.iv_tab_icon);
		eduCircleIcon = eduCircleTab.findViewById(R.id.iv_tab_icon);
		activitiesTitle = (TextView) activitiesTab.findViewById(R.id.tv_tab_title);
		messageTitle = (TextView) messageTab.findViewById(R.id.tv_tab_title);
		resourceTitle = (TextView) resourceTab.findViewById(R.id.tv_tab_title);
		eduCircleTitle = (TextView) eduCircleTab.findViewById(R.id.tv_tab_title);
		activitiesUnreadView = (UnReadMsgCountTextView) activitiesTab.findViewById(R.id.tv_tab_unread);
		messageUnreadView = (UnReadMsgCountTextView) messageTab.findViewById(R.id.tv_tab_unread);
		eduCircleUnreadView = (UnReadMsgCountTextView) eduCircleTab.findViewById(R.id.tv_tab_unread);
		tabChangeListener = new MainTabChangeListener(this);
		// The first tab is marked selected before the fragments exist, matching the fragment that
		// is left visible below.
		tabChangeListener.onTabChanged(tabs[0]);

		// All four live from the start (the broadcasts reach them by tag); the first one shows.
		messageFragment = new MessageFragment();
		eduCircleFragment = new NewEduCircleFragment();
		fragments = new Fragment[] { new ActivitiesFragment(), messageFragment, new ResourcesFragment(),
				eduCircleFragment };
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			t.add(R.id.layout_tab_content, fragments[i], tabs[i]);
			if (i > 0) {
				t.hide(fragments[i]);
			}
		}
		t.commit();
		// Runs the commit now rather than later on the main loop, so all four fragments are added
		// before refreshUnreadRemind below calls into messageFragment and eduCircleFragment.
		getSupportFragmentManager().executePendingTransactions();

		receiver = new MainBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("REFRESH_USERINFO");
		filter.addAction("REFRESH_MEMBER_TOTAL");
		filter.addAction("REFRESH_HOME_WORK_NOTICE");
		filter.addAction("REFRESH_UNREAD_MSG_REMIND");
		registerReceiver(receiver, filter);

		// The two loads run on separate threads, with no order between them.
		new Thread(new LoadUserInfoTask(this)).start();
		new Thread(new LoadAccountTask(this)).start();
		// Types 7 and 15 cover the class-feed dot (type 7 also counts type 8) and the circle. The
		// message tab's dots are not touched here.
		refreshUnreadRemind(7);
		refreshUnreadRemind(15);
	}

	/**
	 * MyClassActivity made another class current (result 4096): the class feed follows it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any started activity that returns 4096 triggers this.
		if (resultCode == 4096) {
			((ActivitiesFragment) getSupportFragmentManager().findFragmentByTag("activities")).showClass();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open side menu, and leaves the activity only when the menu is
		// already closed.
		if (sideMenu.isMenuShowing()) {
			sideMenu.showContent();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Message codes are String hashCodes, so the sender must hash the same text for this
		// branch to match.
		if (msg.what == "APP_UPGRADE_REMIND".hashCode()) {
			DialogUtils.createDialog(this, getString(R.string.upgrade_title),
					App.getUpdateInfo().getUpdateContent(), new SettingDialogListener(this),
					getString(R.string.upgrade_now), getString(R.string.upgrade_later)).show();
		}
	}

	/**
	 * The user info arrived: the push alias and tags and the class feed follow the class it names;
	 * a teacher without a class is offered to join one.
	 */
	@Override
	protected void onLoadingSuccess() {
		// Both calls read the class at AppState.classIndex, so that index must be valid whenever
		// the teacher has classes.
		updatePushSettings();
		((ActivitiesFragment) getSupportFragmentManager().findFragmentByTag("activities")).showClass();
		if (App.teacher.getClasses().size() == 0) {
			DialogUtils.createDialog(this, "系统提醒", "您还没有加入任何班级", new JoinClassDialogListener(this), "加入班级",
					"稍后再说").show();
		}
	}

	public SideMenu getSlidingMenu() {
		return sideMenu;
	}

	public MessageFragment getMessageFragment() {
		return messageFragment;
	}

	/**
	 * The teacher joined a class or kindergarten: reload the user info and recount what is unread.
	 */
	public void checkUnreadMsg() {
		new Thread(new LoadUserInfoTask(this)).start();
		refreshUnreadRemind(7);
		refreshUnreadRemind(15);
		messageFragment.refreshDots();
	}

	/**
	 * A push of this type was stored: 7 and 8 are new members, 15 the parenting circle (its
	 * categories show their counts), the others notices of the message tab.
	 */
	public void refreshUnreadRemind(int msgType) {
		if (msgType == 7 || msgType == 8) {
			// Types 7 and 8 share one dot. For example, no type-7 rows and two type-8 rows still
			// light it. setOnlyRemind receives a yes or no, not the count.
			activitiesUnreadView.setOnlyRemind(JPushMsgDao.getInstance().getCount(7) + JPushMsgDao.getInstance().getCount(8) > 0);
		} else if (msgType == 15) {
			eduCircleUnreadView.setOnlyRemind(JPushMsgDao.getInstance().getCount(15) > 0);
			// The circle list is refreshed every time this runs for type 15, even when the dot
			// state has not changed.
			eduCircleFragment.refreshList();
		} else {
			// Every other type, including unknown ones, only refreshes the message tab's dots.
			messageFragment.refreshDots();
		}
	}
}
