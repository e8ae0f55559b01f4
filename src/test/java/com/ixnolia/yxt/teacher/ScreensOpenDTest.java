package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opens the main screen (each of its four tabs), the member screen, the guide and the teacher's
 * posts with the extras their starters put, collecting what fails. Screens are named, not imported, so that one which
 * does not compile yet fails here instead of the whole test build.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenDTest {

	private static final String PKG = "com.ixnolia.yxt.teacher.activity.";

	@Test
	public void everyScreenOpens() {
		// no server: loads fail fast
		System.setProperty("yxt.server", "127.0.0.1:9");
		// the session as LoginTask fills it: a teacher of one kindergarten with one class
		App.teacherManager = ResponseParser.getInstance().parseTeacher(new ApiResponse("{status:1,msg:'',data:"
				+ "{userId:7,userName:'王老师',phoneNum:13800000000,icon:'',kinderId:'3',kinderCode:'K3',"
				+ "kinderName:'阳光幼儿园',classList:[{classId:11,className:'大一班',classCode:'C11',total:'20'}]}}"));
		AppState.pendingCount = 0;

		Context app = RuntimeEnvironment.getApplication();
		List<String> failures = new ArrayList<String>();
		// LoginActivity starts the main screen without extras; a tap on each tab shows its fragment
		try {
			FragmentActivity main = (FragmentActivity) open(screen(app, "MainActivity"));
			int[] indicators = new int[] { R.id.tab_activities, R.id.tab_message, R.id.tab_resource, R.id.tab_edu_circle };
			String[] tabs = new String[] { "activities", "message", "resource", "eduCircle" };
			for (int i = 0; i < tabs.length; i++) {
				main.findViewById(indicators[i]).performClick();
				ShadowLooper.idleMainLooper();
				if (!main.getSupportFragmentManager().findFragmentByTag(tabs[i]).getView().isShown()) {
					failures.add("MainActivity: tab " + tabs[i] + " not shown");
				}
			}
		} catch (Throwable t) {
			failures.add("MainActivity: " + t);
		}
		// MemberClickListener starts the member screen, StartPageActivity the guide, the side menu the
		// teacher's posts, all without extras
		for (Intent intent : new Intent[] { screen(app, "MemberActivity"), screen(app, "GuideFragmentActivity"),
				screen(app, "babycircle.MyCirclePostsActivity") }) {
			try {
				open(intent);
			} catch (Throwable t) {
				failures.add(intent.getComponent().getShortClassName() + ": " + t);
			}
		}
		assertTrue(failures.toString(), failures.isEmpty());
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// past the lists' delayed first refresh
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return activity;
	}

	private static Intent screen(Context app, String name) {
		return new Intent().setClassName(app, PKG + name);
	}
}
