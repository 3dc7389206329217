/*
 * Public mutable record of a directory id and name with an isBuy flag.
 */
package com.alrania.androidapp.been;

public class LikeClassBean {

    public int DirectoryID;
    public String DirectoryName;
    public boolean isBuy;

    /**
     * The constructor does not set isBuy, so it starts false.
     */
    public LikeClassBean(int directoryID, String directoryName) {
        DirectoryID = directoryID;
        DirectoryName = directoryName;
    }
}
