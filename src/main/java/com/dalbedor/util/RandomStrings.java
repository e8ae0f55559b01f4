/*
 * Builds random strings by picking each character uniformly from an alphabet.
 */
package com.dalbedor.util;

import java.util.Random;

public class RandomStrings {
	
	public static String randomString(int length) {
		// The default alphabet holds the 10 digits and the 52 ASCII letters, 62 characters in all.
		return randomString("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", length);
	}

	public static String randomString(String chars, int length) {
		if (StringUtils.isEmpty(chars)) {
			return null;
		}
		return randomString(chars.toCharArray(), length);
	}

	public static String randomString(char[] chars, int length) {
		// A null or empty alphabet, or a negative length, yields null; a length of 0 yields an
		// empty string.
		if (chars == null || chars.length == 0) {
			return null;
		}
		if (length < 0) {
			return null;
		}

		StringBuilder buff = new StringBuilder(length);
		Random random = new Random();
		for (int i = 0; i < length; i++) {
			// With the 62-character default, each position draws nextInt(62), an index from 0 to
			// 61.
			buff.append(chars[random.nextInt(chars.length)]);
		}
		return buff.toString();
	}

}
