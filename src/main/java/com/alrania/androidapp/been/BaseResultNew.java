/*
 * Carries a single public MsgCode string that any holder can read or overwrite.
 */
package com.alrania.androidapp.been;

public class BaseResultNew {

    public String MsgCode;
}
