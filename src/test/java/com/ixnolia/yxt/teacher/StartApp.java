/*
 * Runs the app by hand under Robolectric: main hands this class to JUnit and turns the result into
 * an exit status. The single test starts the test backend, launches whatever activity the manifest
 * marks as launcher, and then reads console commands until end of input or quit. After each
 * command the loop lets the app settle, prints the screen, reads the toasts, and keeps the latest
 * intent the app sent outside so that a later camera command can answer it.
 */
package com.ixnolia.yxt.teacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.ixnolia.yxt.teacher.service.TestBackend;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the app the way its host does: Robolectric launches the manifest's launcher activity
 * with App, the backend stand-in runs beside it, and a console shows each screen and takes the
 * user's taps and typing (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		// Failures are printed as full traces, and the exit code is 0 only when every test passed.
		org.junit.runner.Result result = JUnitCore.runClasses(StartApp.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Backend backend = TestBackend.start();
		System.out.println("backend stand-in at " + backend.address());
		Host.newAlbum();
		// The launcher is looked up from the package manager rather than named here, so whatever
		// the manifest declares is what starts.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		Host host = new Host();
		host.start(cls, launcher);
		Intent asked = null;
		System.out.print(host.screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			// w keeps at most three parts so that the TEXT in "type ID TEXT" keeps its spaces. t
			// below splits every word for the commands that take more than two arguments, such as
			// child.
			String[] w = line.trim().split("\\s+", 3);
			try {
				String[] t = line.trim().split("\\s+");
				// The tap forms are told apart by word count, longest first: four or more words
				// mean a list row, three mean a child by position, otherwise a plain id. Checking
				// the short form first would swallow the others.
				if (w[0].equals("tap") && t.length > 3) {
					// tap LIST N ID: a view of the n-th row
					host.tapIn(t[1], Integer.parseInt(t[2]), t[3]);
				} else if (w[0].equals("tap") && t.length > 2) {
					// tap ID N: the view without id at that place in ID
					((ViewGroup) host.view(t[1])).getChildAt(Integer.parseInt(t[2])).performClick();
				} else if (w[0].equals("tap")) {
					host.tap(w[1]);
				} else if (w[0].equals("type")) {
					host.type(w[1], w.length > 2 ? w[2] : "");
				} else if (w[0].equals("item")) {
					host.item(w[1], Integer.parseInt(w[2]));
				} else if (w[0].equals("page")) {
					host.page(w[1], Integer.parseInt(w[2]));
				} else if (w[0].equals("ok")) {
					host.answer(DialogInterface.BUTTON_POSITIVE);
				} else if (w[0].equals("no")) {
					host.answer(DialogInterface.BUTTON_NEGATIVE);
				} else if (w[0].equals("other")) {
					host.answer(DialogInterface.BUTTON_NEUTRAL);
				} else if (w[0].equals("back")) {
					host.back();
				} else if (w[0].equals("push")) {
					// push TYPE ID [open]: a notification of that type about that item, as JPush
					// hands it over; with "open", the user taps it.
					JPushInterface.deliver(RuntimeEnvironment.getApplication(), t.length > 3
							? JPushInterface.ACTION_NOTIFICATION_OPENED : JPushInterface.ACTION_NOTIFICATION_RECEIVED,
							"{\"msgId\":" + t[2] + ",\"msgType\":" + t[1] + ",\"msgTime\":" + System.currentTimeMillis() + "}");
				} else if (w[0].equals("album")) {
					Host.photo(w[1], "IMG_" + System.currentTimeMillis() + ".png");
				} else if (w[0].equals("camera")) {
					// what the screen asked another app for last
					host.answerWithPicture(asked);
				} else if (w[0].equals("child")) {
					// child CLASSCODE NAME RELATION PHONE: a parent's app puts a child into a class
					System.out.println("child id: " + backend.addBaby(t[1], t[2], t[3], t[4]));
				} else if (w[0].equals("read")) {
					// read NOTICEID CHILDID: a child's parent reads a notice
					backend.readNotice(Long.parseLong(w[1]), Long.parseLong(w[2]));
				} else if (w[0].equals("restart")) {
					host.restart(cls, launcher);
				} else if (w[0].equals("wait")) {
					// Seconds may be fractional, so "wait 1.5" settles for 1500 ms, and the usual
					// 500 ms settle follows it.
					host.settle((long) (Double.parseDouble(w[1]) * 1000));
				} else if (!w[0].equals("show") && !w[0].isEmpty()) {
					System.out.println("commands: show, tap ID, tap LIST N ID, type ID TEXT, item ID N, page ID N, ok, no, other, back, wait SECONDS, "
							+ "push TYPE ID [open], album FOLDER, camera, child CLASSCODE NAME RELATION PHONE, read NOTICEID CHILDID, restart, quit");
					continue;
				}
				host.settle(500);
			} catch (Throwable e) {
				System.out.println("! " + e);
			}
			System.out.print(host.screen());
			host.readToasts();
			// asked is replaced only when this command sent something outside, so camera answers
			// the most recent request even several commands later, and passes null if nothing was
			// ever asked. The list is cleared so that the next command starts empty.
			if (!host.outside.isEmpty()) {
				asked = host.outside.get(host.outside.size() - 1);
			}
			host.outside.clear();
		}
		host.finishAll();
	}
}
