package com.alrania.androidapp.customView.EmotionKeyBoard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat emotions. In the input box and on screen an emotion is its emoji; in a sent message
 * it is its name in brackets, e.g. "[微笑]", so the message stays plain text.
 */
public class EmotionUtils {

    /**
     * Name as sent → emoji as shown, in panel order.
     */
    static final Map<String, String> EMOTIONS = new LinkedHashMap<>();

    static {
        EMOTIONS.put("[微笑]", "\uD83D\uDE42");
        EMOTIONS.put("[大笑]", "\uD83D\uDE04");
        EMOTIONS.put("[害羞]", "\uD83D\uDE0A");
        EMOTIONS.put("[惊讶]", "\uD83D\uDE2E");
        EMOTIONS.put("[流泪]", "\uD83D\uDE22");
        EMOTIONS.put("[生气]", "\uD83D\uDE20");
        EMOTIONS.put("[疑问]", "\u2753");
        EMOTIONS.put("[赞]", "\uD83D\uDC4D");
        EMOTIONS.put("[鼓掌]", "\uD83D\uDC4F");
        EMOTIONS.put("[OK]", "\uD83D\uDC4C");
        EMOTIONS.put("[玫瑰]", "\uD83C\uDF39");
        EMOTIONS.put("[爱心]", "\u2764");
    }

    /**
     * Typed text → text to send: each emoji becomes its name.
     */
    public static String getSendEmotionString(String content) {
        if (content == null) {
            return null;
        }
        String result = content;
        for (Map.Entry<String, String> entry : EMOTIONS.entrySet()) {
            result = result.replace(entry.getValue(), entry.getKey());
        }
        return result;
    }

    /**
     * Received text → text to show: each emotion name becomes its emoji.
     */
    public static String getReceiveEmotionString(String content) {
        if (content == null) {
            return "";
        }
        String result = content;
        for (Map.Entry<String, String> entry : EMOTIONS.entrySet()) {
            result = result.replace(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
