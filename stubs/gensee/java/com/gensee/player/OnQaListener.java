// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.player;

public interface OnQaListener {
    void onRoomMute(boolean mute);

    void onQaMute(boolean mute);

    /**
     * One question or answer. Player relays a question as (question id, text, asker's nickname,
     * null, null, asker's user id, 0, 0, time in seconds, false).
     */
    void onQa(String questionId, String question, String questionOwner, String answerOwner,
              String answer, String questionOwnerId, int role, int device, long time,
              boolean isAnswer);
}
