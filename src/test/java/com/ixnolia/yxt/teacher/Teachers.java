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

	public static void signOut() {
		App.teacherManager = new ParentProfile("3");
		AppState.reset();
	}
}
