/*
 * Holds a relationship label and a phone number read from a Gson JsonObject. Keys that are absent
 * or null leave "".
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class FamilyContact implements Serializable {
	private String relationship = "";
	private String phoneNum = "";
	
	public FamilyContact(){}
	public FamilyContact(JsonObject jsonObj){
		// The key is matched exactly as "realationShip", so a payload that uses "relationship"
		// leaves this field "".
		if(jsonObj.has("realationShip")&&!jsonObj.get("realationShip").isJsonNull()){
			relationship = jsonObj.get("realationShip").getAsString();
		}

		if(jsonObj.has("phoneNum")&&!jsonObj.get("phoneNum").isJsonNull()){
			phoneNum = jsonObj.get("phoneNum").getAsString();
		}
	}
	/**
	 * @return the relationship
	 */
	public String getRelationship() {
		return relationship;
	}
	/**
	 * @return the phoneNum
	 */
	public String getPhoneNum() {
		return phoneNum;
	}
	
}
