/*
 * Carries a user id as a string, a live id as an int and a type string, all fixed at construction.
 */
package com.alrania.androidapp.been;

public class TGOpenRequest {

    private String UserId;
    private int LiveId;
    private String Type;

    public TGOpenRequest(String userId, int liveId, String type) {
        UserId = userId;
        LiveId = liveId;
        Type = type;
    }
}
