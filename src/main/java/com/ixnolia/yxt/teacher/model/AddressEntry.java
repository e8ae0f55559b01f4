/*
 * Reads one address element of a server answer into a code and a name.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One province, city, area or street: its code and its name.
 */
public class AddressEntry implements Serializable {
    /**
     * Both stay empty when a key is absent or JSON null, so the getters never return null.
     */
    private String code = "";
    private String name = "";

    public AddressEntry(JsonObject j) {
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
}
