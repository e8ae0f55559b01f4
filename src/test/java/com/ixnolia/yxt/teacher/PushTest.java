/*
 * Feeds pushes to the app's receiver through JPushInterface.deliver, then checks what they store,
 * which unread marks light on the main screen, which screen a tapped notification opens, and the
 * alias and tags set for the teacher. push() builds the message body from a type, an id and a
 * time, then settles so the receiver and the screens have handled it before the asserts run.
 * Stored pushes of the types used here are cleared before each test, and the screens and global
 * state are reset after it.
 */
package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ixnolia.yxt.teacher.activity.BabyGalleryActivity;
import com.ixnolia.yxt.teacher.activity.GardenIntroduceActivity;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.activity.NoticeListActivity;
import com.ixnolia.yxt.teacher.activity.educircle.EduCircleMsgListActivity;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.model.ParentProfile;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.service.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/**
 * Pushes as the JPush stand-in delivers them to the app's receiver: stored as unread and shown by
 * the main screen's dots and counts, cleared by reading; a tapped notification opens its screen;
 * the alias and tags of the teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Host host = new Host();

	@Before
	public void noStoredPushes() {
		// Clears the push types these tests deliver and count, so every unread count starts at
		// zero.
		for (int type : new int[] { 3, 7, 8, 15 }) {
			JPushMsgDao.getInstance().deleteAll(type);
		}
	}

	@After
	public void signOut() {
		host.finishAll();
		App.teacher = new ParentProfile("3");
		AppState.reset();
		LoginInfoStore.getInstance().setFirstLogin(true);
	}

	private void push(String action, int type, long id, long time) {
		// The body carries msgId, msgType and msgTime. The action decides whether it arrives as a
		// notification, a message or a tapped notification.
		JPushInterface.deliver(RuntimeEnvironment.getApplication(), action,
				"{\"msgId\":" + id + ",\"msgType\":" + type + ",\"msgTime\":" + time + "}");
		host.settle(300);
	}

	@Test
	public void aClassNoticePushLightsTheMessageDotsUntilTheListIsRead() throws Exception {
		MainActivity main = LoginTest.logIn(host, LoginTest.teacher(true));
		// The real notice's id and time are pushed so that reading the list can match the stored
		// push and clear it.
		Notice notice = ResponseParser.getInstance().parseNotices(ApiClient.getInstance().listNotices(
				"" + App.teacher.getClasses().get(0).getClassId(), "", "3", "1")).get(0);
		long id = Long.parseLong(notice.getNoticeId());
		long time = Long.parseLong(notice.getTimestamp());

		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 3, id, time);
		assertTrue(main.messageUnreadView.isShown());
		host.tap("tab_message");
		// The screen dump shows the dot with its count, which is one for the one push.
		assertTrue(host.screen().contains("#dot_class_notice 1"));

		host.tap("layout_class_notice");
		host.await(NoticeListActivity.class);
		host.awaitText("春游");
		host.back();
		// Back on the main screen the stored push is gone, and both the dot and the tab's unread
		// mark are hidden.
		assertEquals(0, JPushMsgDao.getInstance().getCount(3));
		assertFalse(host.screen().contains("#dot_class_notice"));
		assertFalse(main.messageUnreadView.isShown());

		// the same notice once more: it is read, so nothing new shows
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, 3, id, time);
		assertEquals(0, JPushMsgDao.getInstance().getCount(3));
		assertFalse(main.messageUnreadView.isShown());
	}

	@Test
	public void aNewMemberPushOpensTheMemberScreenWithTheChildMarked() throws Exception {
		String phone = LoginTest.teacher(true);
		// addBaby puts a child into the teacher's class and returns its id, which the push then
		// carries.
		long baby = TestBackend.start().addBaby("C" + phone, "小明", "妈妈", "13700000000");
		MainActivity main = LoginTest.logIn(host, phone);

		// A type 8 push lights the unread mark on the activities tab.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 8, baby, System.currentTimeMillis());
		assertTrue(main.activitiesUnreadView.isShown());
		// Tapping the same push opens the member screen, where the child it names is marked new.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, 8, baby, System.currentTimeMillis());
		host.await(MemberActivity.class);
		host.awaitText("小明");
		GridView children = (GridView) host.view("gridView");
		assertEquals(View.VISIBLE, children.getAdapter().getView(0, null, children).findViewById(R.id.iv_new).getVisibility());
	}

	@Test
	public void eachKindOfNotificationOpensItsScreen() throws Exception {
		LoginTest.logIn(host, LoginTest.teacher(true));
		// the app on screen is in the foreground: a tap brings it forward as it is
		assertTrue(AppState.isAppForeground());
		long now = System.currentTimeMillis();
		// A tapped type 3 push changes nothing on screen: the main screen stays on top.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, 3, 1, now);
		assertTrue(host.top() instanceof MainActivity);
		// Types 10, 14 and 7 each open their screen on top of whatever is shown, so back from the
		// member screen lands on the garden screen.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, 10, 1, now);
		host.await(BabyGalleryActivity.class);
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, 14, 1, now);
		host.await(GardenIntroduceActivity.class);
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, 7, 1, now);
		host.await(MemberActivity.class);
		host.back();
		assertTrue(host.top() instanceof GardenIntroduceActivity);
	}

	@Test
	public void twoCirclePushesForACategoryCountTwoUntilItIsOpened() throws Exception {
		MainActivity main = LoginTest.logIn(host, LoginTest.teacher(false));
		host.tap("tab_edu_circle");
		host.awaitText("情绪与沟通");
		long now = System.currentTimeMillis();
		// Two pushes for category 2, a millisecond apart, are both counted.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 15, 2, now);
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, 15, 2, now + 1);
		assertTrue(main.eduCircleUnreadView.isShown());
		// the row as it shows, not drawn anew
		assertEquals("2", ((TextView) host.view("listView").findViewWithTag("2")).getText().toString());

		// Item 1 opens the category. Back from it, the stored count for category 2 is zero and the
		// tab's mark is hidden.
		host.item("listView", 1);
		host.await(EduCircleMsgListActivity.class);
		host.back();
		assertEquals(0, JPushMsgDao.getInstance().getEduCirleJPushCount(2));
		assertFalse(main.eduCircleUnreadView.isShown());
	}

	@Test
	public void theAliasAndTagsAreTheTeacherAndTheCurrentClass() throws Exception {
		String phone = LoginTest.teacher(true);
		// A second class, coded "D" plus the phone, is made before the login so the profile holds
		// two classes.
		ApiClient.getInstance().createClass("K" + phone, "大二班", "D" + phone);
		LoginTest.logIn(host, phone);
		assertEquals("" + App.teacher.getUserId(), JPushInterface.getAlias());
		// The alias is the user id, and the tags hold only the first class's id.
		assertEquals(Collections.singleton("" + App.teacher.getClasses().get(0).getClassId()),
				JPushInterface.getTags());
		// the callback the app gave was answered
		assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(log -> log.msg.equals("Set tag and alias success")));

		host.tap("layout_lBar");
		host.tap("tv_menu_my_class");
		// Choosing the second class on the class screen returns to the main screen, and the tags
		// switch to that class alone.
		host.item("listView", 1);
		host.await(MainActivity.class);
		assertEquals(Collections.singleton("" + App.teacher.getClasses().get(1).getClassId()),
				JPushInterface.getTags());
	}
}
