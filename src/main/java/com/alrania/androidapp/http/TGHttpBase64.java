package com.alrania.androidapp.http;

import android.util.Base64;

import java.net.URLEncoder;

/**
 * The protocol's encoding: Base64 (standard alphabet, no line breaks) of GBK text.
 */
public class TGHttpBase64 {

    public static String encodeToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String encodeToUrlEncodeString(byte[] bytes) {
        try {
            return URLEncoder.encode(encodeToString(bytes), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Decodes an encoded reply to its JSON text; plain JSON passes unchanged, anything unreadable
     * gives "".
     */
    public static String decodeWithGBK(String text) {
        if (text == null) {
            return "";
        }
        String s = text.trim();
        if (s.startsWith("{") || s.startsWith("[")) {
            return s;
        }
        try {
            s = s.replace("\"", "").trim();
            return new String(Base64.decode(s, Base64.DEFAULT), "GBK");
        } catch (Exception e) {
            return "";
        }
    }
}
