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
	 * Returns 1 when this pos is greater than or equal to the other's, and -1 otherwise, so "3"
	 * against "3" gives 1 either way. Returns 0 when this pos is "" or either pos is not an
	 * integer.
	 */
	public int compareByPos(SortedPic obj){
		int  i= 0;
		if(!"".equals(this.pos)){
			try{
				i=Integer.parseInt(this.pos) >= Integer.parseInt(obj.pos)?1:-1;
			}catch(Exception e){
				
			}
		}
		return i;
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
