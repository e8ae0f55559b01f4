/*
 * Child record parsed from server JSON, including a nested list of FamilyContact entries built one
 * per element of shipList. Scalar keys are copied only when present and not JSON null, so the ids
 * and sex default to 0 and the strings to empty. getShipList hands out the live list rather than a
 * copy.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Built from server JSON. selected, checked and isNew are local UI state and are never read from
 * JSON.
 */
public class BabyInfo implements Serializable {
    private long babyId;
    private String babyName = "";
    /**
     * Read with getAsInt; no mapping of its values is made here.
     */
    private int sex;
    private String babyIcon = "";
    private String classCode = "";
    private long classId;
    private String className = "";
    private String bornDate = "";
    private String relationShip = "";
    private List<FamilyContact> shipList = new ArrayList<FamilyContact>();
    private boolean selected = false, checked = false, isNew = false;

    public BabyInfo() {
        super();
    }

    public BabyInfo(JsonObject j) {
        super();
        if (j.has("babyId") && !j.get("babyId").isJsonNull())
            this.babyId = j.get("babyId").getAsLong();
        if (j.has("babyName") && !j.get("babyName").isJsonNull())
            this.babyName = j.get("babyName").getAsString();
        if (j.has("sex") && !j.get("sex").isJsonNull())
            this.sex = j.get("sex").getAsInt();
        if (j.has("babyIcon") && !j.get("babyIcon").isJsonNull())
            this.babyIcon = j.get("babyIcon").getAsString();
        if (j.has("classCode") && !j.get("classCode").isJsonNull())
            this.classCode = j.get("classCode").getAsString();
        if (j.has("classId") && !j.get("classId").isJsonNull())
            this.classId = j.get("classId").getAsLong();
        if (j.has("className") && !j.get("className").isJsonNull())
            this.className = j.get("className").getAsString();
        if (j.has("bornDate") && !j.get("bornDate").isJsonNull())
            this.bornDate = j.get("bornDate").getAsString();
        if (j.has("relationShip") && !j.get("relationShip").isJsonNull())
            this.relationShip = j.get("relationShip").getAsString();
        // Unlike the scalar keys there is no has check here, so the JSON must contain shipList. A
        // missing key makes j.get return null, and the isJsonNull call then throws
        // NullPointerException. A null or non-array value leaves the list empty.
        if (!j.get("shipList").isJsonNull() && j.get("shipList").isJsonArray()) {
            JsonArray ja = j.get("shipList").getAsJsonArray();
            for (int i = 0; i < ja.size(); i++) {
                // Each array element must be an object, because getAsJsonObject throws
                // IllegalStateException for anything else and ends construction.
                JsonObject jo = ja.get(i).getAsJsonObject();
                this.shipList.add(new FamilyContact(jo));
            }
        }

    }

    public long getBabyId() {
        return babyId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBabyIcon() {
        return babyIcon;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes made through the returned list alter this instance.
     */
    public List<FamilyContact> getShipList() {
        return shipList;
    }

    public boolean isNew() {
        return isNew;
    }

}
