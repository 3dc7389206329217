// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.entity;

public class BroadCastMsg {
    private String content;
    private long senderId;
    private long time;// seconds

    public BroadCastMsg(String content, long senderId, long time) {
        this.content = content;
        this.senderId = senderId;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public long getSenderId() {
        return senderId;
    }

    public long getTime() {
        return time;
    }
}
