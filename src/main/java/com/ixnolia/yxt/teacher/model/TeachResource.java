/*
 * Maps a JsonObject with snake_case keys such as "teach_title" and "view_count" into string fields
 * that default to "". Counts and dates keep the payload's text and are not converted, so a numeric
 * view_count of 12 is stored as "12". Only id, title and icon have getters.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class TeachResource implements Serializable  {
	private String id = "";
	private String teachTitle = "";
	private String teachIcon = "";
	private String teachRefId = "";
	private String viewCount = "";
	private String addDate = "";
	private String updateDate = "";

	public TeachResource(){}
	/**
	 * There is no try block here: a key that holds a JSON object makes getAsString throw out of
	 * the constructor.
	 */
	public TeachResource(JsonObject jsonObj){
		if(jsonObj.has("id")&&!jsonObj.get("id").isJsonNull()){
			id = jsonObj.get("id").getAsString();
		}
		if(jsonObj.has("teach_title")&&!jsonObj.get("teach_title").isJsonNull()){
			teachTitle = jsonObj.get("teach_title").getAsString();
		}
		if(jsonObj.has("teach_icon")&&!jsonObj.get("teach_icon").isJsonNull()){
			teachIcon = jsonObj.get("teach_icon").getAsString();
		}
		if(jsonObj.has("teach_ref_id")&&!jsonObj.get("teach_ref_id").isJsonNull()){
			teachRefId = jsonObj.get("teach_ref_id").getAsString();
		}
		if(jsonObj.has("view_count")&&!jsonObj.get("view_count").isJsonNull()){
			viewCount = jsonObj.get("view_count").getAsString();
		}
		if(jsonObj.has("add_date")&&!jsonObj.get("add_date").isJsonNull()){
			addDate = jsonObj.get("add_date").getAsString();
		}
		if(jsonObj.has("update_date")&&!jsonObj.get("update_date").isJsonNull()){
			updateDate = jsonObj.get("update_date").getAsString();
		}
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return the teachTitle
	 */
	public String getTeachTitle() {
		return teachTitle;
	}
	/**
	 * @return the teachIcon
	 */
	public String getTeachIcon() {
		return teachIcon;
	}
}
