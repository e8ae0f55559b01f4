/*
 * Robolectric tests that drive the teacher app's course screens through the inherited host helper,
 * covering course settings, course selection and sending, reference books, and the ordering rules
 * of the picture models. Each test starts from the @Before sign-in. Tests that skip the settings
 * screen preset LoginInfoStore first, since the courses tab and the reference list load from the
 * stored level and subject ids. Results are checked in three places: the screen text, the values
 * LoginInfoStore keeps, and, in one test, a direct query to the server through api.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.JobTest;
import com.ixnolia.yxt.teacher.activity.ClassSelectActivity;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.activity.NoticeListActivity;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.model.PositionedPic;
import com.ixnolia.yxt.teacher.model.SortedPic;
import com.ixnolia.yxt.teacher.model.SubjectHomework;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.senab.photoview.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The courses tab, its settings, sending courses and the teaching references. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest extends JobTest {

	@Before
	public void signIn() throws Exception {
		// Both class names matter later: the send tests pick classes by these names, and 大一班 is
		// the class the send screen already lists.
		teacher("大一班", "大二班");
	}

	@Test
	public void aLevelAndTwoSubjectsFillTheCoursesTab() {
		openMain();
		host.tap("tab_resource");
		host.tap("btn_set");
		host.await(HomeWorkSettingActivity.class);
		host.tap("layout_level");
		// The first row of the level list is the level stored as "1" and shown as 小班, as the
		// assertions below confirm.
		host.tapIn("listView", 0, "checkbox");
		host.tap("btn_sure");
		host.awaitText("小班");
		host.tap("layout_subject");
		host.await(SubjectSelectActivity.class);
		host.awaitText("语言");
		host.tapText("语言");
		host.tapText("艺术");
		// The first back leaves the subject list and the second leaves the settings screen, which
		// brings MainActivity back with the new choice.
		host.back();
		host.back();
		host.await(MainActivity.class);
		host.awaitText("念儿歌《小白兔》");
		assertEquals("1", LoginInfoStore.getInstance().getMaterialLevel());
		// The subjects are stored as ids joined by commas: 语言 is 1 and 艺术 is 4, so tapping both
		// gives "1,4".
		assertEquals("1,4", LoginInfoStore.getInstance().getCommentSubject());
		// 语言 has four courses: three show until "更多"
		assertFalse(host.screen().contains("学说礼貌用语"));
		host.tapText("更多");
		host.awaitText("学说礼貌用语");
		host.tapText("收起");
		assertFalse(host.screen().contains("学说礼貌用语"));
		host.tapText("画一个太阳");
		// Tapping a course leaves the app with an intent whose data is the course's reference
		// page, named ref/homework-<homeworkId>.html; 103 is the id of 画一个太阳.
		assertTrue(host.outside.get(0).getData().toString().endsWith("/ref/homework-103.html"));
	}

	@Test
	public void threeCoursesGoToTwoClassesAndShowInTheCourseNotice() throws Exception {
		// Presetting level and subjects lets the courses tab load at once, without a visit to the
		// settings screen.
		LoginInfoStore.getInstance().setMaterialLevel("1");
		LoginInfoStore.getInstance().setCommentSubject("1,4");
		openMain();
		host.tap("tab_resource");
		host.awaitText("念儿歌《小白兔》");
		host.tap("iv_quick_menu");
		host.tap("tv_quick_homework");
		host.await(HomeWorkSelectActivity.class);
		host.tapText("念儿歌《小白兔》");
		host.tapText("认一认五官");
		host.tapText("画一个太阳");
		// The counter in the title follows each tap, so three taps give (3).
		host.awaitText("已选课程(3)");
		host.tap("btn_count");
		host.await(HomeWorkSentActivity.class);
		host.tap("iv_add_class");
		host.await(ClassSelectActivity.class);
		// Tapping 大二班 adds it next to the class the send screen already lists, so the courses go
		// to both.
		host.tapText("大二班");
		host.back();
		host.await(HomeWorkSentActivity.class);
		host.awaitText("大二班");
		host.tap("btn_sent");
		host.await(MainActivity.class);
		host.awaitText("课程发送成功");
		// After the send, the course list marks the sent courses as 已发送.
		host.awaitText("已发送");
		// the course notice in the class's course notices, and its detail
		host.tap("tab_message");
		host.tap("layout_course_notice");
		host.await(NoticeListActivity.class);
		host.awaitText("王老师");
		// The first picture of the first course notice opens its detail, which lists every course
		// that was sent together.
		host.tapIn("gridView", 0, "iv_pic");
		host.await(HomeWorkDetailActivity.class);
		host.awaitText("认一认五官");
		host.awaitText("画一个太阳");
		// it went to the other class as well
		List<Notice> notices = ResponseParser.getInstance().parseNotices(
				api.listNotices(String.valueOf(classId(1)), "", "11", "1"));
		// Notice type "11" is the course notice, read from page "1". Its content joins the course
		// titles with 、 in the order they were picked.
		assertEquals("念儿歌《小白兔》、认一认五官、画一个太阳", notices.get(0).getContent());
	}

	@Test
	public void aReferenceBookShowsItsCoverAndItsChaptersPictures() {
		// Reference settings are kept apart from the course settings, so they are preset with
		// their own setters.
		LoginInfoStore.getInstance().setReferForewordLevel("1");
		LoginInfoStore.getInstance().setReferForewordCommentSubject("1,2");
		openMain();
		host.tap("tab_resource");
		host.tap("iv_quick_menu");
		host.tap("tv_quick_refer");
		host.await(ReferForewordListActivity.class);
		host.awaitText("语言");
		host.tapIn("gridView", 0, "iv_pic");
		host.await(ReferListActivity.class);
		host.awaitText("第二课 小星星");
		// iv_icon on the chapter list shows the cover's pictures, here one picture.
		host.tap("iv_icon");
		assertPictures("model-1-1.png");
		host.back();
		// the server lists them out of order
		host.tapIn("gridView", 0, "iv_pic");
		// The app puts the pictures in position order, so page-111 comes before page-112 whatever
		// order the server gives.
		assertPictures("page-111.png", "page-112.png");
	}

	@Test
	public void aReferenceLoadTheServerRefusesDoesNotAskForTheSettings() throws Exception {
		LoginInfoStore.getInstance().setReferForewordLevel("1");
		LoginInfoStore.getInstance().setReferForewordCommentSubject("1,2");
		api.logout(""); // the session ends: the server answers 请先登录
		host.start(ReferForewordListActivity.class);
		host.awaitText("请先登录");
		// settle gives any follow-up step time to run, so the check below would see a settings
		// button that a refused load had wrongly shown.
		host.settle(200);
		assertFalse(host.view("btn_set").isShown());
	}

	@Test
	public void chapterPicturesSortByPositionWithTheUnnumberedLast() {
		List<SortedPic> pics = new ArrayList<SortedPic>();
		// The empty position gives the picture url "p", and the two "2" entries both give "p2".
		for (String pos : new String[] { "2", "", "1", "2" }) {
			pics.add(new SortedPic(JsonParser.parseString("{pos:'" + pos + "',pic_url:'p" + pos + "'}").getAsJsonObject()));
		}
		Collections.sort(pics);
		StringBuilder order = new StringBuilder();
		for (SortedPic pic : pics) {
			order.append(pic.getPicUrl()).append(' ');
		}
		// Positions 1, 2, 2 come first and the unnumbered one comes last: "p1 p2 p2 p ". The equal
		// pair compares as 0, and the stable sort of Collections.sort leaves it in insertion
		// order.
		assertEquals("p1 p2 p2 p ", order.toString());
		// the cover's pictures: one position is neither before nor after the same one
		PositionedPic a = new PositionedPic(JsonParser.parseString("{pos:3}").getAsJsonObject());
		PositionedPic b = new PositionedPic(JsonParser.parseString("{pos:3}").getAsJsonObject());
		assertEquals(0, a.compareTo(b));
	}

	private void assertPictures(String... names) {
		// The pictures are taken from the image_urls extra of the pager that opens, so both their
		// number and their order are checked.
		String[] urls = host.await(ImagePagerActivity.class).getIntent().getStringArrayExtra("image_urls");
		assertEquals(names.length, urls.length);
		for (int i = 0; i < names.length; i++) {
			// The actual url is the failure message, so a mismatch shows what came instead.
			assertTrue(urls[i], urls[i].endsWith("/ref/" + names[i]));
		}
	}

	@Test
	public void leavingTheSettingsWithoutASubjectAsksFirst() {
		host.start(ReferForewordListActivity.class);
		host.tap("btn_set");
		host.await(HomeWorkSettingActivity.class);
		// The label 教参级别 shows the settings screen opened for references, not for courses.
		host.awaitText("教参级别");
		host.tap("layout_level");
		// The third row is level "3", as asserted below. No subject is chosen, so leaving the
		// screen asks for confirmation first.
		host.tapIn("listView", 2, "checkbox");
		host.tap("btn_sure");
		host.back();
		host.awaitText("设置信息不完整,确定保存并退出?");
		// The negative answer cancels the exit and leaves the settings screen on top.
		host.answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(host.top() instanceof HomeWorkSettingActivity);
		host.back();
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.await(ReferForewordListActivity.class);
		assertEquals("3", LoginInfoStore.getInstance().getReferForewordLevel());
		// Saving reference settings leaves the course level untouched, still "".
		assertEquals("", LoginInfoStore.getInstance().getMaterialLevel());
		assertTrue(host.view("btn_set").isShown());
	}

	@Test
	public void nineCoursesAtMostAndAClassAtLeast() {
		JsonArray courses = new JsonArray();
		for (int i = 1; i <= 10; i++) {
			// Ten courses go straight into AppState.subjectHomework, so the select screen shows
			// them without a server call.
			courses.add(JsonParser.parseString("{homeworkId:'" + i + "',title:'课程" + i + "'}"));
		}
		JsonObject subject = new JsonObject();
		subject.add("homeworkList", courses);
		AppState.subjectHomework.add(new SubjectHomework(subject));
		host.start(HomeWorkSelectActivity.class);
		// 更多 unfolds the list, so all ten courses can be tapped.
		host.tapText("更多");
		for (int i = 1; i <= 10; i++) {
			host.tapText("课程" + i);
		}
		// The tenth tap is refused with the limit toast, and the count stays at 9.
		host.awaitText("单次发送课程总数已达上限:9");
		host.awaitText("已选课程(9)");
		host.tapText("课程9");
		host.awaitText("已选课程(8)");
		// Dropping 课程9 frees a place, so 课程10 can be picked and the count is back at nine.
		host.tapText("课程10");
		host.tap("btn_count");
		host.await(HomeWorkSentActivity.class);
		host.readToasts();
		// With nine courses already picked, adding more from the send screen shows the same limit.
		host.tap("layout_add");
		host.awaitText("单次发送课程总数已达上限:9");
		// the class shown first is taken off again
		host.tap("iv_add_class");
		host.tapText("大一班");
		host.back();
		host.await(HomeWorkSentActivity.class);
		host.tap("btn_sent");
		// With no class left, sending is refused before any request is made.
		host.awaitText("请添加您要发送的班级");
	}

	@Test
	public void selectAllMarksEverySubjectAndTheStoredOnesAreShown() {
		// All four subject ids are stored, so the select-all box starts checked.
		LoginInfoStore.getInstance().setCommentSubject("1,2,3,4");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectSelectActivity.class);
		// The "homeWork" type makes the screen read and write the course subjects, the ones
		// getCommentSubject returns.
		host.start(SubjectSelectActivity.class, intent.putExtra("type", "homeWork"));
		host.awaitText("艺术");
		CheckBox all = (CheckBox) host.view("checkbox");
		assertTrue(all.isChecked());
		host.tap("layout_all");
		assertFalse(all.isChecked());
		host.tapText("数学");
		host.back();
		// After clearing everything, only 数学 is picked, and its id "2" is what gets stored.
		assertEquals("2", LoginInfoStore.getInstance().getCommentSubject());
	}
}
