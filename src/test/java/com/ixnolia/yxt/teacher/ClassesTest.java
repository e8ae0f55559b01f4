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
import com.ixnolia.yxt.teacher.activity.CreatClassActiity;
import com.ixnolia.yxt.teacher.activity.JoinAbleClassesActivity;
import com.ixnolia.yxt.teacher.activity.JoinClassActivity;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.activity.MyClassActivity;
import com.ixnolia.yxt.teacher.activity.NameEditActivity;
import com.ixnolia.yxt.teacher.model.ParentProfile;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.service.TestBackend;

import backend.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Classes and their members, from the main screen: create, switch, join by code, the joinable
 * classes, the class detail, the members, the class feed and a class notice's read record.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

	private static Backend backend;
	private final Host host = new Host();
	private final ApiClient api = ApiClient.getInstance();
	private String phone;

	@BeforeClass
	public static void startBackend() {
		backend = TestBackend.start();
	}

	@After
	public void signOut() {
		host.finishAll();
		App.teacherManager = new ParentProfile("3");
		AppState.reset();
	}

	/** A new teacher who registered a kindergarten with these classes, logged in as LoginTask does. */
	private void teacher(String... classNames) throws Exception {
		phone = TestBackend.newPhone();
		api.registerGarden(phone, "王老师", "secret", "阳光幼儿园", "370000", "370200", "370202", "370202001", "K" + phone);
		login(phone);
		for (int i = 0; i < classNames.length; i++) {
			api.createClass("K" + phone, classNames[i], "C" + phone + i);
		}
		login(phone);
	}

	/**
	 * Another teacher, of this kindergarten or (null) of a new one, with a class of this name
	 * (or none); returns the class code. The session stays the other teacher's.
	 */
	private String colleague(String kinderCode, String className) throws Exception {
		String other = TestBackend.newPhone();
		if (kinderCode == null) {
			api.registerGarden(other, "李老师", "secret", "月亮幼儿园", "110000", "110100", "110101", "110101001", "K" + other);
		} else {
			api.registerTeacher("李老师", "secret", other, "icon", kinderCode);
		}
		login(other);
		if (className != null) {
			api.createClass(kinderCode == null ? "K" + other : kinderCode, className, "C" + other);
		}
		return "C" + other;
	}

	private void login(String phone) throws Exception {
		App.teacherManager = ResponseParser.getInstance().parseTeacher(api.login(phone, "secret", "3"));
	}

	private long classId(int index) {
		return App.teacherManager.getClasses().get(index).getClassId();
	}

	// The main screen as login opens it; the update it offers a second later is put off.
	private void openMain() {
		host.start(MainActivity.class);
		host.awaitText("发现新版本");
		host.answer(DialogInterface.BUTTON_NEGATIVE);
	}

	@Test
	public void createsAClassFromTheClassMenu() throws Exception {
		teacher("大一班");
		openMain();
		host.tap("tv_class_menu");
		host.tap("tv_menu_create_class");
		host.await(CreatClassActiity.class);
		host.type("et_className", "大二班");
		host.type("et_classCode", "C" + phone + "b");
		host.tap("btn_submit");
		host.awaitText("创建班级成功");
		host.await(MainActivity.class);
		host.settle(300);
		assertEquals("大二班", App.teacherManager.getClasses().get(1).getClassName());
		assertTrue(classId(1) > 0);
	}

	@Test
	public void createRefusesAnEmptyNameAndATakenCode() throws Exception {
		teacher("大一班");
		host.start(CreatClassActiity.class);
		host.type("et_classCode", "C" + phone + "0");
		host.tap("btn_submit");
		host.awaitText("请输入班级名称");
		host.type("et_className", "大二班");
		host.tap("btn_submit");
		host.awaitText("该班级号已存在");
		assertEquals(1, App.teacherManager.getClasses().size());
	}

	@Test
	public void switchingTheClassTurnsTheFeedAndMemberCountToIt() throws Exception {
		teacher("大一班", "大二班");
		backend.addBaby("C" + phone + "1", "小明", "妈妈", "13700000001");
		api.createNotice("," + classId(1) + ",", "", App.teacherManager.getKinderId(), "3", "春游通知", "明天去公园春游", "1700000000000");
		login(phone);
		openMain();
		host.awaitText("成员(0)");
		host.tap("tv_class_menu");
		host.tap("tv_menu_my_class");
		host.await(MyClassActivity.class);
		host.tapIn("listView", 1, "layout_class");
		host.await(MainActivity.class);
		host.awaitText("春游通知");
		host.awaitText("成员(1)");
		assertEquals(1, AppState.pendingCount);
	}

	@Test
	public void joinsAClassByItsCodeFromMyClasses() throws Exception {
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
		host.settle(300);
		assertEquals(code, App.teacherManager.getClasses().get(1).getClassCode());
	}

	@Test
	public void joinsAKindergartenByItsCodeFromTheFeed() throws Exception {
		colleague(null, null);
		String kinderCode = App.teacherManager.getKinderCode();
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
		host.settle(300);
		assertEquals("月亮幼儿园", App.teacherManager.getKinderName());
	}

	@Test
	public void joinsAClassOfTheKindergartenFromItsList() throws Exception {
		teacher("大一班");
		colleague("K" + phone, "小二班");
		login(phone);
		openMain();
		host.tap("tv_class_menu");
		host.tap("tv_menu_join_class");
		host.await(JoinAbleClassesActivity.class);
		host.settle(300);
		host.tapIn("listView", 1, "btn_add");
		host.awaitText("加入班级成功");
		host.settle(300);
		assertEquals("小二班", App.teacherManager.getClasses().get(1).getClassName());
	}

	@Test
	public void classDetailOffersTheNameAndDeletesAllMembers() throws Exception {
		teacher("大一班");
		backend.addBaby("C" + phone + "0", "小明", "妈妈", "13700000001");
		login(phone);
		openMain();
		host.tap("layout_rBar");
		host.await(ClassDetailActivity.class);
		host.awaitText("C" + phone + "0");
		host.tap("layout_className");
		host.await(NameEditActivity.class);
		host.awaitText("修改班级名称");
		host.type("et_name", "大大班");
		host.tap("layout_rBar");
		host.awaitText("暂未开放");
		host.await(ClassDetailActivity.class);
		host.tap("layout_deleteAllMember");
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.awaitText("所有成员删除成功");
		host.back();
		host.awaitText("成员(0)");
		assertEquals(0, ResponseParser.getInstance().parseStudents(api.listStudentsByClassCode("C" + phone + "0")).size());
	}

	@Test
	public void membersCallAParentAndRemoveTheChecked() throws Exception {
		teacher("大一班");
		String code = "C" + phone + "0";
		backend.addBaby(code, "小明", "妈妈", "13700000001");
		backend.addBaby(code, "小红", "爸爸", "13700000002");
		colleague("K" + phone, null);
		api.addToClass(code);
		login(phone);
		openMain();
		host.tap("layout_member");
		host.await(MemberActivity.class);
		host.awaitText("李老师");
		host.tapIn("gridView", 0, "layout_member");
		host.item("lv_family", 0);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("tel:13700000001", host.outside.get(0).getData().toString());
		assertEquals(Intent.ACTION_CALL, host.outside.get(0).getAction());

		host.tap("layout_rBar");
		host.tapIn("gridView", 0, "layout_member");
		host.tapIn(teachers(), 1, "layout_member");
		host.tap("layout_rBar");
		host.settle(300);
		assertFalse(host.screen().contains("小明"));
		assertFalse(host.screen().contains("李老师"));
		assertTrue(host.screen().contains("小红"));
		host.back();
		host.awaitText("成员(1)");
	}

	@Test
	public void aDeleteTheServerRefusedKeepsTheChildren() throws Exception {
		teacher("大一班");
		backend.addBaby("C" + phone + "0", "小明", "妈妈", "13700000001");
		login(phone);
		host.start(MemberActivity.class);
		host.awaitText("小明");
		api.removeAllMembers(String.valueOf(classId(0)));
		host.tap("layout_rBar");
		host.tapIn("gridView", 0, "layout_member");
		host.tap("layout_rBar");
		host.settle(300);
		assertTrue(host.screen().contains("小明"));
	}

	private AdapterView<?> teachers() {
		return (AdapterView<?>) host.view("layout_teachers").findViewById(R.id.gridView);
	}

	@Test
	public void theFeedPagesDownAndReloads() throws Exception {
		teacher("大一班");
		for (int i = 1; i <= 12; i++) {
			api.createNotice("," + classId(0) + ",", "", App.teacherManager.getKinderId(), "3", String.format("通知%02d", i), "明天去公园春游",
					String.valueOf(1700000000000L + i));
		}
		openMain();
		host.awaitText("通知12");
		assertFalse(host.screen().contains("通知02"));
		host.pull("listView", true);
		host.awaitText("通知01");
		host.pull("listView", true);
		host.awaitText("没有更多数据");
		host.pull("listView", false);
		host.settle(300);
		assertFalse(host.screen().contains("通知02"));
	}

	@Test
	public void aClassNoticesReadRecordMarksWhoRead() throws Exception {
		teacher("大一班");
		long read = backend.addBaby("C" + phone + "0", "小明", "妈妈", "13700000001");
		backend.addBaby("C" + phone + "0", "小红", "爸爸", "13700000002");
		long notice = api.createNotice("," + classId(0) + ",", "", App.teacherManager.getKinderId(), "3", "春游通知", "明天去公园春游",
				"1700000000000").getData().get(0).getAsJsonObject().get("noticeId").getAsLong();
		backend.readNotice(notice, read);
		openMain();
		host.tap("tab_message");
		host.tap("layout_class_notice");
		host.awaitText("1/2");
		host.tapIn("listView", 0, "layout_read_record");
		host.await(ClassNoticeReadRecordActivity.class);
		host.awaitText("小红");
		AdapterView<?> grid = (AdapterView<?>) host.view("gridView");
		assertEquals(R.drawable.icon_read, readMark(grid, 0));
		assertEquals(R.drawable.icon_un_read, readMark(grid, 1));
	}

	private int readMark(AdapterView<?> grid, int n) {
		View mark = grid.getAdapter().getView(n, null, grid).findViewById(R.id.iv_read);
		return shadowOf(mark.getBackground()).getCreatedFromResId();
	}
}
