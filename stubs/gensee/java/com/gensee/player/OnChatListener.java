// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.player;

import com.gensee.entity.ChatMsg;

public interface OnChatListener {
    void onStuPriChat(boolean enable);

    void onRoomMute(boolean mute);

    void onPublish(boolean publish);

    void onMute(boolean mute);

    void onChatcensor(String type, String id);

    void onChatWithPublic(ChatMsg msg);

    void onChatWithPerson(ChatMsg msg);

    void onReconnection();
}
