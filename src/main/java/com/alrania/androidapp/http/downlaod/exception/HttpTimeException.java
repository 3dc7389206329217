/*
 * Unchecked exception built either from a message or from a result code translated to fixed text.
 */
package com.alrania.androidapp.http.downlaod.exception;

public class HttpTimeException extends RuntimeException {

    public static final int NO_DATA = 2;


    public HttpTimeException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }


    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }


    /**
     * Only NO_DATA (2) has its own text; any other code, for example 500, gives the generic one.
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            default:
                message = "error";
        }
        return message;
    }
}
