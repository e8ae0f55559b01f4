package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Profile built from JSON or filled through setters. password has no default, so getPassword returns null
 * until setPassword is called. The other string fields default to "".
 */
public class ParentProfile implements Serializable {
	private long userId;
	/**
	 * Stored as a long, so leading zeros in the number are not kept. A missing key leaves 0. A
	 * non-numeric value makes getAsLong throw out of the constructor, the same as for userId.
	 */
	private long phoneNum;
	private String userName = "";
	private String icon = "";
	private String kinderId = "";
	private String kinderCode = "";
	private String kinderName = "";
	private String password;
	private String position = "";
	private String department = "";
	private String title = "";
	private String remark = "";
	/**
	 * Defaults to "3". The JSON constructor never reads it, so only the String constructor sets
	 * another value.
	 */
	private String userType = "3";
	private List<BabyInfo> babies = new ArrayList<BabyInfo>();
	private List<ClassInfo> classes = new ArrayList<ClassInfo>();
	/**
	 * Defaults to 1, which stays when the payload has no "status".
	 */
	private int status = 1;
	
	public ParentProfile(){}
	/**
	 * Only userType is set here. Every other field keeps its default, including null password and 0
	 * ids.
	 */
	public ParentProfile(String userType){
		this.userType = userType;
	}
	public ParentProfile(JsonObject jsonObj){
		
		if(jsonObj.has("userId")&&!jsonObj.get("userId").isJsonNull()){
			userId = jsonObj.get("userId").getAsLong();
		}
		if(jsonObj.has("userName")&&!jsonObj.get("userName").isJsonNull()){
			userName = jsonObj.get("userName").getAsString();
		}
		if(jsonObj.has("phoneNum")&&!jsonObj.get("phoneNum").isJsonNull()){
			phoneNum = jsonObj.get("phoneNum").getAsLong();
		}
		
		if(jsonObj.has("icon")&&!jsonObj.get("icon").isJsonNull()){
			icon = jsonObj.get("icon").getAsString();
		}
		
		if(jsonObj.has("kinderId")&&!jsonObj.get("kinderId").isJsonNull()){
			kinderId = jsonObj.get("kinderId").getAsString();
		}
		
		if(jsonObj.has("kinderCode")&&!jsonObj.get("kinderCode").isJsonNull()){
			kinderCode = jsonObj.get("kinderCode").getAsString();
		}
		
		if(jsonObj.has("kinderName")&&!jsonObj.get("kinderName").isJsonNull()){
			kinderName = jsonObj.get("kinderName").getAsString();
		}
		//baby list
		if(jsonObj.has("babyList")&&!jsonObj.get("babyList").isJsonNull()&&jsonObj.get("babyList").isJsonArray()){
			JsonArray babyList = jsonObj.get("babyList").getAsJsonArray();
			for(int i = 0;i < babyList.size();i++){
				JsonObject jo = babyList.get(i).getAsJsonObject();
				BabyInfo e = new BabyInfo(jo);
				babies.add(e);
			}
		}
		//class list
		if(jsonObj.has("classList")&&!jsonObj.get("classList").isJsonNull()&&jsonObj.get("classList").isJsonArray()){
			JsonArray classList = jsonObj.get("classList").getAsJsonArray();
			for(int i = 0;i < classList.size();i++){
				JsonObject jo = classList.get(i).getAsJsonObject();
				ClassInfo e = new ClassInfo(jo);
				classes.add(e);
			}
		}
		
		// getAsInt throws on a non-numeric value. Lists already filled above are then lost with
		// the object.
		if(jsonObj.has("status")&&!jsonObj.get("status").isJsonNull()){
			status = jsonObj.get("status").getAsInt();
		}
		
	}
	
	/**
	 * @return the userId
	 */
	public long getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(long userId) {
		this.userId = userId;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param phoneNum the phoneNum to set
	 */
	public void setPhoneNum(long phoneNum) {
		this.phoneNum = phoneNum;
	}
	/**
	 * @param icon the icon to set
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}
	/**
	 * @return the phoneNum
	 */
	public long getPhoneNum() {
		return phoneNum;
	}
	/**
	 * @param kinderName the kinderName to set
	 */
	public void setKinderName(String kinderName) {
		this.kinderName = kinderName;
	}
	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}
	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @return the kinderId
	 */
	public String getKinderId() {
		return kinderId;
	}
	/**
	 * @param position the position to set
	 */
	public void setPosition(String position) {
		this.position = position;
	}
	/**
	 * @return the kinderCode
	 */
	public String getKinderCode() {
		return kinderCode;
	}
	/**
	 * @param department the department to set
	 */
	public void setDepartment(String department) {
		this.department = department;
	}
	/**
	 * @return the kinderName
	 */
	public String getKinderName() {
		return kinderName;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @return the userType
	 */
	public String getUserType() {
		return userType;
	}
	/**
	 * @return the classes
	 */
	public List<ClassInfo> getClasses() {
		return classes;
	}
	
	/**
	 * @return the position
	 */
	public String getPosition() {
		return position;
	}
	/**
	 * @return the department
	 */
	public String getDepartment() {
		return department;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	
	
}
