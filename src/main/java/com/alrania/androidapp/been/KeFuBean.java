/*
 * Holds one read-only string, KeFuReXian, which stays null until filled from outside.
 */
package com.alrania.androidapp.been;

public class KeFuBean {

    private String KeFuReXian;

    public String getKeFuReXian() {
        return KeFuReXian;
    }
}
