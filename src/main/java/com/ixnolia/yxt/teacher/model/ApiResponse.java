/*
 * Parses a JSON reply string with Gson into a status code, a message and a data array. Keys that
 * are absent or null leave the defaults: status 0, msg "" and data null. Any failure is caught and
 * printed, and fields already set keep their values.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ApiResponse {
	private int status;
	private String msg = "";
	/**
	 * Stays null when "data" is absent, null or a primitive. An object is wrapped into a
	 * one-element array, so callers always index elements the same way.
	 */
	private JsonArray data;
	

	public ApiResponse(){}
	public ApiResponse(String jsonString){
		try {
			JsonParser parser = new JsonParser();
			JsonElement el = parser.parse(jsonString);
			JsonObject jsonObj = el.getAsJsonObject();
			if(jsonObj.has("status")&&!jsonObj.get("status").isJsonNull()){
				status = jsonObj.get("status").getAsInt();
			}
			if(jsonObj.has("msg")&&!jsonObj.get("msg").isJsonNull()){
				msg = jsonObj.get("msg").getAsString();
			}
			
			if(jsonObj.has("data")&&!jsonObj.get("data").isJsonNull()){
				if(jsonObj.get("data").isJsonArray()){
					data = jsonObj.get("data").getAsJsonArray();
				}else if(jsonObj.get("data").isJsonObject()){
					// a single object is wrapped into a one-element array
					String s = "[" + jsonObj.get("data").getAsJsonObject().toString() + "]";
					data = new JsonParser().parse(s).getAsJsonArray(); 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public int getStatus(){
		return status;
	}
	public String getMsg(){
		return msg;
	}
	public JsonArray getData(){
		return data;
	}
	
}
