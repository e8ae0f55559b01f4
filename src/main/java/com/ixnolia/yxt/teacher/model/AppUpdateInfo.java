/*
 * Holds update details parsed from a server JSON object and decides whether they describe a newer
 * version. The JSON constructor fills appVersion and the download fields. The caller then stores
 * the installed version with setCurrentVersion and calls checkUpdate, which compares the two
 * through isNewerVersion and stores the answer in hasUpdate. Calling checkUpdate before
 * setCurrentVersion gives false, since currentVersion is still empty.
 */
package com.ixnolia.yxt.teacher.model;

import com.google.gson.JsonObject;

public class AppUpdateInfo {
    private String currentVersion = "";
    private boolean hasUpdate = false;
    private boolean forceUpdate = true;

    private String timestamp = "";
    private String updateContent = "";
    private String downloadUrl = "";
    private String fileName = "";
    private int type = -1;
    private int size = -1;
    private String appVersion = "";

    public AppUpdateInfo() {
        super();
    }

    /**
     * Missing or JSON null keys keep empty strings, and type stays -1. size is read as a string,
     * trimmed and parsed, so " 42 " gives 42 and a missing key gives 0; a non-numeric value throws
     * NumberFormatException.
     */
    public AppUpdateInfo(JsonObject j) {
        super();
        this.timestamp = (j.has("timestamp") && !j.get("timestamp").isJsonNull()) ? j.get("timestamp").getAsString() : "";
        this.updateContent = (j.has("updateContent") && !j.get("updateContent").isJsonNull()) ? j.get("updateContent").getAsString() : "";
        this.downloadUrl = (j.has("downloadUrl") && !j.get("downloadUrl").isJsonNull()) ? j.get("downloadUrl").getAsString() : "";
        this.fileName = (j.has("fileName") && !j.get("fileName").isJsonNull()) ? j.get("fileName").getAsString() : "";
        this.type = (j.has("type") && !j.get("type").isJsonNull()) ? j.get("type").getAsInt() : -1;
        this.size = Integer.parseInt((j.has("size") && !j.get("size").isJsonNull()) ? j.get("size").getAsString().trim() : "0");
        this.appVersion = (j.has("appVersion") && !j.get("appVersion").isJsonNull()) ? j.get("appVersion").getAsString() : "";
    }

    /**
     * newVersion is split into newParts and currentVersion into currentParts. Each needs at least two parts; the
     * major, then the minor, then (when both have one) the patch part decide. Examples: "1.9"→"2.0",
     * "1.2"→"1.3" and "1.2.3"→"1.2.4" are newer; "1.3"→"1.2" and "1.2"→"1.2.0" are not. The result
     * is also stored in hasUpdate.
     */
    public boolean isNewerVersion(String currentVersion, String newVersion) {
        boolean isNewer = true;
        String[] newParts = newVersion.split("\\."), currentParts = currentVersion.split("\\.");
        // Each part compared goes through Integer.parseInt, so a part such as "2-beta" throws
        // NumberFormatException. With fewer than two parts on either side the answer is false; for
        // example "2" against current "1.0" is not newer.
        if (newParts.length > 1 && currentParts.length > 1 && (Integer.parseInt(newParts[0]) > Integer.parseInt(currentParts[0])
                || (Integer.parseInt(newParts[0]) == Integer.parseInt(currentParts[0]) && (Integer.parseInt(newParts[1]) > Integer.parseInt(currentParts[1])
                || (Integer.parseInt(newParts[1]) == Integer.parseInt(currentParts[1]) && newParts.length > 2 && currentParts.length > 2 && Integer.parseInt(newParts[2]) > Integer.parseInt(currentParts[2])))))) {
            isNewer = true;
        } else {
            isNewer = false;
        }
        hasUpdate = isNewer;
        return isNewer;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public boolean getHasUpdate() {
        return hasUpdate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getSize() {
        return size;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Compares only when both currentVersion and appVersion are non-empty; otherwise it stores and
     * returns false. Example: currentVersion "1.2" and appVersion "1.3" give true.
     */
    public boolean checkUpdate() {
        boolean newer = false;
        if (!"".equals(currentVersion) && !"".equals(appVersion)) {
            newer = isNewerVersion(currentVersion, appVersion);
        }
        hasUpdate = newer;
        return newer;
    }
}
