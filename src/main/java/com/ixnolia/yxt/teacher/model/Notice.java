/*
 * Builds a notice from a JsonObject. It fills plain string fields, a PicUrl list from "picurl",
 * and a list of user ids from "readedBaby", whose value is itself a JSON document stored as a
 * string. String fields default to "" and sumOfBabyNumber defaults to "0". Only the
 * sumOfBabyNumber and readedBaby steps sit inside a try block. A failure there is printed and
 * keeps everything read before it, while a bad "picurl" element throws out of the constructor.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Notice implements Serializable{
	private String type = "";
	private String typeName = "";
	private String title = "";
	private String content = "";
	private String timestamp = "";
	private String noticeId = "";
	private String userName = "";
	private String icon = "";
	private String homeworkIds = "";
	private String uid = "";
	private List<PicUrl> pictures = new ArrayList<PicUrl>();
	/**
	 * Holds the "userId" string of each entry in the nested "data" array, in array order.
	 */
	private List<String> readBabies = new ArrayList<String>();
	/**
	 * Kept in the payload's string form, such as 12 becoming "12". It stays "0" when the key is
	 * absent or null.
	 */
	private String sumOfBabyNumber = "0";
	
	public Notice(){}
	public Notice(JsonObject jsonObj){
		if(jsonObj.has("uid")&&!jsonObj.get("uid").isJsonNull()){
			uid = jsonObj.get("uid").getAsString();
		}
		if(jsonObj.has("type")&&!jsonObj.get("type").isJsonNull()){
			type = jsonObj.get("type").getAsString();
		}
		if(jsonObj.has("typeName")&&!jsonObj.get("typeName").isJsonNull()){
			typeName = jsonObj.get("typeName").getAsString();
		}
		if(jsonObj.has("title")&&!jsonObj.get("title").isJsonNull()){
			title = jsonObj.get("title").getAsString();
		}
		if(jsonObj.has("content")&&!jsonObj.get("content").isJsonNull()){
			content = jsonObj.get("content").getAsString();
		}
		if(jsonObj.has("timestamp")&&!jsonObj.get("timestamp").isJsonNull()){
			timestamp = jsonObj.get("timestamp").getAsString();
		}
		if(jsonObj.has("noticeId")&&!jsonObj.get("noticeId").isJsonNull()){
			noticeId = jsonObj.get("noticeId").getAsString();
		}
		if(jsonObj.has("userName")&&!jsonObj.get("userName").isJsonNull()){
			userName = jsonObj.get("userName").getAsString();
		}
		if(jsonObj.has("icon")&&!jsonObj.get("icon").isJsonNull()){
			icon = jsonObj.get("icon").getAsString();
		}
		if(jsonObj.has("homeworkIds")&&!jsonObj.get("homeworkIds").isJsonNull()){
			homeworkIds = jsonObj.get("homeworkIds").getAsString();
		}
		// Each array element must be an object; otherwise getAsJsonObject throws, and this loop is
		// outside the try block below.
		if(jsonObj.has("picurl")&&!jsonObj.get("picurl").isJsonNull()&&jsonObj.get("picurl").isJsonArray()){
			JsonArray jsonPics = jsonObj.get("picurl").getAsJsonArray();
			for(int i = 0;i < jsonPics.size();i++){
				JsonObject jo = jsonPics.get(i).getAsJsonObject();
				PicUrl p = new PicUrl(jo);
				pictures.add(p);
			}
		}
		
		// Partial results survive a failure. For nested data [{"userId":"7"},{}], the second
		// get("userId") returns null, the call on it throws, and the catch leaves readBabies as
		// ["7"].
		try{
			if(jsonObj.has("sumOfBabyNumber")&&!jsonObj.get("sumOfBabyNumber").isJsonNull()){
				sumOfBabyNumber = jsonObj.get("sumOfBabyNumber").getAsString();
			}
			if(jsonObj.has("readedBaby")&&!jsonObj.get("readedBaby").isJsonNull()){
				// "readedBaby" holds a JSON document as a string
				String s =jsonObj.get("readedBaby").getAsString();
				JsonParser parser = new JsonParser();
				JsonElement el = parser.parse(s);
				JsonObject jo = el.getAsJsonObject();
				// If the inner document has no "data" key, get returns null and the chained call
				// throws, so the list stays empty.
				JsonArray jsonDatas = jo.get("data").getAsJsonArray();
				for(int i = 0;i < jsonDatas.size();i++){
					JsonObject jo2 = jsonDatas.get(i).getAsJsonObject();
					readBabies.add(jo2.get("userId").getAsString());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @return the typeName
	 */
	public String getTypeName() {
		return typeName;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @return the timestamp
	 */
	public String getTimestamp() {
		return timestamp;
	}
	/**
	 * @return the noticeId
	 */
	public String getNoticeId() {
		return noticeId;
	}
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}
	/**
	 * @return the pictures
	 */
	public List<PicUrl> getPictures() {
		return pictures;
	}
	
	/**
	 * @return the homeworkIds
	 */
	public String getHomeworkIds() {
		return homeworkIds;
	}
	/**
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}
	/**
	 * @return the readBabies
	 */
	public List<String> getReadBabies() {
		// Returns the notice's own list, not a copy.
		return readBabies;
	}
	/**
	 * @return the sumOfBabyNumber
	 */
	public String getSumOfBabyNumber() {
		return sumOfBabyNumber;
	}

	
}
