/*
 * Read-only chat row holding a sender name, message text, an image URL and a TouXiang int, exposed
 * through getters with no setters.
 */
package com.alrania.androidapp.been.gsbeen;

public class ChatItemBeen {

    private String ChatName;
    private String ChatMessage;
    private String ImgUrl;
    private int TouXiang;

    public String getChatName() {
        return ChatName;
    }

    public String getChatMessage() {
        return ChatMessage;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getTouXiang() {
        return TouXiang;
    }
}
