package com.ixnolia.yxt.teacher;

import com.ixnolia.yxt.teacher.model.ParentProfile;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.service.TestBackend;

/**
 * A fresh teacher on the backend stand-in: a new kindergarten with the classes named, signed in
 * as LoginTask does it (the login job itself has its own tests).
 */
public final class Teachers {

	public static void signIn(String... classNames) throws Exception {
		TestBackend.start();
		String phone = TestBackend.newPhone();
		ApiClient api = ApiClient.getInstance();
		api.registerGarden(phone, "王老师", "secret1", "阳光幼儿园", "", "", "", "", "K" + phone);
		api.login(phone, "secret1", "3");
		for (int i = 0; i < classNames.length; i++) {
			api.createClass("", classNames[i], "C" + phone + i);
		}
		App.teacherManager = ResponseParser.getInstance().parseTeacher(api.login(phone, "secret1", "3"));
		App.teacherManager.setPhoneNum(Long.parseLong(phone));
		AppState.reset();
	}

	/** The main screen as after a login, past the offer of a newer version. */
	public static void openMain(Host host) {
		host.start(com.ixnolia.yxt.teacher.activity.MainActivity.class);
		host.awaitText("以后再说");
		host.answer(android.content.DialogInterface.BUTTON_NEGATIVE);
	}

	public static void signOut() {
		App.teacherManager = new ParentProfile("3");
		AppState.reset();
	}
}
