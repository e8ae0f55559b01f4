/*
 * Copies five string fields from one element of the category list, as built by
 * ResponseParser.parseEduCircles.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One parenting category: a numeric id, its icon, the time of its newest article, its title and
 * a line about it.
 */
public class EduCircleItem implements Serializable {
    /**
     * Each field stays an empty string when its key is missing or JSON null, so the getters never
     * return null.
     */
    private String id = "";
    private String icon = "";
    private String time = "";
    private String title = "";
    private String content = "";

    /**
     * Values are read with getAsString, so a numeric id arrives as its text, e.g. 7 becomes "7".
     */
    public EduCircleItem(JsonObject j) {
        if (j.has("id") && !j.get("id").isJsonNull())
            this.id = j.get("id").getAsString();
        if (j.has("icon") && !j.get("icon").isJsonNull())
            this.icon = j.get("icon").getAsString();
        if (j.has("time") && !j.get("time").isJsonNull())
            this.time = j.get("time").getAsString();
        if (j.has("title") && !j.get("title").isJsonNull())
            this.title = j.get("title").getAsString();
        if (j.has("content") && !j.get("content").isJsonNull())
            this.content = j.get("content").getAsString();
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
