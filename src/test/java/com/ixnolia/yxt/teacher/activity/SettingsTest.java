/*
 * Exercises the settings and profile screens for a principal of a fresh kindergarten. The
 * principal is registered and logged in through ApiClient before each test, so every test starts
 * on its own account and phone. Pictures arrive through host answers to camera intents, and
 * intents the app sends elsewhere are read from host.outside; takePhoto and outside wrap these.
 */
package com.ixnolia.yxt.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.JobTest;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.AppUpdateInfo;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.service.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * Settings, profile, kindergarten intro, feedback and update, as a principal logged in on the
 * stand-in uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends JobTest {

	/** A principal of a new kindergarten, logged in as LoginTask does it. */
	@Before
	public void logIn() throws Exception {
		// Each test begins with an empty update record instead of one left by an earlier test.
		App.setUpdateInfo(new AppUpdateInfo());
		// phone is the inherited field; the kindergarten code awaited later is K plus this phone.
		phone = TestBackend.newPhone();
		ApiClient.getInstance().registerGarden(phone, "李园长", "secret1", "海滨幼儿园", "370000", "370200", "370202",
				"370202001", "K" + phone);
		App.teacher = ResponseParser.getInstance().parseTeacher(ApiClient.getInstance().login(phone, "secret1", "3"));
		App.teacher.setPhoneNum(Long.parseLong(phone));
	}

	@Test
	public void pushSwitchIsStoredAndTheNextStartFollowsIt() {
		host.start(SettingActivity.class);
		host.tap("layout_switch");
		// Turning the switch off both stores the choice and stops push at once. The restarts then
		// check that the stored choice is what the next start applies.
		assertFalse(LoginInfoStore.getInstance().isNeedJpush());
		assertTrue(JPushInterface.isPushStopped(App.context));
		restartOnSettings();
		assertFalse(((CheckBox) host.view("checkbox")).isChecked());
		assertTrue(JPushInterface.isPushStopped(App.context));

		host.tap("layout_switch");
		restartOnSettings();
		assertTrue(((CheckBox) host.view("checkbox")).isChecked());
		assertFalse(JPushInterface.isPushStopped(App.context));
	}

	@Test
	public void newerVersionIsOfferedAndItsPackageDownloaded() throws Exception {
		host.start(SettingActivity.class);
		host.tap("layout_version");
		host.awaitText("版本信息: 1.1.0\n发布时间: 2015-06-15");
		host.awaitText("优化图片上传；新增班级相册。");
		host.answer(DialogInterface.BUTTON_POSITIVE); // 立即更新
		host.awaitText("JYTUpgrade.apk");
		// The install request is the first intent sent outside. Its file must match the size
		// announced in the update info and open as a zip holding README.txt, which shows that the
		// whole package arrived.
		Intent install = host.outside.get(0);
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(App.getUpdateInfo().getSize(), apk.length());
		try (ZipFile zip = new ZipFile(apk)) {
			assertNotNull(zip.getEntry("README.txt"));
		}
	}

	@Test
	public void newerVersionIsFoundInEachPart() {
		AppUpdateInfo info = new AppUpdateInfo();
		// The arguments read as current, then offered. A later part decides once the earlier parts
		// are equal, a trailing .0 is not newer, and 2.0 beats 1.9.9 even though it has fewer
		// parts.
		assertTrue(info.isNewerVersion("1.9", "2.0"));
		assertTrue(info.isNewerVersion("1.2", "1.3"));
		assertTrue(info.isNewerVersion("1.2.3", "1.2.4"));
		assertFalse(info.isNewerVersion("1.3", "1.2"));
		assertFalse(info.isNewerVersion("1.2", "1.2.0"));
		assertFalse(info.isNewerVersion("2.0", "1.9.9"));
	}

	@Test
	public void aboutUsOpensTheWebsite() {
		host.start(SettingActivity.class);
		host.tap("layout_about");
		host.tap("btn_website");
		Intent site = host.outside.get(0);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.website_url), site.getDataString());
	}

	@Test
	public void coursePageKeepsItsLinksInside() {
		host.start(TeacherCourseActivity.class);
		WebView web = (WebView) host.view("webView");
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://www.microclass.example", shadow.getLastLoadedUrl());
		// Returning true, with the page loaded into the same view, keeps links inside the app;
		// nothing is sent outside.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.microclass.example/1"));
		assertEquals("http://www.microclass.example/1", shadow.getLastLoadedUrl());
		assertTrue(host.outside.isEmpty());
	}

	@Test
	public void feedbackWithAPictureIsSentAndEmptyTextRefused() throws Exception {
		host.start(SettingActivity.class);
		host.tap("layout_feedback");
		host.tap("btn_submit");
		host.awaitText("请输入反馈内容");
		host.type("et_feedback", "希望能下载班级相册");
		takePhoto("gridview", true);
		host.tap("btn_submit");
		host.await(SettingActivity.class);
		host.awaitText("意见反馈成功");
		// The feedback is read back through the kindergarten's notice list to check the stored
		// text and that it has exactly one picture URL.
		ApiResponse sent = ApiClient.getInstance().listNotices("", App.teacher.getKinderId(), "5", "1");
		JsonObject feedback = sent.getData().get(0).getAsJsonObject();
		assertEquals("希望能下载班级相册", feedback.get("content").getAsString());
		assertEquals(1, feedback.getAsJsonArray("picurl").size());
	}

	@Test
	public void personalInfoTakesANewAvatarAndNameAndShowsTheKindergarten() {
		host.start(PersonalInfoActivity.class);
		host.tap("layout_icon");
		host.tap("layout_photograph");
		host.answerWithPicture(outside(MediaStore.ACTION_IMAGE_CAPTURE));
		host.answerWithPicture(outside("com.android.camera.action.CROP"));
		// The icon changes only after the upload, so it is polled for up to 50 settles of 100 ms,
		// about five seconds.
		for (int i = 0; i < 50 && !App.teacher.getIcon().endsWith("/icon.jpg"); i++) {
			host.settle(100);
		}
		assertTrue(App.teacher.getIcon(), App.teacher.getIcon().endsWith("/icon.jpg"));

		host.tap("layout_name");
		host.type("et_name", "张园长");
		host.tap("layout_rBar"); // 完成
		host.await(PersonalInfoActivity.class);
		assertEquals("张园长", ((TextView) host.view("tv_name")).getText().toString());
		host.tap("layout_garden");
		host.awaitText("海滨幼儿园");
		host.awaitText("K" + phone);
	}

	@Test
	public void kindergartenIntroShowsAnEditedSectionWithItsPicture() {
		host.start(GardenIntroduceActivity.class);
		View features = host.view("kinderShowView_mien");
		features.findViewById(R.id.tv_kinder_show_edit).performClick();
		host.await(ModifyKinderInfoActivity.class);
		host.awaitText("修改幼儿园信息");
		host.type("et_content", "双语教学，每天两小时户外活动");
		takePhoto("gridView", true);
		host.tap("layout_rBar"); // 发布
		host.await(GardenIntroduceActivity.class);
		host.awaitText("双语教学，每天两小时户外活动");
		// features was found before editing, so this count checks that the returning screen
		// refreshed that same section's grid to one picture.
		assertEquals(1, ((AdapterView<?>) features.findViewById(R.id.gv_kinder_show_pics)).getAdapter().getCount());
	}

	@Test
	public void introEditorSaysWhenAPictureFailsToUpload() {
		host.start(ModifyKinderInfoActivity.class, new Intent(App.context, ModifyKinderInfoActivity.class)
				.putExtra("content", "").putExtra("noticeType", "7"));
		host.type("et_content", "双语教学");
		takePhoto("gridView", false); // the camera kept no file
		host.tap("layout_rBar");
		host.awaitText("图片上传失败,请稍后再试.");
		assertTrue(host.top() instanceof ModifyKinderInfoActivity);
	}

	/** The grid's add cell, the picker's 拍照, and the camera's answer. */
	private void takePhoto(String grid, boolean saved) {
		// The add cell is the grid's last cell, at count minus one. The neutral button of the
		// picker that opens is the camera choice.
		host.item(grid, ((AdapterView<?>) host.view(grid)).getAdapter().getCount() - 1);
		host.answer(DialogInterface.BUTTON_NEUTRAL);
		Intent camera = outside(MediaStore.ACTION_IMAGE_CAPTURE);
		if (saved) {
			host.answerWithPicture(camera);
		} else {
			// RESULT_OK is sent with no data and no picture written, so the picked path has no
			// file to upload.
			host.result(camera, Activity.RESULT_OK, null);
		}
	}

	private Intent outside(String action) {
		// The search runs newest first, so the latest request with that action wins. The error
		// lists every intent sent, so a failure shows what was asked instead.
		for (int i = host.outside.size() - 1; i >= 0; i--) {
			if (action.equals(host.outside.get(i).getAction())) {
				return host.outside.get(i);
			}
		}
		throw new AssertionError(action + " not asked for: " + host.outside);
	}

	/** The app starts again, as App.onCreate runs on a new start, and opens the settings. */
	private void restartOnSettings() {
		host.restart(SettingActivity.class, new Intent(App.context, SettingActivity.class));
	}
}
