package com.alrania.androidapp.provider;

import android.net.Uri;

/**
 * Authority, table and row URI base of LRChooseClassProvider's chooseclass table.
 */
public final class LRChooseClass {
    public static final String AUTHORITY = "com.alrania.androidapp.provider.chooseclass";
    public static final String TABLE_NAME = "chooseclass";
    /**
     * ContentUris.withAppendedId adds the row id after the trailing slash, giving
     * ".../chooseclass/5".
     */
    public static final Uri CONTENT_ID_URI_BASE = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "/");

    private LRChooseClass() {
    }
}
