/*
 * Drives the login screen as a user would, against the test backend, and checks what a login
 * stores and what a logout removes. The static teacher() and logIn() helpers are shared with
 * MainScreenTest and PushTest. teacher() registers a fresh phone each time so tests never collide,
 * and logIn() hands back the main screen once its update prompt is declined. After each test the
 * global teacher, the app state and the first-login flag are reset, so a login stored by one test
 * cannot drive another test's start.
 */
package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.ixnolia.yxt.teacher.activity.LoginActivity;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.activity.SettingActivity;
import com.ixnolia.yxt.teacher.activity.StartPageActivity;
import com.ixnolia.yxt.teacher.model.ParentProfile;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.service.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log in, the next start's automatic login, log out; the teachers for the other job tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * A teacher registered on the stand-in with a kindergarten (code "K" + phone), password
	 * secret1, and if asked a class (code "C" + phone) with a notice in it. Returns the phone.
	 */
	static String teacher(boolean withClass) throws Exception {
		// The backend is started here because the other tests call this helper without starting it
		// themselves.
		TestBackend.start();
		String phone = TestBackend.newPhone();
		ApiClient api = ApiClient.getInstance();
		api.registerGarden(phone, "王老师", "secret1", "阳光幼儿园", "1", "1", "1", "1", "K" + phone);
		if (withClass) {
			// This login opens the session that createClass and createNotice need; it does not set
			// App.teacher.
			api.login(phone, "secret1", "3");
			// The new class's id comes from the first element of the response's data.
			long classId = api.createClass("K" + phone, "大一班", "C" + phone).getData().get(0).getAsJsonObject()
					.get("classId").getAsLong();
			api.createNotice("" + classId, "", "", "3", "春游", "明天去公园春游", "");
		}
		return phone;
	}

	/**
	 * Logs in on the login screen, as a user does, and answers the start's update reminder with
	 * later.
	 */
	static MainActivity logIn(Host host, String phone) {
		host.start(LoginActivity.class);
		host.type("et_cellphone", phone);
		host.type("et_password", "secret1");
		host.tap("btn_login");
		MainActivity main = host.await(MainActivity.class);
		host.awaitText("发现新版本");
		host.answer(DialogInterface.BUTTON_NEGATIVE);
		host.readToasts();
		return main;
	}

	@After
	public void signOut() {
		App.teacher = new ParentProfile("3");
		AppState.reset();
		LoginInfoStore.getInstance().setFirstLogin(true);
	}

	@Test
	public void registeredTeacherLogsInAndTheLoginIsStored() throws Exception {
		String phone = teacher(false);
		logIn(new Host(), phone);
		// Both the in-memory teacher and the stored login hold the phone, parsed from the string
		// it was registered with. The stored password and the cleared first-login flag are what
		// the next start's automatic login reads.
		assertEquals(Long.parseLong(phone), App.teacher.getPhoneNum());
		assertEquals("王老师", App.teacher.getUserName());
		assertEquals(Long.parseLong(phone), LoginInfoStore.getInstance().getLoginUser().getPhoneNum());
		assertEquals("secret1", LoginInfoStore.getInstance().getLoginUser().getPassword());
		assertFalse(LoginInfoStore.getInstance().isFirstLogin());
	}

	@Test
	public void refusalsSendNothingAndAWrongPasswordShowsTheServersMessage() throws Exception {
		String phone = teacher(false);
		Host host = new Host();
		host.start(LoginActivity.class);
		// Three refusals come in turn: no phone, then a seven-digit phone that fails the format
		// check, then an empty password. Each one is caught on the screen.
		host.type("et_password", "secret1");
		host.tap("btn_login");
		host.awaitText("请输入手机号");
		host.type("et_cellphone", "1390000");
		host.tap("btn_login");
		host.awaitText("请输入正确的手机号");
		host.type("et_cellphone", phone);
		host.type("et_password", "");
		host.tap("btn_login");
		host.awaitText("请输入密码");
		// no request went out: the loading dialog of a login never showed
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(((ContextWrapper) dialog.getContext()).getBaseContext() == host.top());
		}

		host.type("et_password", "secret2");
		host.tap("btn_login");
		// The wrong password does reach the server, and the server's message is shown. The screen
		// stays, nothing is stored, and the first-login flag is still set.
		host.awaitText("手机号或密码错误");
		assertTrue(host.top() instanceof LoginActivity);
		assertTrue(LoginInfoStore.getInstance().isFirstLogin());
	}

	@Test
	public void theNextStartLogsInWithTheStoredPhoneAndPassword() throws Exception {
		String phone = teacher(false);
		Host first = new Host();
		logIn(first, phone);
		// Finishing every screen and blanking the teacher leaves only the stored login, as after a
		// restart. The first-run flag is cleared so the start page skips its guide.
		first.finishAll();
		// a new process, past its first run's guide
		App.teacher = new ParentProfile("3");
		LoginInfoStore.getInstance().setFirstRun(false);

		Host next = new Host();
		next.start(StartPageActivity.class);
		// Reaching the main screen with the stored phone shows that the start page logged in on
		// its own.
		next.await(MainActivity.class);
		assertEquals(Long.parseLong(phone), App.teacher.getPhoneNum());
	}

	@Test
	public void logOutEndsTheSessionAndTheNextStartWaitsOnTheLoginScreen() throws Exception {
		Host host = new Host();
		logIn(host, teacher(false));
		host.tap("layout_lBar");
		host.tap("tv_menu_setting");
		host.await(SettingActivity.class);
		// Answers the dialog shown on the settings screen with its negative button before the
		// logout button is tapped.
		host.answer(DialogInterface.BUTTON_NEGATIVE);
		host.tap("btn_logout");
		host.await(LoginActivity.class);
		assertTrue(LoginInfoStore.getInstance().isFirstLogin());
		// A profile request after logout gets the server's log-in-first message, so the session
		// ended on the server as well.
		assertEquals("请先登录", ApiClient.getInstance().getUserInfo().getMsg());

		host.finishAll();
		Host next = new Host();
		next.start(LoginActivity.class);
		// A second of settling gives any automatic login time to move on. The login screen still
		// on top shows that the cleared flag kept it from trying.
		next.settle(1000);
		assertTrue(next.top() instanceof LoginActivity);
	}
}
