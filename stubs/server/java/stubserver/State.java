// Stand-in for the app's server: the in-memory state, seeded from stubs/server/seed.json, and small JSON helpers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** All data lives in one JSON object: tables are arrays of rows, "config" is one object. */
public class State {
    final JsonObject db;
    /** The folder of the seed file; media files are named relative to it. */
    File dir;
    private int seq = 10000;

    State(JsonObject seed) {
        db = seed;
    }

    static State load() throws Exception {
        String p = System.getProperty("stubserver.seed");
        File f = p != null ? new File(p) : null;
        for (File d = new File("").getAbsoluteFile(); f == null && d != null; d = d.getParentFile()) {
            File c = new File(d, "stubs/server/seed.json");
            if (c.isFile()) f = c;
        }
        if (f == null) throw new IllegalStateException("stubs/server/seed.json not found");
        State st = new State(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        st.dir = f.getAbsoluteFile().getParentFile();
        return st;
    }

    // ---- tables ----
    JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    JsonObject cfg() {
        return db.getAsJsonObject("config");
    }

    String cfg(String key) {
        return s(cfg(), key);
    }

    /** Rows of a table whose fields equal the given values (compared as text). */
    List<JsonObject> rows(String table, Object... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : t(table)) {
            JsonObject r = e.getAsJsonObject();
            boolean ok = true;
            for (int k = 0; k < kv.length; k += 2) ok &= s(r, (String) kv[k]).equals(String.valueOf(kv[k + 1]));
            if (ok) out.add(r);
        }
        return out;
    }

    JsonObject row(String table, Object... kv) {
        List<JsonObject> l = rows(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject add(String table, JsonObject r) {
        t(table).add(r);
        return r;
    }

    void remove(String table, JsonObject r) {
        t(table).remove(r);
    }

    int nextId() {
        return ++seq;
    }

    /** The app asks by the question-bank tab's directory: ExamId 0 (all), an exam, or the directory the exam belongs to. */
    boolean inExam(int exam, int id) {
        JsonObject d = row("lanmu", "DirectoryID", id);
        if (d != null) for (JsonElement e : arr(d, "ExamList")) if (toInt(s(e.getAsJsonObject(), "ExamID")) == exam) return true;
        return id == 0 || exam == id;
    }

    // ---- users and sessions ----
    JsonObject userById(String id) {
        return id.isEmpty() || id.equals("0") ? null : row("users", "UserTableId", id);
    }

    /** The user named by the request (UserTableId / UserID / UserId / userid); a stale auth key is a kick-out. */
    JsonObject user(Req r) {
        String id = r.s("UserTableId");
        if (id.isEmpty()) id = r.s("UserID");
        JsonObject u = userById(id);
        String key = r.s("UserAuthKey");
        if (u != null && !key.isEmpty() && !key.equals(s(u, "AuthKey")))
            throw new Fail("100", "您的账号已在其他设备登录，请重新登录");
        return u;
    }

    /** Like user(r) but a user is required. */
    JsonObject login(Req r) {
        JsonObject u = user(r);
        if (u == null) throw new Fail("100", "请先登录");
        return u;
    }

    String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- time ----
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static long parse(String time) {
        try {
            return new SimpleDateFormat(time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- JSON helpers ----
    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(tree(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), tree(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** o("A", 1, "B", "x") → {"A":1,"B":"x"}. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], tree(kv[k + 1]));
        return o;
    }

    /** A copy of row with only the given keys (missing ones are left out). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (row.has(k)) o.add(k, row.get(k).deepCopy());
        return o;
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return toInt(s(o, k));
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (Exception e) {
            return 0;
        }
    }

    static int toInt(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(o, k)) out.add(e.getAsString());
        return out;
    }

    static JsonObject obj(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    /** Rows index..index+size of a list (pages count from 1; size <= 0 means all). */
    static <T> List<T> page(List<T> l, int index, int size) {
        if (size <= 0) return l;
        int from = Math.max(0, (Math.max(index, 1) - 1) * size);
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + size));
    }

    static int pages(int total, int size) {
        return size <= 0 ? 1 : (total + size - 1) / size;
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
