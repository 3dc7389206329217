package com.alrania.androidapp.courses;

import static com.alrania.androidapp.ServerTest.waitUntil;

import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.been.TGLogin;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGLoginModel;
import com.alrania.androidapp.model.TGPasswordSettingModel;
import com.alrania.androidapp.utils.TGConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A new user of the tests who has bought the given subjects (directories), logged in as LoginActivity does. */
class Student {
    private static int count;

    static void login(int... bought) {
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000 + count++) % 100000000);
        RegisterResultBean bean = call(cb -> new TGPasswordSettingModel().register(phone, "abc123", "1", "", "", cb));
        for (int directoryId : bought) {
            buy(bean.getData().getUserTableId(), directoryId);
        }
        TGLogin login = call(cb -> new TGLoginModel().getLoginData(RuntimeEnvironment.getApplication(), phone, "abc123", "", 3, cb));
        TGConfig.setUserAuthKey(login.getAuthKey());
        TGConfig.setUserTableId(login.getUserTableId());
        TGConfig.saveLikeClass(login.LikeClass);
        TGConfig.saveUserClassList(login.getUserClassList());
        TGConfig.setIsLogin(true);
    }

    /** The server's user row of the logged-in user. */
    static JsonObject serverUser() {
        for (JsonElement u : db().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("UserTableId").getAsString().equals(TGConfig.getUserTableId())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** Marks the subject as bought in the stand-in server (only tests may do this). */
    private static void buy(String userTableId, int directoryId) {
        synchronized (state()) {
            for (JsonElement u : db().getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("UserTableId").getAsString().equals(userTableId)) {
                    u.getAsJsonObject().getAsJsonArray("UserClassList").add(directoryId);
                }
            }
        }
    }

    static JsonObject db() {
        return (JsonObject) field(state(), "db");
    }

    private static Object state() {
        return field(server(), "st");
    }

    private static Object server() {
        try {
            Field f = ServerTest.class.getDeclaredField("server");
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    interface Call<T> {
        void run(TGOnHttpCallBack<T> callBack);
    }

    static <T> T call(Call<T> request) {
        List<T> out = new ArrayList<>();
        request.run(new TGOnHttpCallBack<T>() {
            @Override
            public void onSuccessful(T result) {
                out.add(result);
            }

            @Override
            public void onFaild(String error) {
                throw new AssertionError(error);
            }
        });
        waitUntil("the server's reply", () -> !out.isEmpty());
        return out.get(0);
    }
}
