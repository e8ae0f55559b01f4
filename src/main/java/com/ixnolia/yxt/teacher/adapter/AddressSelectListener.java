/*
 * Implemented by an activity to receive the code and name of a tapped address.
 */
package com.ixnolia.yxt.teacher.adapter;

public interface AddressSelectListener {
	public void onAddressSelected(String code, String name);
}
