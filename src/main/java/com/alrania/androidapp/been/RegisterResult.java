/*
 * Holds an error code and an error message as strings, exposed read-only.
 */
package com.alrania.androidapp.been;

public class RegisterResult {

    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
