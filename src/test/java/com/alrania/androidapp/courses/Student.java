/*
 * Creates a test user with ServerTest.register, adds each bought directory id to that user's
 * UserClassList in the server's JSON database, and then logs in with ServerTest.login. The
 * database is reached through reflection: ServerTest's static field server, then that object's
 * field st, then st's field db. Writes lock on the st object.
 */
package com.alrania.androidapp.courses;

import static com.alrania.androidapp.ServerTest.PASSWORD;

import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.utils.TGConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

/** A new user of the tests who has bought the given subjects (directories), logged in as LoginActivity does. */
class Student {
    static void login(int... bought) {
        // The phone returned by register is the UserName that buy matches against.
        String phone = ServerTest.register("1");
        for (int directoryId : bought) {
            // Purchases are written before the login, so the user row already lists them when the
            // login runs.
            buy(phone, directoryId);
        }
        ServerTest.login(phone, PASSWORD);
    }

    /** The server's user row of the logged-in user. */
    static JsonObject serverUser() {
        for (JsonElement u : db().getAsJsonArray("users")) {
            // A row matches on the UserTableId that the current login stored in TGConfig; the
            // method returns null when no row matches.
            if (u.getAsJsonObject().get("UserTableId").getAsString().equals(TGConfig.getUserTableId())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** Marks the subject as bought in the stand-in server (only tests may do this). */
    private static void buy(String phone, int directoryId) {
        synchronized (state()) {
            for (JsonElement u : db().getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("UserName").getAsString().equals(phone)) {
                    // Ids are appended without any check for duplicates, so buying the same id
                    // twice lists it twice.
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
            // A static field is read with a null target.
            return f.get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses; any
            // failure is rethrown unchecked.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
