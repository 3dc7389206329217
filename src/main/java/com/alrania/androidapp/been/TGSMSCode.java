/*
 * Holds a result string and a message string, each exposed read-only through a getter.
 */
package com.alrania.androidapp.been;

public class TGSMSCode {

    private String Result;
    private String Message;

    public String getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }
}
