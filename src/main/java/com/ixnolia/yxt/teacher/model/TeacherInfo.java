package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Teacher entry read from JSON. selected, checked and isNew are never read from the
 * payload. They start false and change only through their setters.
 */
public class TeacherInfo implements Serializable {
	private long teacherId;
	private String teacherName = "";
	private String teacherIcon = "";
	private String className = "";
	private String phoneNum = "";
	private boolean selected = false;
	private boolean checked = false;
	private boolean isNew = false;
	
	public TeacherInfo(){}
	public TeacherInfo(JsonObject jsonObj){
		// getAsLong accepts a number or a numeric string. Any other value throws
		// NumberFormatException out of the constructor. A missing or null key leaves teacherId 0.
		if(jsonObj.has("teacherId")&&!jsonObj.get("teacherId").isJsonNull()){
			teacherId = jsonObj.get("teacherId").getAsLong();
		}
		
		if(jsonObj.has("teacherName")&&!jsonObj.get("teacherName").isJsonNull()){
			teacherName = jsonObj.get("teacherName").getAsString();
		}
		
		if(jsonObj.has("teacherIcon")&&!jsonObj.get("teacherIcon").isJsonNull()){
			teacherIcon = jsonObj.get("teacherIcon").getAsString();
		}
		
		if(jsonObj.has("className")&&!jsonObj.get("className").isJsonNull()){
			className = jsonObj.get("className").getAsString();
		}
		
		if(jsonObj.has("phoneNum")&&!jsonObj.get("phoneNum").isJsonNull()){
			phoneNum = jsonObj.get("phoneNum").getAsString();
		}
	}
	/**
	 * @return the teacherId
	 */
	public long getTeacherId() {
		return teacherId;
	}
	/**
	 * @param selected the selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	/**
	 * @return the teacherName
	 */
	public String getTeacherName() {
		return teacherName;
	}
	/**
	 * @param checked the checked to set
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	/**
	 * @return the teacherIcon
	 */
	public String getTeacherIcon() {
		return teacherIcon;
	}
	/**
	 * @param isNew the isNew to set
	 */
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}
	/**
	 * @return the checked
	 */
	public boolean isChecked() {
		return checked;
	}
	/**
	 * @return the isNew
	 */
	public boolean isNew() {
		return isNew;
	}
	
	
}
