/*
 * Generic wrapper that pairs errCode and errMsg with a ResultData payload of type T.
 */
package com.alrania.androidapp.been;

public class LRBaseHttpObjectBean<T> {

    private String errCode;
    private String errMsg;
    /**
     * Type erasure drops T at runtime, so whatever fills ResultData must be given the full
     * parameterized type.
     */
    private T ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getResultData() {
        return ResultData;
    }
}
