/*
 * Picture URL with an integer position, ordered by that position so sorting puts lower pos first.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class PositionedPic implements Serializable, Comparable {
    private String picUrl = "";
    private int pos;

    public PositionedPic() {
        super();
    }

    public PositionedPic(JsonObject j) {
        super();
        if (j.has("pic_url") && !j.get("pic_url").isJsonNull())
            this.picUrl = j.get("pic_url").getAsString();
        if (j.has("pos") && !j.get("pos").isJsonNull())
            this.pos = j.get("pos").getAsInt();
    }

    // Orders by position; equal positions compare as 0
    public int comparePosition(PositionedPic p) {
        return Integer.compare(this.pos, p.pos);
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * This is a raw Comparable and the argument is cast, so comparing with anything but a
     * PositionedPic throws ClassCastException. Sorting positions 3, 1, 2 yields 1, 2, 3.
     */
    @Override
    public int compareTo(Object another) {
        return comparePosition((PositionedPic) another);
    }
    
}
