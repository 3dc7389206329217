/*
 * Bundles a mobile string, a Lid string and an int LiveId, set once through the constructor, with
 * no getters.
 */
package com.alrania.androidapp.been;

public class MultipleRequest {

    private String Mobile;
    private String Lid;
    private int LiveId;

    public MultipleRequest(String mobile, String lid, int liveId) {
        Mobile = mobile;
        Lid = lid;
        LiveId = liveId;
    }


}
