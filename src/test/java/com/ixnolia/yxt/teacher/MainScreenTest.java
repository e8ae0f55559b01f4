/*
 * Checks the main screen after a real login: switching tabs and their title colours, each side-bar
 * and quick-menu entry, the update offer, and the reloads that app broadcasts set off. Each test
 * logs in a freshly registered teacher through LoginTest, so App.teacher and the stored login are
 * set before the screen opens. After each test every screen is finished and the global teacher,
 * app state and first-login flag are reset.
 */
package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixnolia.yxt.teacher.activity.ChildWorksShowActivity;
import com.ixnolia.yxt.teacher.activity.GardenIntroduceActivity;
import com.ixnolia.yxt.teacher.activity.HelpActivity;
import com.ixnolia.yxt.teacher.activity.LoginActivity;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.activity.MyClassActivity;
import com.ixnolia.yxt.teacher.activity.PersonalInfoActivity;
import com.ixnolia.yxt.teacher.activity.SettingActivity;
import com.ixnolia.yxt.teacher.activity.TeacherCourseActivity;
import com.ixnolia.yxt.teacher.activity.babycircle.MyCirclePostsActivity;
import com.ixnolia.yxt.teacher.activity.homework.HomeWorkSelectActivity;
import com.ixnolia.yxt.teacher.activity.homework.ReferForewordListActivity;
import com.ixnolia.yxt.teacher.model.ParentProfile;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.BroadcastSender;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen: its four tabs, the side and quick menus, the profile reload and update check
 * at its start, and the broadcasts it follows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private final Host host = new Host();

	@After
	public void signOut() {
		host.finishAll();
		App.teacher = new ParentProfile("3");
		AppState.reset();
		LoginInfoStore.getInstance().setFirstLogin(true);
	}

	@Test
	public void theFourTabsSwitchLightUpAndLoad() throws Exception {
		// teacher(true) comes with a class that holds one notice, so the first tab has content to
		// wait for.
		MainActivity main = LoginTest.logIn(host, LoginTest.teacher(true));
		host.awaitText("明天去公园春游");
		assertTrue(host.screen().contains("大一班"));

		host.tap("tab_message");
		host.awaitText("班级通知");
		// The chosen tab's title takes its own colour and the title of the tab left turns gray.
		// The edu-circle step repeats this check with its own colour.
		assertEquals(main.getResources().getColor(R.color.colDepRed), main.messageTitle.getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.colGray), main.activitiesTitle.getCurrentTextColor());
		host.tap("tab_resource");
		host.awaitText("还没有设置课程");
		host.tap("tab_edu_circle");
		host.awaitText("情绪与沟通");
		assertEquals(main.getResources().getColor(R.color.colDepPurple), main.eduCircleTitle.getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.colGray), main.messageTitle.getCurrentTextColor());
	}

	@Test
	public void eachEntryOfTheSideAndQuickMenusStartsItsScreen() throws Exception {
		LoginTest.logIn(host, LoginTest.teacher(true));
		String[] entries = { "tv_menu_personal_info", "tv_menu_my_class", "tv_menu_my_posts", "tv_menu_garden",
				"tv_menu_course", "tv_menu_works", "tv_menu_help", "tv_menu_setting", "tv_quick_homework",
				"tv_quick_refer" };
		Class<?>[] screens = { PersonalInfoActivity.class, MyClassActivity.class, MyCirclePostsActivity.class,
				GardenIntroduceActivity.class, TeacherCourseActivity.class, ChildWorksShowActivity.class,
				HelpActivity.class, SettingActivity.class, HomeWorkSelectActivity.class, ReferForewordListActivity.class };
		for (int i = 0; i < entries.length; i++) {
			// Side-bar entries sit behind layout_lBar and quick entries behind iv_quick_menu, told
			// apart by the id prefix.
			host.tap(entries[i].startsWith("tv_menu") ? "layout_lBar" : "iv_quick_menu");
			host.tap(entries[i]);
			host.await(screens[i].asSubclass(Activity.class));
			// Backs out until the main screen is on top, at most five times, so the next entry is
			// always tapped from the main screen whatever stack the last one left.
			for (int n = 0; n < 5 && !(host.top() instanceof MainActivity); n++) {
				host.back();
			}
		}
	}

	@Test
	public void aNewerVersionOnTheServerIsOfferedAndLeadsToSettings() throws Exception {
		// Logs in by hand rather than with LoginTest.logIn, which would decline the update; here
		// the offer is accepted.
		host.start(LoginActivity.class);
		host.type("et_cellphone", LoginTest.teacher(true));
		host.type("et_password", "secret1");
		host.tap("btn_login");
		host.await(MainActivity.class);
		host.awaitText("优化图片上传；新增班级相册。");
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.await(SettingActivity.class);
	}

	@Test
	public void broadcastsReloadTheProfileTheMemberCountAndTheCourses() throws Exception {
		String other = LoginTest.teacher(true);
		// The teacher logged in here has no class, while other has one with a notice, so the
		// screen starts in its no-class state.
		LoginTest.logIn(host, LoginTest.teacher(false));
		assertTrue(host.screen().contains("班级动态"));

		// as JoinClassActivity does after a join
		ApiClient.getInstance().addToClass("C" + other);
		// Joining alone changes nothing on screen. The broadcast makes the main screen reload the
		// profile, which brings in other's class and its notice.
		BroadcastSender.getInstance().sendUserInfo();
		host.awaitText("明天去公园春游");
		assertTrue(host.screen().contains("大一班"));

		// The count travels in the broadcast and shows in the member label without a profile
		// reload.
		BroadcastSender.getInstance().sendMemberTotal(3);
		host.awaitText("成员(3)");

		// as the homework settings do once a level and a subject are chosen
		LoginInfoStore.getInstance().setMaterialLevel("1");
		// Both values are stored first so they are in place when the broadcast sets off the course
		// reload.
		LoginInfoStore.getInstance().setCommentSubject("1");
		BroadcastSender.getInstance().sendHomeWorkNotice();
		host.tap("tab_resource");
		host.awaitText("念儿歌《小白兔》");
	}
}
