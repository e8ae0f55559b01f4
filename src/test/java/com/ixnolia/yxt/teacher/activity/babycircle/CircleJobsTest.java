/*
 * Covers the circle post composer and its picture pickers, the post lists and detail, image
 * loading into recycled views, the parenting circle and the class album. Each test signs in a
 * class teacher and calls Host.newAlbum first, and Host.photo puts pictures into album folders.
 * post and the class album test create posts straight through the API: they upload the pictures
 * first, under keys that carry the post's time, and then create the notice with that same time.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.Host;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.JobTest;
import com.ixnolia.yxt.teacher.activity.BabyGalleryActivity;
import com.ixnolia.yxt.teacher.activity.educircle.EduCircleDetailActivity;
import com.ixnolia.yxt.teacher.activity.educircle.EduCircleMsgListActivity;
import com.ixnolia.yxt.teacher.activity.img.ImageBucketChooseActivity;
import com.ixnolia.yxt.teacher.activity.img.ImageChooseActivity;
import com.ixnolia.yxt.teacher.activity.img.ImageZoomActivity;
import com.ixnolia.yxt.teacher.adapter.CircleAdapter;
import com.ixnolia.yxt.teacher.datamanager.entity.JPushMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.DBHelper;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.service.FileUploader;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.util.ImageLoader;

import com.google.gson.JsonParser;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import uk.co.senab.photoview.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Circle posts, their pictures from the device, the parenting circle and the class album. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest extends JobTest {

	/**
	 * Counts the posts made by post, so posts made within one millisecond still get different
	 * times.
	 */
	private int posts;

	@Before
	public void signIn() throws Exception {
		teacher("大一班");
		Host.newAlbum();
	}

	private List<Notice> myPosts() throws Exception {
		// Returns only the first page of the teacher's own posts, which is enough for the few
		// posts these tests check.
		return ResponseParser.getInstance().parseNotices(api.getMyNotices("1"));
	}

	@Test
	public void aPostWithTwoAlbumPicturesAndOneFromTheCameraShowsInMyPosts() throws Exception {
		Host.photo("Camera", "a.jpg");
		Host.photo("Camera", "b.jpg");
		Host.photo("Camera", "c.jpg");
		Host.photo("WeiXin", "d.jpg");
		openMain();
		host.tap("layout_lBar");
		host.tap("tv_menu_my_posts");
		host.await(MyCirclePostsActivity.class);
		host.tap("layout_rBar");
		host.await(CreatPostsActivity.class);
		host.type("et_title", "春游");
		host.type("et_content", "今天去公园春游");
		host.item("gridview", 0);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.await(ImageBucketChooseActivity.class);
		host.tapText("Camera");
		host.await(ImageChooseActivity.class);
		host.item("gridview", 0);
		host.item("gridview", 2);
		// Rows 0 and 2 of the Camera folder are picked, and the button counts them against the
		// limit of nine.
		host.awaitText("完成(2/9)");
		host.tap("finish_btn");
		host.await(CreatPostsActivity.class);
		// With two pictures in the grid, cell 2 is the add cell, and the neutral choice asks the
		// camera.
		host.item("gridview", 2);
		host.answer(DialogInterface.BUTTON_NEUTRAL);
		Intent camera = host.outside.get(host.outside.size() - 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		host.answerWithPicture(camera);
		host.tap("layout_rBar");
		host.awaitText("帖子发布成功");
		host.await(MyCirclePostsActivity.class);
		host.awaitText("春游");
		// Two pictures from the album and one from the camera reach the server as three pictures.
		assertEquals(3, myPosts().get(0).getPictures().size());
	}

	// a post of the teacher's, as the composer sends one: its pictures first, then the post
	private void post(String title, int pictures) throws Exception {
		// The clock plus the running count keeps times unique: two posts in the same millisecond
		// get now+0 and now+1.
		String time = String.valueOf(System.currentTimeMillis() + posts++);
		long uid = App.teacher.getUserId();
		for (int i = 1; i <= pictures; i++) {
			File file = Host.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), time + "-" + i + ".jpg"));
			// Each picture is stored under uid/time/i.jpg, and the same time is then passed to
			// createNotice, so the post and its pictures share that time.
			FileUploader.getInstance().uploadFile("" + uid, "demo-bucket", "https://203.0.113.10/oss/front/getSTS.action?type=1",
					null, file.getPath(), uid + "/" + time + "/" + i + ".jpg");
		}
		api.createNotice("", "", "", "4", title, "今天去公园春游", time);
	}

	@Test
	public void aRecycledPostRowWithoutAnAvatarShowsTheDefaultOne() {
		String icon = "http://" + backend.address() + "/ref/article-1002.png";
		CircleAdapter adapter = new CircleAdapter(host.start(MyCirclePostsActivity.class));
		adapter.setNotices(Arrays.asList(
				new Notice(JsonParser.parseString("{icon:'" + icon + "',timestamp:'1700000000000'}").getAsJsonObject()),
				new Notice(JsonParser.parseString("{icon:'',timestamp:'1700000000000'}").getAsJsonObject())));
		View row = adapter.getView(0, null, null);
		ImageView avatar = (ImageView) row.findViewById(R.id.iv_icon);
		Drawable loading = avatar.getDrawable();
		// Row 0 loads its avatar from the icon URL. Once its drawable is no longer the loading
		// one, the avatar has arrived.
		await("the avatar", () -> avatar.getDrawable() != loading);
		Drawable shown = avatar.getDrawable();
		adapter.getView(1, row, null);
		// Row 1 has an empty icon, so rebinding the same row view must replace the avatar instead
		// of keeping row 0's.
		assertNotSame(shown, avatar.getDrawable());
	}

	@Test
	public void aRecycledPictureCellShowsThePictureItWasGivenLast() {
		File first = Host.photo("Camera", "a.jpg"), second = Host.photo("Camera", "b.jpg");
		ImageLoader loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
		ImageView other = new ImageView(RuntimeEnvironment.getApplication());
		ImageView cell = new ImageView(RuntimeEnvironment.getApplication());
		// Loading the second picture into another view first puts it in memory, so the later
		// request for it can be served at once.
		loader.displayImage(other, null, second.getPath());
		await("the second picture read", () -> other.getDrawable() != null);
		loader.displayImage(cell, null, first.getPath()); // read on its own thread
		loader.displayImage(cell, null, second.getPath()); // the cell recycled: from memory at once
		host.settle(500); // the first comes back meanwhile
		// The tag names the last path asked for, so the first picture arriving late must not take
		// the cell over.
		assertEquals(second.getPath(), cell.getTag());
	}

	@Test
	public void myPostsDetailShowsItsPicturesAndDeletesIt() throws Exception {
		post("春游", 2);
		host.start(MyCirclePostsActivity.class);
		host.awaitText("春游");
		host.tapText("春游");
		host.await(CirlePostsDetailActivity.class);
		host.awaitText("今天去公园春游");
		// the second picture, after the first and its spacer
		((ViewGroup) host.view("layout_detail")).getChildAt(2).performClick();
		Intent pager = host.await(ImagePagerActivity.class).getIntent();
		// Index 1 is the tapped second picture, and the pager's URL for it is the second picture's
		// big-picture URL.
		assertEquals(1, pager.getIntExtra("image_index", 0));
		assertEquals(myPosts().get(0).getPictures().get(1).getBigPic(), pager.getStringArrayExtra("image_urls")[1]);
		host.back();
		host.tap("layout_rBar");
		host.await(MyCirclePostsActivity.class);
		host.settle(500);
		assertFalse(host.screen().contains("春游"));
		assertTrue(myPosts().isEmpty());
	}

	@Test
	public void myPostsComeTenAPage() throws Exception {
		for (char c = 'A'; c <= 'L'; c++) {
			post("帖子" + c, 0);
		}
		host.start(MyCirclePostsActivity.class);
		// With twelve posts, A to L, the newest come first: the first page of ten ends at C, so B
		// is not shown yet.
		host.awaitText("帖子C");
		assertFalse(host.screen().contains("帖子B"));
		host.pull("listView", true);
		host.awaitText("帖子A");
		host.pull("listView", true);
		// A second pull finds nothing beyond A and says so. Pulling the other way reloads only the
		// first page, so L is back and B is gone.
		host.awaitText("没有更多数据");
		host.pull("listView", false);
		host.settle(500);
		assertTrue(host.screen().contains("帖子L") && !host.screen().contains("帖子B"));
	}

	@Test
	public void zoomDropsAPickedPictureAndTheAlbumOffersTheSlotsLeft() {
		for (int i = 1; i <= 11; i++) {
			Host.photo("Camera", i + ".jpg");
		}
		host.start(CreatPostsActivity.class);
		host.item("gridview", 0);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.tapText("Camera");
		for (int i = 0; i < 3; i++) {
			host.item("gridview", i);
		}
		host.tap("finish_btn");
		host.await(CreatPostsActivity.class);
		host.item("gridview", 1);
		host.await(ImageZoomActivity.class);
		host.tap("photo_bt_del");
		host.tap("photo_bt_exit");
		host.await(CreatPostsActivity.class);
		// Deleting one of three pictures leaves two, and the grid shows those two plus the add
		// cell.
		assertEquals(2, AppState.listItems.size());
		assertEquals(3, ((GridView) host.view("gridview")).getAdapter().getCount());
		host.item("gridview", 2);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.tapText("Camera");
		// The album offers the limit of nine minus the two kept, shown as 0/7. Of the eight cells
		// tapped next, the eighth is refused with the limit message, and the count stays at 7/7.
		host.awaitText("完成(0/7)");
		for (int i = 3; i < 11; i++) {
			host.item("gridview", i);
		}
		host.awaitText("最多选择7张图片");
		host.awaitText("完成(7/7)");
	}

	@Test
	public void aPostIsRefusedForItsTitleItsContentOrAFailedUpload() throws Exception {
		Host.photo("Camera", "a.jpg");
		host.start(CreatPostsActivity.class);
		host.type("et_title", "春");
		host.type("et_content", "今天去公园");
		host.tap("layout_rBar");
		// A one-character title fails the 2 to 20 range.
		host.awaitText("标题长度有误:2-20位");
		host.type("et_title", "春游");
		host.type("et_content", " 春游 ");
		host.tap("layout_rBar");
		// The content has four characters counting its spaces, yet it is refused, so it is trimmed
		// to two before the 4 to 1000 check.
		host.awaitText("内容长度有误:4-1000位");
		host.type("et_content", "今天去公园");
		host.item("gridview", 0);
		host.answer(DialogInterface.BUTTON_POSITIVE);
		host.tapText("Camera");
		host.item("gridview", 0);
		host.tap("finish_btn");
		host.await(CreatPostsActivity.class);
		// the picture is gone from the device before it is sent
		new File(AppState.listItems.get(0).imagePath).delete();
		host.tap("layout_rBar");
		host.awaitText("图片上传失败,请稍后再试.");
		assertTrue(myPosts().isEmpty());
	}

	@Test
	public void aParentingCategoryShowsItsUnreadCountAndOpensItsArticles() {
		// The unread table is emptied so that only the record saved next counts; its 3 is the
		// number the dot shows.
		DBHelper.getInstance().getDb().delete("jpush_msg", null, null);
		JPushMsgDao.getInstance().save(new JPushMsg(2, 15, System.currentTimeMillis(), 3));
		openMain();
		host.tap("tab_edu_circle");
		host.awaitText("情绪与沟通");
		assertEquals("3", ((TextView) host.view("dot_unread")).getText().toString());
		host.tapText("情绪与沟通");
		host.await(EduCircleMsgListActivity.class);
		host.awaitText("孩子发脾气时家长怎么做");
		// Opening the category's list brings its unread count to zero.
		assertEquals(0, JPushMsgDao.getInstance().getEduCirleJPushCount(2));
		host.pull("listView", true);
		host.awaitText("没有更多数据");
		host.tapText("孩子发脾气时家长怎么做");
		WebView page = (WebView) host.await(EduCircleDetailActivity.class).findViewById(R.id.webView);
		assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/ref/article-2001.html"));
	}

	@Test
	public void theClassAlbumComesTenDaysAPage() throws Exception {
		long id = classId(0);
		Calendar day = Calendar.getInstance();
		day.set(2015, Calendar.JUNE, 1, 12, 0, 0);
		// This makes one picture post per day for eleven days, each at noon, and each picture's
		// key carries the class id and the post's time.
		for (int i = 1; i <= 11; i++, day.add(Calendar.DATE, 1)) {
			String time = String.valueOf(day.getTimeInMillis());
			File file = Host.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".jpg"));
			// as the class album's composer sends them
			FileUploader.getInstance().uploadFile("" + App.teacher.getUserId(), "demo-bucket",
					"https://203.0.113.10/oss/front/getSTS.action?type=1", null, file.getPath(),
					"classpic/" + id + "/" + time + "/1.jpg");
			api.createNotice("" + id, "", "", "10", "", "", time);
		}
		host.start(BabyGalleryActivity.class);
		// A page holds ten days, newest first, so the first day appears only after pulling for
		// more.
		host.awaitText("2015.06.02");
		assertFalse(host.screen().contains("2015.06.01"));
		host.pull("pullFresh_listView", true);
		host.awaitText("2015.06.01");
		host.tapIn("gridview", 0, "iv_pic");
		String[] urls = host.await(ImagePagerActivity.class).getIntent().getStringArrayExtra("image_urls");
		// The first picture's URL must lie under this class's album keys.
		assertTrue(urls[0], urls[0].contains("classpic/" + id + "/"));
	}
}
