package com.alrania.androidapp.utils;

import com.google.gson.Gson;

public class GsonUtil {

    /**
     * Parses json into an object of the given class; null for null or empty json.
     */
    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
