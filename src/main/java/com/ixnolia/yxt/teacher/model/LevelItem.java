/*
 * Holds one level read from the server together with a selection flag that is changed through
 * setChecked and read by LevelDialog on confirm.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One course level: its code, its name, and whether it is the chosen one.
 */
public class LevelItem implements Serializable {
    private String code = "";
    private String name = "";
    /**
     * Not read from JSON: every parsed level starts unchecked.
     */
    private boolean checked = false;

    public LevelItem(JsonObject j) {
        if (j.has("code") && !j.get("code").isJsonNull())
            this.code = j.get("code").getAsString();
        if (j.has("name") && !j.get("name").isJsonNull())
            this.name = j.get("name").getAsString();
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
