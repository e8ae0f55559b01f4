/*
 * Tests of the ApiClient request methods and the ResponseParser results against the local backend,
 * which is started once for the class. Each test registers a teacher with its own phone number, so
 * accounts from other tests cannot clash. The post test uploads a picture, creates a post, lists
 * it, and downloads the picture to compare its bytes.
 */
package com.ixnolia.yxt.teacher.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.model.ParentProfile;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	/**
	 * The token address passed to uploadFile. TestBackend separately points
	 * OssConfig.tokenEndpoint at the local backend.
	 */
	private static final String STS = "http://203.0.113.10:80/oss/front/getSTS.action?type=1";

	@BeforeClass
	public static void startBackend() {
		// This has to run before any request, because start() is what points ApiClient at the
		// local backend.
		TestBackend.start();
	}

	private static ApiResponse register(String phone, String password) throws Exception {
		// The kindergarten code is empty, so the teacher joins no kindergarten and the profile's
		// kinderId is "0".
		return ApiClient.getInstance().registerTeacher("王老师", password, phone, "icon", "");
	}

	@Test
	public void registeredTeacherLogsInAndKeepsTheSession() throws Exception {
		// A fresh number each time, so registering never fails because the phone is already taken.
		String phone = TestBackend.newPhone();
		// The new userId comes back as the first element of the data array.
		long userId = register(phone, "secret1").getData().get(0).getAsJsonObject().get("userId").getAsLong();

		ApiResponse login = ApiClient.getInstance().login(phone, "secret1", "3");
		// Status 1 means success and 0 means failure, as the wrong-password test checks.
		assertEquals(1, login.getStatus());
		ParentProfile teacher = ResponseParser.getInstance().parseTeacher(login);
		assertEquals(userId, teacher.getUserId());
		assertEquals("王老师", teacher.getUserName());
		assertEquals(Long.parseLong(phone), teacher.getPhoneNum());
		assertEquals("0", teacher.getKinderId());

		// front/ routes know the teacher by the session cookie of the login
		ApiResponse info = ApiClient.getInstance().getUserInfo();
		assertEquals(userId, ResponseParser.getInstance().parseTeacher(info).getUserId());
	}

	@Test
	public void wrongPasswordFailsWithAMessage() throws Exception {
		String phone = TestBackend.newPhone();
		register(phone, "secret1");

		ApiResponse login = ApiClient.getInstance().login(phone, "secret2", "3");
		assertEquals(0, login.getStatus());
		assertEquals("手机号或密码错误", login.getMsg());
	}

	@Test
	public void postComesBackWithThePictureUploadedForIt() throws Exception {
		String phone = TestBackend.newPhone();
		register(phone, "secret1");
		long userId = ResponseParser.getInstance()
				.parseTeacher(ApiClient.getInstance().login(phone, "secret1", "3")).getUserId();
		File picture = File.createTempFile("post", ".jpg");
		byte[] bytes = new byte[3000];
		// The fixed seed makes the 3000 bytes the same on every run; they are compared after the
		// download.
		new Random(7).nextBytes(bytes);
		Files.write(picture.toPath(), bytes);
		// The same time string names the upload folder and is sent with the post, which is how the
		// post finds its picture.
		String time = String.valueOf(System.currentTimeMillis());

		// as CreatPostsActivity does: the pictures first, under "<userId>/<time>/<n>.jpg"
		assertTrue(FileUploader.getInstance().uploadFile("" + userId, "demo-bucket", STS, null,
				picture.getPath(), userId + "/" + time + "/1.jpg"));
		// Type "4" is a post. Its picture is the object uploaded under <userId>/<time>/, not
		// something sent with this call.
		assertEquals(1, ApiClient.getInstance().createNotice("", "", "", "4", "春游", "今天去公园", time).getStatus());

		List<Notice> posts = ResponseParser.getInstance().parseNotices(ApiClient.getInstance().getMyNotices("1"));
		assertEquals(1, posts.size());
		assertEquals("春游", posts.get(0).getTitle());
		assertEquals(time, posts.get(0).getTimestamp());
		assertEquals(1, posts.get(0).getPictures().size());
		// The picture is fetched through its bigPic url and must match the uploaded bytes exactly.
		try (InputStream in = new URL(posts.get(0).getPictures().get(0).getBigPic()).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
	}
}
