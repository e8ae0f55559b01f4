package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.ParentProfile;
import com.ixnolia.yxt.teacher.service.ResponseParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Opens each screen of area A with the intent its starter builds. Screens are named rather than
 * imported, so a screen still out of the build fails here instead of stopping the test build.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenATest {

	static {
		// loads fail fast instead of reaching the first commit's server
		System.setProperty("yxt.server", "127.0.0.1:9");
	}

	private final StringBuilder failures = new StringBuilder();

	private Intent intent(String screen) {
		return new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.ixnolia.yxt.teacher.activity." + screen);
	}

	private void open(Intent intent) {
		try {
			Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
			ShadowLooper.idleMainLooper();
		} catch (Throwable e) {
			StringWriter trace = new StringWriter();
			e.printStackTrace(new PrintWriter(trace));
			failures.append(intent.getComponent().getShortClassName()).append(' ').append(intent.getExtras())
					.append(": ").append(trace.toString().split("\n\tat org.robolectric")[0]).append("\n\n");
		}
	}

	@After
	public void logOut() {
		App.teacherManager = new ParentProfile("3");
	}

	@Test
	public void everyScreenOfAreaAOpens() {
		// a teacher of one kindergarten with one class, as the login leaves App.teacherManager
		App.teacherManager = ResponseParser.getInstance().parseTeacher(new ApiResponse("{\"status\":1,\"data\":{"
				+ "\"userId\":7,\"userName\":\"王老师\",\"phoneNum\":13800000000,\"kinderId\":\"3\",\"kinderCode\":\"k3\","
				+ "\"kinderName\":\"阳光幼儿园\",\"classList\":[{\"classId\":5,\"className\":\"大一班\",\"classCode\":\"c5\",\"total\":\"20\"}]}}"));
		long teacherId = App.teacherManager.getUserId();
		int pushFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;

		open(intent("AboutUsActivity"));
		open(intent("BabyGalleryActivity").setFlags(pushFlags));
		open(intent("ChildWorksShowActivity"));
		open(intent("ClassDetailActivity"));
		open(intent("ClassNoticeReadRecordActivity").putExtra("readBabyIdList", new ArrayList<String>(Arrays.asList("11", "12"))));
		open(intent("ClassSelectActivity"));
		open(intent("CreatClassActiity"));
		open(intent("CreatNoticeActivity").putExtra("noticeType", "3").putExtra("title", "班级通知"));
		open(intent("FeedbackActivity"));
		open(intent("FillInCaptchaActivity").putExtra("type", RuntimeEnvironment.getApplication().getString(R.string.register)));
		open(intent("FillInCaptchaActivity").putExtra("type", RuntimeEnvironment.getApplication().getString(R.string.modify_phone))
				.putExtra("phone", "13900000000"));
		open(intent("ForgetPwdActivity").putExtra("phone", "13800000000"));
		open(intent("GardenIntroduceActivity").setFlags(pushFlags));
		open(intent("HelpActivity"));
		open(intent("InputGardenDataActivity"));
		open(intent("InputKinderCodeActivity"));
		open(intent("JoinAbleClassesActivity"));
		open(intent("JoinClassActivity"));
		open(intent("JoinClassActivity").putExtra("teacherIdJoinClass", teacherId));
		open(intent("JoinClassActivity").putExtra("teacherIdJoinKinder", teacherId));
		open(intent("KinderAddrActivity"));
		assertTrue(failures.toString(), failures.length() == 0);
	}
}
