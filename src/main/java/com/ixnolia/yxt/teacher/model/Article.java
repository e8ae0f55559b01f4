/*
 * Serializable article record built from one server JSON object. The JSON constructor copies each
 * of thirteen known keys into a string field when the key is present and not JSON null. Every
 * other field keeps its empty-string default, so these getters never return null.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class Article implements Serializable {
    private String id = "";
    private String tid = "";
    private String title = "";
    private String icon = "";
    private String summary = "";
    private String content = "";
    private String view = "";
    private String createTime = "";
    private String updateTime = "";
    private String status = "";
    private String imgPath = "";
    private String url = "";
    private String statusText = "";

    public Article() {
        super();
    }

    /**
     * Snake-case server keys map to camel-case fields: create_time, update_time, imgpath and
     * status_text fill createTime, updateTime, imgPath and statusText. getAsString also accepts
     * numbers, so an id of 42 becomes "42"; an object or array value throws.
     */
    public Article(JsonObject j) {
        super();
        if (j.has("id") && !j.get("id").isJsonNull())
            this.id = j.get("id").getAsString();
        if (j.has("tid") && !j.get("tid").isJsonNull())
            this.tid = j.get("tid").getAsString();
        if (j.has("title") && !j.get("title").isJsonNull())
            this.title = j.get("title").getAsString();
        if (j.has("icon") && !j.get("icon").isJsonNull())
            this.icon = j.get("icon").getAsString();
        if (j.has("summary") && !j.get("summary").isJsonNull())
            this.summary = j.get("summary").getAsString();
        if (j.has("content") && !j.get("content").isJsonNull())
            this.content = j.get("content").getAsString();
        if (j.has("view") && !j.get("view").isJsonNull())
            this.view = j.get("view").getAsString();
        if (j.has("create_time") && !j.get("create_time").isJsonNull())
            this.createTime = j.get("create_time").getAsString();
        if (j.has("update_time") && !j.get("update_time").isJsonNull())
            this.updateTime = j.get("update_time").getAsString();
        if (j.has("status") && !j.get("status").isJsonNull())
            this.status = j.get("status").getAsString();
        if (j.has("imgpath") && !j.get("imgpath").isJsonNull())
            this.imgPath = j.get("imgpath").getAsString();
        if (j.has("url") && !j.get("url").isJsonNull())
            this.url = j.get("url").getAsString();
        if (j.has("status_text") && !j.get("status_text").isJsonNull())
            this.statusText = j.get("status_text").getAsString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returned as the raw server string; no date parsing happens here.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getUrl() {
        return url;
    }

}
