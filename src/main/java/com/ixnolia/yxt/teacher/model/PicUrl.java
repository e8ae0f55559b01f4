/*
 * Holds the "bigPic" and "smallPic" strings of one picture entry read from a JsonObject; Notice
 * builds one for each "picurl" element. Absent or null keys leave "".
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class PicUrl implements Serializable {
	private String bigPic = "";
	private String smallPic = "";
	
	public PicUrl(){}
	public PicUrl(JsonObject jsonObj){
		if(jsonObj.has("bigPic")&&!jsonObj.get("bigPic").isJsonNull()){
			bigPic = jsonObj.get("bigPic").getAsString();
		}
		if(jsonObj.has("smallPic")&&!jsonObj.get("smallPic").isJsonNull()){
			smallPic = jsonObj.get("smallPic").getAsString();
		}
	}
	/**
	 * @return the bigPic
	 */
	public String getBigPic() {
		return bigPic;
	}
	/**
	 * @return the smallPic
	 */
	public String getSmallPic() {
		return smallPic;
	}
	
}
