// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.entity;

public class ChatMsg {
    private long id;
    private long senderId;
    private String sender;
    private String senderRole;
    private String content;
    private String richText;
    private String chatId;

    public ChatMsg(long id, long senderId, String sender, String senderRole, String content,
                   String richText, String chatId) {
        this.id = id;
        this.senderId = senderId;
        this.sender = sender;
        this.senderRole = senderRole;
        this.content = content;
        this.richText = richText;
        this.chatId = chatId;
    }

    public long getId() {
        return id;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderRole() {
        return senderRole;
    }

    public String getContent() {
        return content;
    }

    public String getRichText() {
        return richText;
    }

    public String getChatId() {
        return chatId;
    }
}
