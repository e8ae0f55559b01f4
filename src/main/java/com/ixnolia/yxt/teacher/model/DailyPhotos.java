/*
 * One date's photo entry for a class. Ids and a date string are copied when present and not JSON
 * null, and PicUrl entries are built one per element of the picUrls array.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DailyPhotos implements Serializable {
    private long id;
    private long classId;
    private String dateStr = "";
    private List<PicUrl> picUrls = new ArrayList<PicUrl>();

    public DailyPhotos() {
        super();
    }

    public DailyPhotos(JsonObject j) {
        super();
        if (j.has("id") && !j.get("id").isJsonNull())
            this.id = j.get("id").getAsLong();
        if (j.has("classId") && !j.get("classId").isJsonNull())
            this.classId = j.get("classId").getAsLong();
        if (j.has("dateStr") && !j.get("dateStr").isJsonNull())
            this.dateStr = j.get("dateStr").getAsString();
        // There is no has check here, so picUrls must exist in the JSON or this line throws
        // NullPointerException. Each element must be an object, or getAsJsonObject throws.
        if (!j.get("picUrls").isJsonNull() && j.get("picUrls").isJsonArray()) {
            JsonArray ja = j.get("picUrls").getAsJsonArray();
            for (int i = 0; i < ja.size(); i++) {
                JsonObject jo = ja.get(i).getAsJsonObject();
                this.picUrls.add(new PicUrl(jo));
            }
        }

    }

    public String getDateStr() {
        return dateStr;
    }

    public List<PicUrl> getPicUrls() {
        return picUrls;
    }
}
