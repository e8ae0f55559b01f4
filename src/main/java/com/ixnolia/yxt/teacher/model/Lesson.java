/*
 * Builds a lesson entry from a JsonObject, mapping short or snake_case keys such as "sub", "lel"
 * and "sub_icon" to string fields that default to "". Each element of the "pics" array becomes a
 * PositionedPic and is appended in array order. Nothing here catches exceptions, so a malformed
 * value stops construction.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Lesson implements Serializable {
	private String id = "";
	private String subName = "";
	private String subIcon = "";
	private String levelLabel = "";
	private String levelId = "";
	private String subjectId = "";
	private String refTitle = "";
	private String foreword = "";
	private String icon = "";
	/**
	 * Never null: the list stays empty when "pics" is absent, null or not an array.
	 */
	private List<PositionedPic> pics = new ArrayList<PositionedPic>();
	
	public Lesson(){}
	public Lesson(JsonObject jsonObj){
		if(jsonObj.has("id")&&!jsonObj.get("id").isJsonNull()){
			id = jsonObj.get("id").getAsString();
		}
		if(jsonObj.has("sub")&&!jsonObj.get("sub").isJsonNull()){
			subName = jsonObj.get("sub").getAsString();
		}
		if(jsonObj.has("sub_icon")&&!jsonObj.get("sub_icon").isJsonNull()){
			subIcon = jsonObj.get("sub_icon").getAsString();
		}
		if(jsonObj.has("lel")&&!jsonObj.get("lel").isJsonNull()){
			levelLabel = jsonObj.get("lel").getAsString();
		}
		if(jsonObj.has("level_id")&&!jsonObj.get("level_id").isJsonNull()){
			levelId = jsonObj.get("level_id").getAsString();
		}
		if(jsonObj.has("subject_id")&&!jsonObj.get("subject_id").isJsonNull()){
			subjectId = jsonObj.get("subject_id").getAsString();
		}
		if(jsonObj.has("ref_title")&&!jsonObj.get("ref_title").isJsonNull()){
			refTitle = jsonObj.get("ref_title").getAsString();
		}
		if(jsonObj.has("foreword")&&!jsonObj.get("foreword").isJsonNull()){
			foreword = jsonObj.get("foreword").getAsString();
		}
		if(jsonObj.has("icon")&&!jsonObj.get("icon").isJsonNull()){
			icon = jsonObj.get("icon").getAsString();
		}
		// The isJsonArray check skips a non-array "pics" instead of throwing. Each element must
		// still be an object, because getAsJsonObject on a number or string element throws out of
		// the constructor.
		if(jsonObj.has("pics")&&!jsonObj.get("pics").isJsonNull()&&jsonObj.get("pics").isJsonArray()){
			JsonArray jsonPics = jsonObj.get("pics").getAsJsonArray();
			for(int i = 0;i < jsonPics.size();i++){
				JsonObject jo = jsonPics.get(i).getAsJsonObject();
				PositionedPic p = new PositionedPic(jo);
				pics.add(p);
			}
		}
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}
	/**
	 * @return the subName
	 */
	public String getSubName() {
		return subName;
	}
	/**
	 * @return the refTitle
	 */
	public String getRefTitle() {
		return refTitle;
	}
	/**
	 * @return the subIcon
	 */
	public String getSubIcon() {
		return subIcon;
	}
	/**
	 * @return the pics
	 */
	public List<PositionedPic> getPics() {
		// Returns the lesson's own list, not a copy, so adding or removing items changes this
		// lesson's pics.
		return pics;
	}
	
}
