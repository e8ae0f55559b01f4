/*
 * Runs notice flows on top of JobTest's helpers: teachers and notices are made through ApiClient,
 * then the message tab, the notice lists, the writing screen and the detail are driven through
 * Host. Lists are opened either from the main screen's tab or directly with list()'s intent. row()
 * builds list rows through the adapter with the header rows skipped. pickFromAlbum and takePhoto
 * answer the picture screens with prepared files. After each test the stored pushes of type 3 are
 * removed before JobTest's own sign-out.
 */
package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.teacher.activity.CreatNoticeActivity;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.activity.NoticeDetailActivity;
import com.ixnolia.yxt.teacher.activity.NoticeListActivity;
import com.ixnolia.yxt.teacher.activity.homework.HomeWorkDetailActivity;
import com.ixnolia.yxt.teacher.activity.img.ImageBucketChooseActivity;
import com.ixnolia.yxt.teacher.activity.img.ImageZoomActivity;
import com.ixnolia.yxt.teacher.datamanager.entity.JPushMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.model.ListItem;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.service.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.ImagePagerActivity;

/**
 * Notices: the five lists of the message tab, unread marks, a notice's detail and pictures,
 * writing a class notice with pictures, and deleting one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends JobTest {

	@After
	public void clearPushes() {
		// Clears the stored pushes of type 3, the kind the class-notice dot counts, so an unread
		// mark from one test cannot light the next. JUnit runs it before the superclass's signOut.
		JPushMsgDao.getInstance().deleteAll(3);
	}

	/** The list as the message tab opens it. */
	private Intent list(String type, String title) {
		return new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class).putExtra("noticeType", type)
				.putExtra("title", title);
	}

	private View row(int n) {
		ListView rows = ((PullToRefreshListView) host.view("listView")).getRefreshableView();
		// The adapter's positions include the header rows, so n is shifted past them. Building the
		// row with getView gives its views whether or not the row is scrolled into sight.
		return rows.getAdapter().getView(n + rows.getHeaderViewsCount(), null, rows);
	}

	@Test
	public void theMessageTabOpensTheFiveKinds() throws Exception {
		teacher("大一班");
		long now = System.currentTimeMillis();
		// Creates one notice of each type "1", "2" and "3", plus a homework sent to the class for
		// the course list. The system list is checked for text that this test does not create.
		api.createNotice("", "", App.teacher.getKinderId(), "1", "园务会议", "周五下午开会", String.valueOf(now));
		api.createNotice("", "", App.teacher.getKinderId(), "2", "开放日", "欢迎家长来园参观", String.valueOf(now));
		classNotice(classId(0), "春游通知", now);
		api.sendHomeworkToClasses(String.valueOf(classId(0)), "101");
		openMain();
		host.tap("tab_message");
		String[][] kinds = { { "layout_garden_notice", "园务会议" }, { "layout_kinder_notice", "开放日" },
				{ "layout_class_notice", "春游通知" }, { "layout_course_notice", "王老师" },
				{ "layout_system_notice", "欢迎使用教师端" } };
		// Each list is opened from the tab and closed with back, so every tap starts from the main
		// screen.
		for (String[] kind : kinds) {
			host.tap(kind[0]);
			host.await(NoticeListActivity.class);
			host.awaitText(kind[1]);
			host.back();
			host.await(MainActivity.class);
		}
	}

	@Test
	public void theListsAskForAKindergartenOrAClassFirst() throws Exception {
		phone = TestBackend.newPhone();
		// This teacher is registered through registerTeacher and given no class, and meets both
		// refusals below.
		api.registerTeacher("王老师", "secret", phone, "icon", "");
		login(phone);
		openMain();
		host.tap("tab_message");
		host.tap("layout_kinder_notice");
		host.awaitText("请先加入一个幼儿园");
		host.readToasts();
		host.tap("layout_course_notice");
		host.awaitText("请先加入一个班级");
		// Both taps were refused, so the main screen is still on top.
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@Test
	public void aColleaguesNoticeIsUnreadUntilOpenedAndItsDotClears() throws Exception {
		teacher("大一班");
		long classId = classId(0);
		// The colleague joins this kindergarten with no class of their own. Logged in as the
		// colleague, the next call joins the teacher's first class, "C" + phone + "0", so the
		// notice that follows is the colleague's.
		colleague("K" + phone, null);
		api.addToClass("C" + phone + "0");
		long now = System.currentTimeMillis();
		long notice = classNotice(classId, "春游通知", now);
		// stored as the push receiver stores a class notice's push
		JPushMsgDao.getInstance().save(new JPushMsg(notice, 3, now, 1));
		// Switches back to the teacher, whose fresh profile together with the stored push makes
		// the notice unread.
		login(phone);
		openMain();
		host.tap("tab_message");
		assertEquals(View.VISIBLE, host.view("dot_class_notice").getVisibility());
		host.tap("layout_class_notice");
		host.awaitText("春游通知");
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_new).getVisibility());
		// There is no delete mark because the notice belongs to the colleague;
		// deletesOwnNoticeFromTheList shows the mark on a teacher's own notice.
		assertEquals(View.GONE, row(0).findViewById(R.id.iv_delete).getVisibility());
		host.tapIn("listView", 0, "layout_education_circle");
		host.await(NoticeDetailActivity.class);
		host.back();
		host.await(NoticeListActivity.class);
		// Opening the detail cleared the row's new mark. Back on the main screen, the dot and the
		// stored push are gone as well.
		assertEquals(View.GONE, row(0).findViewById(R.id.iv_new).getVisibility());
		host.back();
		host.await(MainActivity.class);
		assertEquals(View.GONE, host.view("dot_class_notice").getVisibility());
		assertEquals(0, JPushMsgDao.getInstance().getCount(3));
	}

	@Test
	public void writesAClassNoticeWithTwoPicturesAndShowsThemInItsDetail() throws Exception {
		teacher("大一班");
		// Opens the class-notice list directly, with the same extras the message tab gives it.
		host.start(NoticeListActivity.class, list("3", "班级通知"));
		host.tap("layout_rBar");
		host.await(CreatNoticeActivity.class);
		host.type("et_title", "春游通知");
		host.type("et_content", "明天去公园春游");
		// In the first slot the positive button leads to the album, which hands back a.jpg. In the
		// second slot the neutral button leads to the camera.
		host.item("gridview", 0);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		pickFromAlbum("a.jpg");
		host.item("gridview", 1);
		host.answer(DialogInterface.BUTTON_NEUTRAL);
		takePhoto();
		// Sending returns to the list, where the new notice comes first.
		host.tap("layout_rBar");
		host.awaitText("发送成功");
		host.await(NoticeListActivity.class);
		host.awaitText("春游通知");
		host.tapIn("listView", 0, "layout_education_circle");
		host.await(NoticeDetailActivity.class);
		ViewGroup pictures = (ViewGroup) host.view("layout_detail");
		// each picture with the spacer after it
		assertEquals(4, pictures.getChildCount());
		// The children alternate picture and spacer, so child 2 is the second picture. It opens
		// the pager on both urls at index 1.
		pictures.getChildAt(2).performClick();
		ImagePagerActivity pager = host.await(ImagePagerActivity.class);
		assertEquals(2, pager.getIntent().getStringArrayExtra("image_urls").length);
		assertEquals(1, pager.getIntent().getIntExtra("image_index", -1));
	}

	@Test
	public void aNoticeWithoutTitleOrClassIsRefused() throws Exception {
		teacher("大一班");
		// list()'s intent is retargeted at the writing screen, so the screen gets the same extras
		// it would from the list.
		host.start(CreatNoticeActivity.class, list("3", "班级通知").setClass(RuntimeEnvironment.getApplication(),
				CreatNoticeActivity.class));
		host.type("et_content", "明天去公园春游");
		host.tap("layout_rBar");
		host.awaitText("请输入标题");
		host.type("et_title", "春游通知");
		host.tap("iv_add_class");
		// Tapping the only class row leaves no class chosen, as the refusal after it shows.
		// layout_lBar then leaves the picker.
		host.tapIn("listView", 0, "layout_class");
		host.tap("layout_lBar");
		host.tap("layout_rBar");
		host.awaitText("请选择班级");
		assertEquals(CreatNoticeActivity.class, host.top().getClass());
	}

	@Test
	public void theZoomDropsAPictureAndTheAlbumOffersTheSlotsLeft() throws Exception {
		teacher("大一班");
		host.start(CreatNoticeActivity.class, list("3", "班级通知").setClass(RuntimeEnvironment.getApplication(),
				CreatNoticeActivity.class));
		// Two pictures come from the album. Tapping slot 0 then opens the first one in the zoom
		// screen, where it is deleted.
		host.item("gridview", 0);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		pickFromAlbum("a.jpg", "b.jpg");
		host.item("gridview", 0);
		host.await(ImageZoomActivity.class);
		host.tap("photo_bt_del");
		host.tap("photo_bt_exit");
		host.await(CreatNoticeActivity.class);
		// The picked pictures live in AppState.listItems, so the delete shows there: two pictures
		// less one leaves one.
		assertEquals(1, AppState.listItems.size());
		host.item("gridview", 1);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		// Slot 1 is now the add slot. With one picture kept the album offers eight more, one plus
		// eight making nine in all.
		assertEquals(8, host.await(ImageBucketChooseActivity.class).getIntent().getIntExtra("EXTRA_CAN_ADD_IMAGE_SIZE", 0));
	}

	@Test
	public void deletesOwnNoticeFromTheList() throws Exception {
		teacher("大一班");
		classNotice(classId(0), "春游通知", System.currentTimeMillis());
		host.start(NoticeListActivity.class, list("3", "班级通知"));
		host.awaitText("春游通知");
		host.tapIn("listView", 0, "iv_delete");
		// In this confirmation the negative button is the one that deletes, as the success toast
		// after it shows.
		host.answer(DialogInterface.BUTTON_NEGATIVE);
		host.awaitText("删除成功");
		assertFalse(host.screen().contains("春游通知"));
		// The server's list for the class is empty too, so the delete reached the server and not
		// just the screen.
		assertEquals(0, ResponseParser.getInstance().parseNotices(
				api.listNotices(String.valueOf(classId(0)), "", "3", "1")).size());
	}

	@Test
	public void aCourseNoticesPictureOpensItsHomework() throws Exception {
		teacher("大一班");
		api.sendHomeworkToClasses(String.valueOf(classId(0)), "101");
		host.start(NoticeListActivity.class, list("11", "课程通知"));
		host.awaitText("王老师");
		// The picture sits in a grid inside the row, so the tap goes to that grid's first cell.
		// The homework screen receives the id sent above.
		host.tapIn((AdapterView<?>) row(0).findViewById(R.id.gridView), 0, "iv_pic");
		assertEquals("101", host.await(HomeWorkDetailActivity.class).getIntent().getStringExtra("homeworkIds"));
	}

	@Test
	public void theNoticeListPagesDownAndReloads() throws Exception {
		teacher("大一班");
		for (int i = 1; i <= 12; i++) {
			// Creates twelve notices, each a millisecond newer than the last, titled 通知01 to 通知12
			// by the zero padding. The list shows the newest first, so it opens on 通知12.
			classNotice(classId(0), String.format("通知%02d", i), System.currentTimeMillis() + i);
		}
		host.start(NoticeListActivity.class, list("3", "班级通知"));
		host.awaitText("通知12");
		// Pulling at the bottom loads the next page, down to the oldest notice; a second pull
		// finds nothing left.
		host.pull("listView", true);
		host.awaitText("通知01");
		host.pull("listView", true);
		host.awaitText("没有更多数据");
		// Pulling at the top reloads from page 1, which does not hold 通知02, so the older rows drop
		// away once the reload comes back.
		host.pull("listView", false);
		await("page 1 again", () -> !host.screen().contains("通知02"));
	}

	// The album reads the device's pictures, which are not here: its screen returns the picked
	// ones as ImageChooseActivity hands them back to it.
	private void pickFromAlbum(String... names) {
		// Each picked item gets its name as its id and the path of a picture file written into the
		// cache directory.
		ArrayList<ListItem> picked = new ArrayList<ListItem>();
		for (String name : names) {
			ListItem item = new ListItem();
			item.imageId = name;
			item.imagePath = Host.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), name)).getPath();
			picked.add(item);
		}
		// The album screen's result is set and the screen is finished by hand; settling lets the
		// writing screen receive that result.
		host.await(ImageBucketChooseActivity.class).setResult(256, new Intent().putExtra("EXTRA_IMAGE_LIST", picked));
		host.top().finish();
		host.settle(300);
	}

	// The camera is outside the app: it writes the photo where it was asked to and answers OK.
	private void takePhoto() {
		// The last intent sent outside the app is the camera's request, and it is answered with a
		// picture.
		host.answerWithPicture(host.outside.get(host.outside.size() - 1));
	}
}
