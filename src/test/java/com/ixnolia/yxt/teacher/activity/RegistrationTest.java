/*
 * Drives the registration, password and phone screens end to end against the test backend, using
 * the host and backend inherited from JobTest. Views are named by id, SMS codes are read from the
 * backend for the phone they were sent to, and each test takes a new phone so accounts never
 * collide. The helpers at the end chain the screens that several tests share. registered and
 * loggedIn create accounts through ApiClient directly, so a test can begin past registration.
 */
package com.ixnolia.yxt.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.JobTest;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.service.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Registration and passwords: a teacher and a kindergarten register from the login screen and are
 * logged in; a forgotten password is reset by SMS code; a changed password or phone logs in on the
 * next start.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends JobTest {

	@Test
	public void teacherRegistersWithAnAvatarAndIsLoggedIn() {
		String phone = TestBackend.newPhone();
		host.start(LoginActivity.class);
		host.tap("btn_register");
		enterCode(phone);
		pickAvatar();
		host.tap("tv_register_clause");
		host.await(RegisterClauseActivity.class);
		host.back();
		fillTeacherData("secret1", "secret1", "王老师");
		host.await(JoinClassActivity.class);
		host.tap("layout_rBar"); // 跳过: no kindergarten code
		host.await(MainActivity.class);
		assertEquals("王老师", App.teacher.getUserName());
		// The avatar picked during registration is stored under a path ending in /icon.jpg. The
		// assertion's message shows the actual value when the check fails.
		assertTrue(App.teacher.getIcon(), App.teacher.getIcon().endsWith("/icon.jpg"));
	}

	@Test
	public void registrationRefusesATakenPhoneAWrongCodeAndDifferingPasswords() throws Exception {
		host.start(LoginActivity.class);
		host.tap("btn_register");
		host.type("et_phone", registered("secret1"));
		host.tap("btn_get_captcha");
		host.awaitText("该手机号已注册");

		String phone = TestBackend.newPhone();
		host.type("et_phone", phone);
		host.tap("btn_get_captcha");
		host.await(FillInCaptchaActivity.class);
		// This picks whichever of the two fixed codes differs from the one sent, so the typed code
		// is surely wrong: if 000000 was sent, 111111 is typed.
		host.type("et_captcha", "000000".equals(backend.smsCode(phone)) ? "111111" : "000000");
		host.tap("btn_submit");
		host.awaitText("验证码错误");

		host.type("et_captcha", backend.smsCode(phone));
		host.tap("btn_submit");
		host.await(ParentsDataActivity.class);
		fillTeacherData("secret1", "secret2", "王老师");
		host.awaitText("两次输入的密码不一致");
		assertTrue(host.top() instanceof ParentsDataActivity);
	}

	@Test
	public void codeScreenCountsDownThenResendsANewCode() throws Exception {
		String phone = TestBackend.newPhone();
		host.start(LoginActivity.class);
		host.tap("btn_register");
		host.type("et_phone", phone);
		host.tap("btn_get_captcha");
		FillInCaptchaActivity screen = host.await(FillInCaptchaActivity.class);
		host.awaitText("59秒后可重新获取");
		String first = backend.smsCode(phone);

		// Setting the field to zero skips the minute of waiting. The screen then offers a resend,
		// and the resent code must differ from the first.
		screen.countDown = 0; // a minute on
		host.awaitText("重新获取验证码");
		host.tap("tv_captcha_resent_countDown");
		host.awaitText("59秒后可重新获取"); // counting again
		assertNotEquals(first, backend.smsCode(phone));
		host.type("et_captcha", backend.smsCode(phone));
		host.tap("btn_submit");
		host.await(ParentsDataActivity.class);
	}

	@Test
	public void kindergartenRegistersThroughItsAddressAndIsLoggedIn() {
		String phone = TestBackend.newPhone();
		host.start(LoginActivity.class);
		host.tap("tv_register_garden");
		host.tap("layout_province");
		host.await(KinderAddrActivity.class);
		String[][] levels = { { "山东省", "1" }, { "青岛市", "1" }, { "市北区", "0" }, { "香港中路街道", "0" } };
		// Each awaited name only shows that the level's list has loaded. The index picks the row,
		// which need not be that name, so the address awaited afterwards is built from the picked
		// rows.
		for (String[] level : levels) {
			host.awaitText(level[0]);
			host.item("listView", Integer.parseInt(level[1]));
		}
		host.await(InputGardenDataActivity.class);
		host.awaitText("山东省青岛市市南区八大关街道");
		host.type("et_kinderName", "海滨幼儿园");
		host.type("et_name", "李园长");
		host.type("et_phone", phone);
		host.tap("btn_get_captcha");
		host.await(RegisterActivity.class);
		enterCode(phone);
		fillTeacherData("secret1", "secret1", "李园长");
		host.await(InputKinderCodeActivity.class);
		host.awaitText("海滨幼儿园");
		// K plus the new phone gives a kindergarten code that no other account uses.
		host.type("et_kinderCode", "K" + phone);
		host.tap("layout_rBar"); // 完成
		host.await(MainActivity.class);
		assertEquals("海滨幼儿园", App.teacher.getKinderName());
		assertEquals("K" + phone, App.teacher.getKinderCode());
		assertEquals("李园长", App.teacher.getUserName());
	}

	@Test
	public void aPickWhoseNextLevelFailsToLoadIsMadeAgainAtItsOwnLevel() {
		KinderAddrActivity screen = (KinderAddrActivity) host.start(KinderAddrActivity.class);
		host.awaitText("山东省");
		// Online mode is restored in finally, so a failed wait cannot leave later tests without a
		// backend.
		TestBackend.offline(true);
		try {
			host.item("listView", 1); // 山东省: its cities don't come
			host.awaitText("toast: "); // what went wrong
		} finally {
			TestBackend.offline(false);
		}
		// After the failure the list is still on the first level. The full four-level pick
		// therefore works from the start and yields the same address as a clean run.
		String[][] levels = { { "山东省", "1" }, { "青岛市", "1" }, { "市北区", "0" }, { "香港中路街道", "0" } };
		for (String[] level : levels) {
			host.awaitText(level[0]);
			host.item("listView", Integer.parseInt(level[1]));
		}
		assertEquals("山东省青岛市市南区八大关街道", screen.kinderAddress);
	}

	@Test
	public void forgottenPasswordIsResetByCodeAndLogsIn() throws Exception {
		String phone = registered("secret1");
		host.start(LoginActivity.class);
		host.type("et_cellphone", phone);
		// The phone is typed only on the login screen, so the reset screens must carry it on to
		// where the code is requested.
		host.tap("tv_forgetPwd");
		host.await(ForgetPwdActivity.class);
		host.tap("btn_get_captcha");
		host.await(SetPwdByCaptchaActivity.class);
		host.type("et_captcha", backend.smsCode(phone));
		host.type("et_pwd", "secret2");
		host.tap("btn_sure");
		host.await(LoginActivity.class);
		host.type("et_cellphone", phone);
		host.type("et_password", "secret2");
		host.tap("btn_login");
		host.await(MainActivity.class);
	}

	@Test
	public void changedPasswordLogsInOnTheNextStart() throws Exception {
		String phone = loggedIn("secret1");
		host.start(PersonalInfoActivity.class);
		host.tap("layout_pwd");
		host.type("et_old_pwd", "secret1");
		host.type("et_new_pwd", "secret2");
		host.type("et_confirm_pwd", "secret2");
		host.tap("layout_rBar"); // 确定
		host.await(PersonalInfoActivity.class);
		// The restart logs in from what is stored, so this checks that the change left a working
		// login for the same phone.
		restart();
		assertEquals(phone, String.valueOf(App.teacher.getPhoneNum()));
	}

	@Test
	public void changedPhoneIsShownAndLogsInOnTheNextStart() throws Exception {
		loggedIn("secret1");
		String phone = TestBackend.newPhone();
		host.start(PersonalInfoActivity.class);
		host.tap("layout_phone");
		host.type("et_phone", phone);
		host.tap("btn_get_captcha");
		host.await(FillInCaptchaActivity.class);
		host.type("et_captcha", backend.smsCode(phone));
		host.tap("btn_submit");
		host.await(PersonalInfoActivity.class);
		assertEquals(phone, ((TextView) host.view("tv_phone")).getText().toString());
		restart();
		assertEquals(phone, String.valueOf(App.teacher.getPhoneNum()));
	}

	/** RegisterActivity on top: the phone, its SMS code, on to the teacher's data. */
	private void enterCode(String phone) {
		host.type("et_phone", phone);
		host.tap("btn_get_captcha");
		host.await(FillInCaptchaActivity.class);
		host.type("et_captcha", backend.smsCode(phone));
		host.tap("btn_submit");
		host.await(ParentsDataActivity.class);
	}

	/** The avatar, picked in the album and cropped: each app answers with its result. */
	private void pickAvatar() {
		host.tap("iv_icon");
		host.tap("layout_gallery");
		// The album's request is answered first; after that, the crop's request is the last one in
		// the list.
		host.answerWithPicture(host.outside.remove(host.outside.size() - 1)); // the album
		host.answerWithPicture(host.outside.remove(host.outside.size() - 1)); // the crop
	}

	/**
	 * Both the teacher flow and the kindergarten flow use this. Passing a different again makes
	 * the screen refuse the data.
	 */
	private void fillTeacherData(String password, String again, String name) {
		host.type("et_pwd", password);
		host.type("et_confirm_pwd", again);
		host.type("et_name", name);
		host.tap("layout_rBar"); // 下一步
	}

	/** A teacher on the stand-in; returns the phone. */
	private static String registered(String password) throws Exception {
		String phone = TestBackend.newPhone();
		// This registers straight through the API with no kindergarten and without touching any
		// screen.
		ApiClient.getInstance().registerTeacher("王老师", password, phone, "icon", "");
		return phone;
	}

	/** A teacher logged in as LoginTask does it; returns the phone. */
	private static String loggedIn(String password) throws Exception {
		String phone = registered(password);
		// The phone and password are set on the parsed teacher and also stored, so a restart can
		// log in without typing.
		ApiResponse login = ApiClient.getInstance().login(phone, password, "3");
		App.teacher = ResponseParser.getInstance().parseTeacher(login);
		App.teacher.setPhoneNum(Long.parseLong(phone));
		App.teacher.setPassword(password);
		LoginInfoStore.getInstance().saveLoginCredentials(App.teacher.getPhoneNum(), password);
		return phone;
	}

	/** The app starts again: the login screen logs in with what was stored. */
	private void restart() {
		host.restart(LoginActivity.class, new Intent(App.context, LoginActivity.class));
		host.await(MainActivity.class);
	}
}
