package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.service.ResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens every screen of the login, registration, profile, notice and setting area with the extras
 * its starter puts, collecting what fails. Screens are named, not imported, so that one which
 * does not compile yet fails here instead of the whole test build.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenBTest {

	private static final String PKG = "com.ixnolia.yxt.teacher.activity.";

	@Test
	public void everyScreenOpens() {
		// no server: loads fail fast
		System.setProperty("yxt.server", "127.0.0.1:9");
		// the session as LoginTask fills it: a teacher of one kindergarten with one class
		App.teacherManager = ResponseParser.getInstance().parseTeacher(new ApiResponse("{status:1,msg:'',data:"
				+ "{userId:7,userName:'王老师',phoneNum:13800000000,icon:'',kinderId:'3',kinderCode:'K3',"
				+ "kinderName:'阳光幼儿园',classList:[{classId:11,className:'大一班',classCode:'C11',total:'20'}]}}"));

		Context app = RuntimeEnvironment.getApplication();
		List<Intent> intents = new ArrayList<Intent>();
		// the launcher; StartPageActivity opens the login screen, which opens registration and
		// the forgotten password's second step
		intents.add(screen(app, "StartPageActivity").setAction(Intent.ACTION_MAIN));
		intents.add(screen(app, "LoginActivity"));
		intents.add(screen(app, "RegisterActivity"));
		intents.add(screen(app, "ParentsDataActivity"));
		intents.add(screen(app, "RegisterClauseActivity"));
		intents.add(screen(app, "SetPwdByCaptchaActivity").putExtra("phone", "13800000000"));
		// the profile and its editors
		intents.add(screen(app, "PersonalInfoActivity"));
		intents.add(screen(app, "NameEditActivity").putExtra("name", App.teacherManager.getUserName()));
		intents.add(screen(app, "ModifyPhoneActivity"));
		intents.add(screen(app, "ModifyPwdActivity"));
		intents.add(screen(app, "MyKinderActivity"));
		intents.add(screen(app, "MyClassActivity"));
		intents.add(screen(app, "SettingActivity"));
		intents.add(screen(app, "TeacherCourseActivity"));
		// the message tab's lists: class notices (with the edit button), course and system notices
		intents.add(notices(app, "3", "班级通知"));
		intents.add(notices(app, "11", "课程通知"));
		intents.add(notices(app, "12", "系统通知"));
		// NoticeItemClickListener
		Bundle bundle = new Bundle();
		bundle.putSerializable("notice", new Notice(JsonParser.parseString("{noticeId:'5',uid:'7',type:'3',"
				+ "title:'春游',content:'明天去公园春游',timestamp:'1700000000000',userName:'王老师',"
				+ "picurl:[{bigPic:'http://127.0.0.1:9/b.jpg',smallPic:'http://127.0.0.1:9/s.jpg'}]}").getAsJsonObject()));
		intents.add(screen(app, "NoticeDetailActivity").putExtras(bundle));
		// GardenIntroduceActivity.openEditIntro
		intents.add(screen(app, "ModifyKinderInfoActivity").putExtra("content", "本园简介").putExtra("noticeType", "6"));

		List<String> failures = new ArrayList<String>();
		for (Intent intent : intents) {
			try {
				Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				Robolectric.buildActivity(screen, intent).setup();
				ShadowLooper.idleMainLooper();
			} catch (Throwable t) {
				failures.add(intent.getComponent().getShortClassName() + ": " + t);
			}
		}
		assertTrue(failures.toString(), failures.isEmpty());
	}

	private static Intent screen(Context app, String name) {
		return new Intent().setClassName(app, PKG + name);
	}

	private static Intent notices(Context app, String type, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("noticeType", type);
		bundle.putString("title", title);
		return screen(app, "NoticeListActivity").putExtras(bundle);
	}
}
