// Stand-in for the app's server: one decoded request (query, form fields, the Base64/GBK "req" JSON, a JSON body).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/** Parameters are looked up case-insensitively; later sources win: query, form, req JSON, JSON body. */
public class Req {
    static final Charset GBK = Charset.forName("GBK");
    final String verb;
    final String path;
    final String body;
    final byte[] bytes;
    final Map<String, JsonElement> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, String> raw = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Req(HttpExchange ex) throws Exception {
        verb = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery(), false);
        bytes = readAll(ex);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        this.body = text;
        if (type.contains("x-www-form-urlencoded")) form(text, true);
        String req = raw.get("req");
        if (req != null && !req.isEmpty()) json(decodeReq(req));
        if (text.startsWith("{")) json(text);
    }

    private static byte[] readAll(HttpExchange ex) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(out);
        return out.toByteArray();
    }

    /** Percent-decodes name=value pairs; '+' is a space only in form bodies (Base64 keeps its '+'). */
    private void form(String q, boolean plusIsSpace) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = unescape(eq < 0 ? pair : pair.substring(0, eq), plusIsSpace);
            String v = eq < 0 ? "" : unescape(pair.substring(eq + 1), plusIsSpace);
            raw.put(k, v);
            p.put(k, State.tree(v));
        }
    }

    private static String unescape(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '%' && k + 2 < s.length()) {
                out.write(Integer.parseInt(s.substring(k + 1, k + 3), 16));
                k += 2;
            } else if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                out.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** req = Base64 (standard or URL-safe) of the GBK bytes of a JSON object. */
    static String decodeReq(String req) {
        String b = req.trim().replace(' ', '+').replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        while (b.length() % 4 != 0) b += "=";
        return new String(Base64.getDecoder().decode(b), GBK);
    }

    static String encode(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(GBK));
    }

    private void json(String text) {
        if (text.isEmpty()) return;
        JsonElement e = JsonParser.parseString(text);
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) p.put(en.getKey(), en.getValue());
    }

    boolean has(String k) {
        return p.containsKey(k);
    }

    /** A scalar parameter as text ("" when missing). */
    String s(String k) {
        JsonElement e = p.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first non-empty of several parameter names. */
    String any(String... ks) {
        for (String k : ks) if (!s(k).isEmpty()) return s(k);
        return "";
    }

    int i(String k) {
        return State.toInt(s(k));
    }

    /** An array parameter; also accepts an array sent as JSON text. */
    JsonArray a(String k) {
        JsonElement e = p.get(k);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) e = JsonParser.parseString(e.getAsString());
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String s(JsonElement row, String k) {
        if (!row.isJsonObject()) return "";
        for (Map.Entry<String, JsonElement> en : row.getAsJsonObject().entrySet())
            if (en.getKey().equalsIgnoreCase(k) && en.getValue().isJsonPrimitive()) return en.getValue().getAsString();
        return "";
    }
}
