/*
 * Read-only version check reply with a result string, an int IsUpdate value and a download URL,
 * exposed through getters only.
 */
package com.alrania.androidapp.been;

public class VersionBeen {

    private String Result;
    private int IsUpdate;
    private String DownloadUrl;

    public String getResult() {
        return Result;
    }

    public int getIsUpdate() {
        return IsUpdate;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }
}
