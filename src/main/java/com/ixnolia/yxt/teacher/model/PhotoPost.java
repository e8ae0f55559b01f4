/*
 * Post text plus PicUrl entries, one per element of the JSON picUrls array.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoPost implements Serializable {
    private String content = "";
    private List<PicUrl> picUrls = new ArrayList<PicUrl>();

    public PhotoPost() {
        super();
    }

    public PhotoPost(JsonObject j) {
        super();
        if (j.has("content") && !j.get("content").isJsonNull())
            this.content = j.get("content").getAsString();
        // picUrls must be present in the JSON, because j.get returns null for a missing key and
        // this call then throws NullPointerException. A null or non-array value leaves the list
        // empty.
        if (!j.get("picUrls").isJsonNull() && j.get("picUrls").isJsonArray()) {
            JsonArray ja = j.get("picUrls").getAsJsonArray();
            for (int i = 0; i < ja.size(); i++) {
                JsonObject jo = ja.get(i).getAsJsonObject();
                this.picUrls.add(new PicUrl(jo));
            }
        }

    }

    public String getContent() {
        return content;
    }

    public List<PicUrl> getPicUrls() {
        return picUrls;
    }
}
