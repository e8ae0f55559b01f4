/*
 * Gives the class and notice tests a shared setup: one backend for the whole test class, a Host
 * that drives the screens, and teachers built through the app's ApiClient. teacher() or
 * colleague() registers someone and logs them in, which fills App.teacher. classId and classNotice
 * then read the kindergarten and classes from that profile, so they need a login first. After each
 * test the screens are finished, the session is ended and the app's global state is reset, so no
 * teacher or screen carries into the next test.
 */
package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.model.ParentProfile;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.service.TestBackend;

import backend.Backend;

import org.junit.After;
import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

/**
 * What the job tests of classes and notices share: the stand-in, the screens, and teachers with
 * kindergartens and classes made through the app's own ApiClient, logged in as LoginTask does.
 */
public abstract class JobTest {

	/**
	 * Static, and set once per test class by startBackend before any test makes a request.
	 */
	protected static Backend backend;
	protected final Host host = new Host();
	protected final ApiClient api = ApiClient.getInstance();
	/** The phone of the teacher under test; kindergarten "K" + phone, classes "C" + phone + n. */
	protected String phone;

	@BeforeClass
	public static void startBackend() {
		backend = TestBackend.start();
	}

	@After
	public void signOut() throws Exception {
		host.finishAll();
		api.logout("");
		App.teacher = new ParentProfile("3");
		AppState.reset();
	}

	/** A new teacher who registered a kindergarten with these classes, logged in. */
	protected void teacher(String... classNames) throws Exception {
		phone = TestBackend.newPhone();
		api.registerGarden(phone, "王老师", "secret", "阳光幼儿园", "370000", "370200", "370202", "370202001", "K" + phone);
		// This first login opens the session that createClass needs.
		login(phone);
		for (int i = 0; i < classNames.length; i++) {
			api.createClass("K" + phone, classNames[i], "C" + phone + i);
		}
		// Logging in again reloads App.teacher, so its class list now holds the new classes and
		// classId(i) can find them.
		login(phone);
	}

	/**
	 * Another teacher, of this kindergarten or (null) of a new one, with a class of this name
	 * (or none); returns that class's code. The session is the other teacher's.
	 */
	protected String colleague(String kinderCode, String className) throws Exception {
		String other = TestBackend.newPhone();
		// A null code gives the colleague a kindergarten of their own, coded "K" plus their phone.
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

	protected void login(String phone) throws Exception {
		// The parsed login response replaces App.teacher, and every helper that reads the teacher
		// depends on it.
		App.teacher = ResponseParser.getInstance().parseTeacher(api.login(phone, "secret", "3"));
	}

	protected long classId(int index) {
		return App.teacher.getClasses().get(index).getClassId();
	}

	/** A class notice of the logged-in teacher to this class; returns its id. */
	protected long classNotice(long classId, String title, long timestamp) throws Exception {
		// The id is read from the first element of the response's data.
		return api.createNotice("," + classId + ",", "", App.teacher.getKinderId(), "3", title, "明天去公园春游",
				String.valueOf(timestamp)).getData().get(0).getAsJsonObject().get("noticeId").getAsLong();
	}

	/** Settles until the condition holds (a reload has come back), or fails after ten seconds. */
	protected void await(String what, BooleanSupplier condition) {
		// The condition is checked before each round, so one that already holds costs no settling.
		// The last check after the loop reports a failure under the name given in what.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			host.settle(100);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	/** The main screen as login opens it; the update it offers a second later is put off. */
	protected void openMain() {
		// Starting the main screen directly works because login() has already filled App.teacher.
		// The update dialog is declined before returning, so each test starts from the bare main
		// screen.
		host.start(MainActivity.class);
		host.awaitText("发现新版本");
		host.answer(DialogInterface.BUTTON_NEGATIVE);
	}
}
