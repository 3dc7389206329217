/*
 * Carries a user id and a nickname, both fixed at construction and without getters.
 */
package com.alrania.androidapp.been;

public class PostNickNameRequest {

    private int UserId;
    private String NickName;

    public PostNickNameRequest(int userId, String nickName) {
        UserId = userId;
        NickName = nickName;
    }
}
