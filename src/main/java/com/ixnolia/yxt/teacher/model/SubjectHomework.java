/*
 * Subject with its name, id and HomeworkItem list parsed from server JSON; the list can later be
 * swapped through setHomeworkList.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubjectHomework implements Serializable {

    private String subjectName = "";
    private String subjectId = "";
    private List<HomeworkItem> homeworkList = new ArrayList<HomeworkItem>();

    public SubjectHomework() {
        super();
    }

    public SubjectHomework(JsonObject j) {
        super();
        if (j.has("subjectName") && !j.get("subjectName").isJsonNull())
            this.subjectName = j.get("subjectName").getAsString();
        if (j.has("subjectId") && !j.get("subjectId").isJsonNull())
            this.subjectId = j.get("subjectId").getAsString();
        // homeworkList must be present in the JSON, since j.get returns null for a missing key and
        // this check would throw NullPointerException. A null or non-array value leaves the list
        // empty.
        if (!j.get("homeworkList").isJsonNull()
                && j.get("homeworkList").isJsonArray()) {
            JsonArray ja = j.get("homeworkList").getAsJsonArray();
            for (int i = 0; i < ja.size(); i++) {
                JsonObject jo = ja.get(i).getAsJsonObject();
                this.homeworkList.add(new HomeworkItem(jo));
            }
        }

    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Replaces the list reference itself, so later changes to the passed list show through
     * getHomeworkList.
     */
    public void setHomeworkList(List<HomeworkItem> homeworkList) {
        this.homeworkList = homeworkList;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public List<HomeworkItem> getHomeworkList() {
        return homeworkList;
    }
}
