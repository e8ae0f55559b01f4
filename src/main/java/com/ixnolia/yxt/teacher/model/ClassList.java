/*
 * Wraps a total string and the list of ClassInfo entries built from the JSON array under
 * classList.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassList implements Serializable {

    private String total = "";
    private List<ClassInfo> classList = new ArrayList<ClassInfo>();

    public ClassList() {
        super();
    }

    public ClassList(JsonObject j) {
        super();
        if (j.has("total") && !j.get("total").isJsonNull())
            this.total = j.get("total").getAsString();
        // The JSON must contain classList, because a missing key makes j.get return null and this
        // check throw NullPointerException. A null or non-array value leaves the list empty.
        if (!j.get("classList").isJsonNull()
                && j.get("classList").isJsonArray()) {
            JsonArray ja = j.get("classList").getAsJsonArray();
            for (int i = 0; i < ja.size(); i++) {
                JsonObject jo = ja.get(i).getAsJsonObject();
                this.classList.add(new ClassInfo(jo));
            }
        }

    }

    public List<ClassInfo> getClassList() {
        return classList;
    }
}
