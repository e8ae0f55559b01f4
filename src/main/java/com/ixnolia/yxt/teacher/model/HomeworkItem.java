/*
 * Homework entry parsed from one server JSON object, with a local checked flag added. Each key is
 * copied only when present and not JSON null, leaving empty strings or 0 otherwise. homeworkId
 * stays a string even when the server sends a number.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class HomeworkItem implements Serializable {
    private String homeworkId = "";
    private int index;
    private String title = "";
    private String summary = "";
    private String content = "";
    private String icon = "";
    /**
     * sendStatus and isSend are read from separate keys, and nothing here keeps them in step with
     * each other.
     */
    private String sendStatus = "";
    private int isSend = 0;
    private String url = "";

    /**
     * Local flag, changed only through setChecked and never taken from JSON.
     */
    private boolean checked = false;

    public HomeworkItem() {
        super();
    }

    /**
     * Gson's getAsInt also parses a numeric string, so "1" for isSend or index gives 1; a
     * non-numeric string throws NumberFormatException.
     */
    public HomeworkItem(JsonObject j) {
        super();
        if (j.has("homeworkId") && !j.get("homeworkId").isJsonNull())
            this.homeworkId = j.get("homeworkId").getAsString();
        if (j.has("index") && !j.get("index").isJsonNull())
            this.index = j.get("index").getAsInt();
        if (j.has("title") && !j.get("title").isJsonNull())
            this.title = j.get("title").getAsString();
        if (j.has("summary") && !j.get("summary").isJsonNull())
            this.summary = j.get("summary").getAsString();
        if (j.has("content") && !j.get("content").isJsonNull())
            this.content = j.get("content").getAsString();
        if (j.has("icon") && !j.get("icon").isJsonNull())
            this.icon = j.get("icon").getAsString();
        if (j.has("url") && !j.get("url").isJsonNull())
            this.url = j.get("url").getAsString();
        if (j.has("sendStatus") && !j.get("sendStatus").isJsonNull())
            this.sendStatus = j.get("sendStatus").getAsString();
        if (j.has("isSend") && !j.get("isSend").isJsonNull())
            this.isSend = j.get("isSend").getAsInt();

    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns 0 when the key was absent or JSON null.
     */
    public int getIsSend() {
        return isSend;
    }

}
