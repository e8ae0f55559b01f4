/*
 * Static, process-wide store for registration form values: one screen sets a field and a later
 * screen reads it back, until the value is overwritten or the process ends.
 */
package com.ixnolia.yxt.teacher;

/**
 * 注册表单: what the registration screens collect before the final submit. The phone number,
 * kindergarten name and principal name are kept in AppState.session by those screens, so they
 * are read from there.
 */
public class KinderFormData {

	/**
	 * All of these stay null until their setters run, and their getters return null until then.
	 */
	private static String provinceId, cityId, districtId, streetId;
	private static String name, password;

	public static void setProvinceId(String id) {
		provinceId = id;
	}

	public static void setCityId(String id) {
		cityId = id;
	}

	public static void setDistrictId(String id) {
		districtId = id;
	}

	public static void setStreetId(String id) {
		streetId = id;
	}

	public static void setName(String value) {
		name = value;
	}

	public static String getName() {
		return name;
	}

	public static void setPassword(String value) {
		password = value;
	}

	public static String getPassword() {
		return password;
	}

	// 注册账号即注册时填写的手机号
	public static long getAccount() {
		// This is read from AppState.session on every call, so it gives whatever the session holds
		// when asked.
		return AppState.session.getPhoneNum();
	}

	public static String getProvinceId() {
		return provinceId;
	}

	public static String getCityId() {
		return cityId;
	}

	public static String getDistrictId() {
		return districtId;
	}

	public static String getStreetId() {
		return streetId;
	}

	public static String getKinderName() {
		return AppState.session.getKinderName();
	}

	public static String getPrincipalName() {
		return AppState.session.getUserName();
	}
}
