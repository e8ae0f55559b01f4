/*
 * Converts each argument to its toString form; a null element throws NullPointerException.
 */
package com.dalbedor.util;

public class StringArrays {

	public static String[] toStringArray(Object... args) {
		String[] result = new String[args.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = args[i].toString();
		}
		return result;
	}
}
