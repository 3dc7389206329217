// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.routine;

public class UserInfo {
    private long userId;

    public UserInfo(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
