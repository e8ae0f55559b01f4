/*
 * Class record built from server JSON or assembled through its setters, with a local selected flag
 * that JSON never sets.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class ClassInfo implements Serializable {
    private String classCode = "";
    private long classId;
    private String className = "";
    private String total = "";

    /**
     * Local selection state, changed only through setSelected.
     */
    private boolean selected = false;

    public ClassInfo() {
        super();
    }

    /**
     * Each key is copied only when present and not JSON null; classId falls back to 0 and the
     * strings to empty. total stays a string, so a numeric 30 is kept as "30".
     */
    public ClassInfo(JsonObject j) {
        super();
        if (j.has("classCode") && !j.get("classCode").isJsonNull())
            this.classCode = j.get("classCode").getAsString();
        if (j.has("classId") && !j.get("classId").isJsonNull())
            this.classId = j.get("classId").getAsLong();
        if (j.has("className") && !j.get("className").isJsonNull())
            this.className = j.get("className").getAsString();
        if (j.has("total") && !j.get("total").isJsonNull())
            this.total = j.get("total").getAsString();

    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTotal() {
        return total;
    }

}
