package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class SortedPic implements Serializable,Comparable{
	private String id = "";
	private String picUrl = "";
	private String teachRefId = "";
	private String pos = "";
	
	public SortedPic(){}
	public SortedPic(JsonObject jsonObj){
		if(jsonObj.has("id")&&!jsonObj.get("id").isJsonNull()){
			id = jsonObj.get("id").getAsString();
		}
		if(jsonObj.has("pic_url")&&!jsonObj.get("pic_url").isJsonNull()){
			picUrl = jsonObj.get("pic_url").getAsString();
		}
		
		if(jsonObj.has("teach_ref_id")&&!jsonObj.get("teach_ref_id").isJsonNull()){
			teachRefId = jsonObj.get("teach_ref_id").getAsString();
		}
		if(jsonObj.has("pos")&&!jsonObj.get("pos").isJsonNull()){
			pos = jsonObj.get("pos").getAsString();
		}
	}
	/**
	 * Orders by pos as an integer, so "3" against "3" gives 0. A pos that is "" or not an integer
	 * goes after every integer one.
	 */
	public int compareByPos(SortedPic obj){
		return Integer.compare(posOrder(this.pos), posOrder(obj.pos));
	}

	private static int posOrder(String pos){
		try{
			return Integer.parseInt(pos);
		}catch(Exception e){
			return Integer.MAX_VALUE;
		}
	}
	/**
	 * @return the picUrl
	 */
	public String getPicUrl() {
		return picUrl;
	}
	@Override
	public int compareTo(Object arg0) {
		// The argument must be a SortedPic, or the cast throws ClassCastException.
		return compareByPos((SortedPic) arg0);
	}
}
