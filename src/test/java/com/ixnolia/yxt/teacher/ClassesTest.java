/*
 * Drives the class screens through Host by view id names against the test backend. Each test first
 * seeds the account with classes, children and notices. It then taps through the screens, waits
 * for the texts they show, and finally checks App.teacher, AppState or the backend itself. The
 * tests address the account's n-th class by the code "C" + phone + n.
 */
package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnolia.yxt.teacher.activity.ClassDetailActivity;
import com.ixnolia.yxt.teacher.activity.ClassNoticeReadRecordActivity;
import com.ixnolia.yxt.teacher.activity.ClassSelectActivity;
import com.ixnolia.yxt.teacher.activity.CreatNoticeActivity;
import com.ixnolia.yxt.teacher.activity.CreatClassActiity;
import com.ixnolia.yxt.teacher.activity.JoinAbleClassesActivity;
import com.ixnolia.yxt.teacher.activity.JoinClassActivity;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.activity.MyClassActivity;
import com.ixnolia.yxt.teacher.activity.NameEditActivity;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.service.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Classes and their members, from the main screen: create, switch, join by code, the joinable
 * classes, the class detail, the members, the class feed and a class notice's read record.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest extends JobTest {

	@Test
	public void createsAClassFromTheClassMenu() throws Exception {
		teacher("大一班");
		openMain();
		host.tap("tv_class_menu");
		host.tap("tv_menu_create_class");
		host.await(CreatClassActiity.class);
		host.type("et_className", "大二班");
		// The suffix "b" keeps this code apart from the "C" + phone + digit codes of the account's
		// existing classes.
		host.type("et_classCode", "C" + phone + "b");
		host.tap("btn_submit");
		host.awaitText("创建班级成功");
		host.await(MainActivity.class);
		// The new class is appended as the second entry, and its id arrives only with the reload,
		// so the test waits instead of asserting at once.
		await("the new class with its id", () -> App.teacher.getClasses().size() == 2 && classId(1) > 0);
		assertEquals("大二班", App.teacher.getClasses().get(1).getClassName());
	}

	@Test
	public void createRefusesAnEmptyNameAndATakenCode() throws Exception {
		teacher("大一班");
		host.start(CreatClassActiity.class);
		// This code belongs to the account's own first class, so once a name is given the server
		// refuses it as taken.
		host.type("et_classCode", "C" + phone + "0");
		host.tap("btn_submit");
		// The empty name is reported first; the taken code is reported only after a name is typed.
		host.awaitText("请输入班级名称");
		host.type("et_className", "大二班");
		host.tap("btn_submit");
		host.awaitText("该班级号已存在");
		// Neither refusal added a class.
		assertEquals(1, App.teacher.getClasses().size());
	}

	@Test
	public void switchingTheClassTurnsTheFeedAndMemberCountToIt() throws Exception {
		teacher("大一班", "大二班");
		// The child and the notice belong only to the second class, so the feed and the member
		// count change only if the switch took effect.
		backend.addBaby("C" + phone + "1", "小明", "妈妈", "13700000001");
		classNotice(classId(1), "春游通知", 1700000000000L);
		login(phone);
		openMain();
		// The first class has no members yet.
		host.awaitText("成员(0)");
		host.tap("layout_lBar");
		host.tap("tv_menu_my_class");
		host.await(MyClassActivity.class);
		// Row 1 of the class list is the second class.
		host.tapIn("listView", 1, "layout_class");
		host.await(MainActivity.class);
		host.awaitText("春游通知");
		host.awaitText("成员(1)");
		// classIndex is zero-based, so 1 is the second class.
		assertEquals(1, AppState.classIndex);
	}

	@Test
	public void joinsAClassByItsCodeFromMyClasses() throws Exception {
		// colleague returns the code of another teacher's class; the code with "9" appended is
		// expected to fail, as the refusal text shows.
		String code = colleague(null, "小一班");
		teacher("大一班");
		openMain();
		host.tap("tv_class_menu");
		host.tap("tv_menu_my_class");
		host.tap("layout_rBar");
		host.await(JoinClassActivity.class);
		host.type("et_class", code + "9");
		host.tap("btn_join");
		host.awaitText("班级号不存在");
		host.type("et_class", code);
		host.tap("btn_join");
		host.await(MyClassActivity.class);
		host.awaitText("小一班");
		// The joined class becomes the second entry once the class list has reloaded.
		await("the joined class reloaded", () -> code.equals(App.teacher.getClasses().get(1).getClassCode()));
	}

	@Test
	public void joinsAKindergartenByItsCodeFromTheFeed() throws Exception {
		colleague(null, null);
		// The kindergarten code is read right after colleague, before a newly registered teacher
		// logs in and takes over App.teacher.
		String kinderCode = App.teacher.getKinderCode();
		phone = TestBackend.newPhone();
		api.registerTeacher("王老师", "secret", phone, "icon", "");
		login(phone);
		openMain();
		host.tap("tv_join_kinder");
		host.await(JoinClassActivity.class);
		host.type("et_class", kinderCode);
		host.tap("btn_join");
		host.awaitText("加入幼儿园成功");
		host.await(MainActivity.class);
		await("the kindergarten reloaded", () -> "月亮幼儿园".equals(App.teacher.getKinderName()));
	}

	@Test
	public void joinsAClassOfTheKindergartenFromItsList() throws Exception {
		teacher("大一班");
		// The colleague is given the kindergarten code "K" + phone, which is how that class ends
		// up among this teacher's joinable classes.
		colleague("K" + phone, "小二班");
		login(phone);
		openMain();
		host.tap("tv_class_menu");
		host.tap("tv_menu_join_class");
		host.await(JoinAbleClassesActivity.class);
		host.awaitText("小二班");
		// The add button of row 1, the colleague's class, sends the join request.
		host.tapIn("listView", 1, "btn_add");
		host.awaitText("加入班级成功");
		await("the joined class reloaded", () -> App.teacher.getClasses().get(1).getClassId() > 0
				&& "小二班".equals(App.teacher.getClasses().get(1).getClassName()));
	}

	@Test
	public void classDetailOffersTheNameAndDeletesAllMembers() throws Exception {
		teacher("大一班");
		backend.addBaby("C" + phone + "0", "小明", "妈妈", "13700000001");
		login(phone);
		openMain();
		host.tap("layout_rBar");
		host.await(ClassDetailActivity.class);
		// The detail screen shows the first class's code once it has loaded.
		host.awaitText("C" + phone + "0");
		host.tap("layout_className");
		host.await(NameEditActivity.class);
		host.awaitText("修改班级名称");
		host.type("et_name", "大大班");
		// Saving a new name only answers that the feature is not open yet, then the detail screen
		// returns.
		host.tap("layout_rBar");
		host.awaitText("暂未开放");
		host.await(ClassDetailActivity.class);
		host.tap("layout_deleteAllMember");
		// Delete-all asks for confirmation in a dialog first.
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.awaitText("所有成员删除成功");
		host.back();
		host.awaitText("成员(0)");
		// The backend is asked directly, so this check does not rest on what the screen has
		// cached.
		assertEquals(0, ResponseParser.getInstance().parseStudents(api.listStudentsByClassCode("C" + phone + "0")).size());
	}

	@Test
	public void picksTheClassesOfANotice() throws Exception {
		teacher("大一班", "大二班");
		// The notice screen is started directly with the extras it reads.
		host.start(CreatNoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreatNoticeActivity.class)
				.putExtra("noticeType", "3").putExtra("title", "班级通知"));
		host.tap("iv_add_class");
		host.await(ClassSelectActivity.class);
		// After a single tap on row 1 the expected text lists both classes, one per line.
		host.tapIn("listView", 1, "layout_class");
		host.tap("layout_lBar");
		host.await(CreatNoticeActivity.class);
		assertTrue(host.screen().contains("大一班\n大二班"));
	}

	@Test
	public void membersCallAParentAndRemoveTheChecked() throws Exception {
		teacher("大一班");
		String code = "C" + phone + "0";
		backend.addBaby(code, "小明", "妈妈", "13700000001");
		backend.addBaby(code, "小红", "爸爸", "13700000002");
		// The colleague, added to the first class, gives the member screen a teacher to remove
		// along with a child.
		colleague("K" + phone, null);
		api.addToClass(code);
		login(phone);
		openMain();
		host.tap("layout_member");
		host.await(MemberActivity.class);
		host.awaitText("李老师");
		// The first child's cell opens a family list, and its first row together with the dialog's
		// positive button places the call.
		host.tapIn("gridView", 0, "layout_member");
		host.item("lv_family", 0);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		// The call leaves the app, so Host records it in outside instead of starting an activity.
		assertEquals("tel:13700000001", host.outside.get(0).getData().toString());
		assertEquals(Intent.ACTION_CALL, host.outside.get(0).getAction());

		// The first layout_rBar tap starts choosing members, and the second one removes what was
		// checked: the first child and the colleague's cell.
		host.tap("layout_rBar");
		host.tapIn("gridView", 0, "layout_member");
		// Cell 1 of the teachers' grid holds the colleague.
		host.tapIn(teachers(), 1, "layout_member");
		host.tap("layout_rBar");
		await("the checked removed", () -> !host.screen().contains("小明") && !host.screen().contains("李老师"));
		assertTrue(host.screen().contains("小红"));
		host.back();
		// One child is left, so the feed counts one member.
		host.awaitText("成员(1)");
	}

	@Test
	public void aDeleteTheServerRefusedKeepsTheChildren() throws Exception {
		teacher("大一班");
		backend.addBaby("C" + phone + "0", "小明", "妈妈", "13700000001");
		login(phone);
		host.start(MemberActivity.class);
		host.awaitText("小明");
		// Removing the members behind the screen's back makes the server refuse the later delete
		// of this child.
		api.removeAllMembers(String.valueOf(classId(0)));
		host.tap("layout_rBar");
		host.tapIn("gridView", 0, "layout_member");
		host.tap("layout_rBar");
		host.awaitText("该幼儿不在您的班级");
		// A refused delete leaves the child's row in place.
		assertTrue(host.screen().contains("小明"));
	}

	@Test
	public void aTeacherRemovalTheServerRefusesIsToldAndKeepsTheTeacher() throws Exception {
		teacher("大一班");
		colleague("K" + phone, null);
		api.addToClass("C" + phone + "0");
		login(phone);
		host.start(MemberActivity.class);
		host.awaitText("李老师");
		api.logout(""); // the session ends: the server answers 请先登录
		host.tap("layout_rBar");
		host.tapIn(teachers(), 1, "layout_member");
		host.tap("layout_rBar");
		// The refusal is shown to the user and the list is left as it was.
		host.awaitText("请先登录");
		assertTrue(host.screen().contains("李老师"));
	}

	/**
	 * host.view("gridView") returns the first shown grid, which is the children's, so the
	 * teachers' grid is reached through its container.
	 */
	private AdapterView<?> teachers() {
		return (AdapterView<?>) host.view("layout_teachers").findViewById(R.id.gridView);
	}

	@Test
	public void theFeedPagesDownAndReloads() throws Exception {
		teacher("大一班");
		// Twelve notices with rising times: the first page holds 通知12 but not 通知02, one more page
		// brings 通知01, and a further pull finds none.
		for (int i = 1; i <= 12; i++) {
			classNotice(classId(0), String.format("通知%02d", i), 1700000000000L + i);
		}
		openMain();
		host.awaitText("通知12");
		assertFalse(host.screen().contains("通知02"));
		// true pulls up for the next page, false reloads page one.
		host.pull("listView", true);
		host.awaitText("通知01");
		host.pull("listView", true);
		host.awaitText("没有更多数据");
		host.pull("listView", false);
		// A reload replaces the list with page one, so the older notices drop out again.
		await("page 1 again", () -> !host.screen().contains("通知02"));
	}

	@Test
	public void aClassNoticesReadRecordMarksWhoRead() throws Exception {
		teacher("大一班");
		// addBaby returns the child's id, which readNotice then marks as having read the notice.
		long read = backend.addBaby("C" + phone + "0", "小明", "妈妈", "13700000001");
		backend.addBaby("C" + phone + "0", "小红", "爸爸", "13700000002");
		backend.readNotice(classNotice(classId(0), "春游通知", 1700000000000L), read);
		openMain();
		host.tap("tab_message");
		host.tap("layout_class_notice");
		// One of the two children has read it.
		host.awaitText("1/2");
		host.tapIn("listView", 0, "layout_read_record");
		host.await(ClassNoticeReadRecordActivity.class);
		host.awaitText("小红");
		AdapterView<?> grid = (AdapterView<?>) host.view("gridView");
		// The rows follow the children in the order they were added, so the reader comes first.
		assertEquals(R.drawable.icon_read, readMark(grid, 0));
		assertEquals(R.drawable.icon_un_read, readMark(grid, 1));
	}

	/**
	 * Reports the drawable resource a row's read mark was built from, read through the Robolectric
	 * shadow of its background.
	 */
	private int readMark(AdapterView<?> grid, int n) {
		View mark = grid.getAdapter().getView(n, null, grid).findViewById(R.id.iv_read);
		return shadowOf(mark.getBackground()).getCreatedFromResId();
	}
}
