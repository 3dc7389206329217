/*
 * Carries a single public errMsg string and nothing else.
 */
package com.alrania.androidapp.been;

public class EmptyBean {

    public String errMsg;
}
