/*
 * Reads an id, name, icon, image path, status and status text from a JsonObject, with each absent
 * or null key leaving "". Keys are matched as written, such as "imgpath" and "status_text". The
 * selected flag is never read from the payload.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class SelectableItem implements Serializable {
	private String id = "";
	private String name = "";
	private String icon = "";
	private String imgPath = "";
	/**
	 * Stored as text, so a numeric JSON status such as 2 becomes "2".
	 */
	private String status = "";
	private String statusText = "";
	/**
	 * Starts false in both constructors and changes only through setSelected.
	 */
	private boolean selected = false;
	
	public SelectableItem(){}
	public SelectableItem(JsonObject jsonObj){
		if(jsonObj.has("id")&&!jsonObj.get("id").isJsonNull()){
			id = jsonObj.get("id").getAsString();
		}
		
		if(jsonObj.has("name")&&!jsonObj.get("name").isJsonNull()){
			name = jsonObj.get("name").getAsString();
		}
		
		if(jsonObj.has("icon")&&!jsonObj.get("icon").isJsonNull()){
			icon = jsonObj.get("icon").getAsString();
		}
		
		if(jsonObj.has("imgpath")&&!jsonObj.get("imgpath").isJsonNull()){
			imgPath = jsonObj.get("imgpath").getAsString();
		}
		
		if(jsonObj.has("status")&&!jsonObj.get("status").isJsonNull()){
			status = jsonObj.get("status").getAsString();
		}
		
		if(jsonObj.has("status_text")&&!jsonObj.get("status_text").isJsonNull()){
			statusText = jsonObj.get("status_text").getAsString();
		}
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param selected the selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}
	
	
	
}
