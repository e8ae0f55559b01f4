/*
 * Stand-in for an unidentified third-party SDK class that App.onCreate switches with two flags.
 * It only keeps them.
 */
package com.f.a;

public class b {

	static boolean first;
	static boolean second;

	public static void a(boolean flag) {
		first = flag;
	}

	public static void b(boolean flag) {
		second = flag;
	}
}
