/*
 * Keeps one local backend per JVM and points the app's client settings at its address. offline()
 * and newPhone() change that shared state for single tests.
 */
package com.ixnolia.yxt.teacher.service;

import backend.Backend;

import com.a.a.a.b.c_2;
import com.oss.OssConfig;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in for tests: started once per JVM on a free loopback port, with the setting
 * yxt.server pointing the app at it. Call start() from @BeforeClass, before the app makes requests.
 */
public final class TestBackend {

	private static Backend backend;
	/**
	 * Numbers start after this value, so every one has 11 digits and begins with 1.
	 */
	private static final AtomicLong phones = new AtomicLong(13900000000L);

	public static synchronized Backend start() {
		if (backend == null) {
			try {
				// Port 0 lets the system choose a free port; backend.address() then reports the
				// one chosen.
				backend = Backend.start(0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// Everything below runs on every call, even when the backend already exists, so settings
		// that a test changed are set back.
		System.setProperty("yxt.server", backend.address());
		// What read the setting before (in an earlier test of this JVM) is pointed at the
		// stand-in as well.
		ApiClient.getInstance().baseUrl = "http://" + backend.address() + "/index.php?s=/Admin";
		OssConfig.tokenEndpoint = "http://" + backend.address() + "/oss/front/getSTS.action";
		c_2.a().b(backend.address());
		return backend;
	}

	/** Points the app at a closed port, as when the network is gone (true), or back at the stand-in. */
	public static void offline(boolean off) {
		// Nothing listens on loopback port 1, so requests fail as they would with no network.
		// offline(false) needs start() to have run first, since it reads backend.
		ApiClient.getInstance().baseUrl = "http://" + (off ? "127.0.0.1:1" : backend.address()) + "/index.php?s=/Admin";
	}

	/** A phone number that no other account on the stand-in has. */
	public static String newPhone() {
		// incrementAndGet is atomic, so parallel callers never get the same number; the first
		// number handed out is 13900000001.
		return String.valueOf(phones.incrementAndGet());
	}
}
