// Stand-in for the app's server: HTTP listener, routing of the RPC endpoint and the REST paths, reply envelopes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * RPC: /api/APIService.aspx[/] (any case) with method, v and req; REST: /api/&lt;Name&gt; and a few other paths.
 * Each operation is registered with its reply family: where the code and the message go on failure, and
 * whether the reply is Base64(GBK(JSON)) ("encoded") or plain UTF-8 JSON.
 */
public class StubServer {
    /** Reply families: code key, message key, encoded. */
    enum Fam {
        MSG("MsgCode", "MsgContent", false), MSG_ENC("MsgCode", "MsgContent", true), API("MsgCode", "ErrMsg", false),
        ERR("errCode", "errMsg", false), USR("errCode", "Message", false), USR_ENC("errCode", "Message", true),
        SMS("Result", "Message", false), RAW("Result", "Message", false);
        final String code, msg;
        final boolean enc;

        Fam(String code, String msg, boolean enc) {
            this.code = code;
            this.msg = msg;
            this.enc = enc;
        }
    }

    interface Op {
        Object run(Req r) throws Exception;
    }

    record Route(Fam fam, Op op) {
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final State st;
    final Bank bank;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private Media media;

    StubServer(State st) {
        this.st = st;
        new Account(this);
        new Catalog(this);
        bank = new Bank(this);
        new Mock(this);
        new Courses(this);
        new Live(this);
        new Service(this);
    }

    /** Registers an RPC method (APIService.aspx?method=name). */
    void rpc(String method, Fam fam, Op op) {
        routes.put("rpc:" + method.toLowerCase(), new Route(fam, op));
    }

    /** Registers a REST path below /api/ (or a full path such as "XueXi/Learn"). */
    void rest(String path, Fam fam, Op op) {
        routes.put(path.toLowerCase(), new Route(fam, op));
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(State.load());
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            // held transfers keep their threads: a pool that grows leaves threads for the other requests
            s.pool = Executors.newCachedThreadPool();
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.media = new Media(s.st);
            for (String p : Media.PATHS) s.http.createContext(p, s.media::serve);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The rows of a table as JSON text, for tests that check what the server stored. */
    public String table(String name) {
        synchronized (st) {
            return GSON.toJson(st.t(name));
        }
    }

    /** Adds a row (a JSON object's text) to a table: how test code puts in what no screen of the app creates. */
    public void addRow(String table, String json) {
        synchronized (st) {
            st.add(table, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /**
     * From now on the video and segment transfers send this many chunks in all, then wait for the next call:
     * 0 holds them, Integer.MAX_VALUE lets them run to their end.
     */
    public void letVideoChunksGo(int count) {
        media.letChunksGo(count);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server at " + s.url());
    }

    private void handle(HttpExchange ex) {
        int status = 200;
        String body;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex);
            // the access log a server keeps: the request line, query included
            synchronized (st) {
                st.add("accessLog", State.o("Line", r.verb + " " + ex.getRequestURI()));
            }
            String path = r.path.toLowerCase().replaceAll("/+$", "");
            String key = path.endsWith("/apiservice.aspx") ? "rpc:" + r.s("method").toLowerCase()
                    : path.startsWith("/api/") ? path.substring(5) : path.replaceFirst("^/", "");
            Route route = routes.get(key);
            if (route == null) {
                status = 404;
                body = "{\"MsgCode\":\"404\",\"ErrMsg\":\"no such operation: " + key + "\"}";
            } else {
                synchronized (st) {
                    Object out;
                    try {
                        out = route.op.run(r);
                    } catch (Fail f) {
                        out = failure(route.fam, f);
                    }
                    String host = ex.getRequestHeaders().getFirst("Host");
                    body = GSON.toJson(pictures(State.tree(out), host == null ? url() : "http://" + host + "/"));
                }
                if (route.fam.enc) {
                    body = Req.encode(body);
                    type = "text/plain; charset=utf-8";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = "{\"MsgCode\":\"500\",\"ErrMsg\":\"" + String.valueOf(e).replace("\"", "'") + "\"}";
        }
        try (OutputStream os = ex.getResponseBody()) {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, b.length);
            os.write(b);
        } catch (Exception ignored) {
        }
    }

    /** A copy of the reply in which each picture the data names ("img/x.png", or a comma-separated list of them) is an address on this server. */
    private static JsonElement pictures(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsString().matches("img/[^,/]+\\.png(,img/[^,/]+\\.png)*"))
            return new JsonPrimitive(e.getAsString().replaceAll("(^|,)img/", "$1" + base + "img/"));
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(pictures(x, base));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) o.add(kv.getKey(), pictures(kv.getValue(), base));
        return o;
    }

    // ---- envelopes ----

    /** A refusal under the family's keys (a few families carry the message under a second key too). */
    private static JsonObject failure(Fam fam, Fail f) {
        JsonObject o = State.o(fam.code, f.code, fam.msg, f.getMessage());
        if (fam == Fam.USR || fam == Fam.USR_ENC) {
            o.addProperty("Result", "false");
            o.addProperty("errMsg", f.getMessage());
        }
        if (fam == Fam.ERR || fam == Fam.API) o.addProperty("MsgContent", f.getMessage());
        if (fam == Fam.SMS) o.addProperty("Result", "false");
        return o;
    }

    /** SpecialExam / Exam family: MsgCode "001", MsgContent, ListContainer. */
    static JsonObject msg(Object list) {
        return State.o("MsgCode", "001", "MsgContent", "", "ListContainer", list);
    }

    /** REST family: MsgCode "001", ErrMsg, Info. */
    static JsonObject api(Object info) {
        return State.o("MsgCode", "001", "ErrMsg", "", "Info", info);
    }

    /** NewApp family: errCode "0", errMsg "", ResultData. */
    static JsonObject res(Object data) {
        return State.o("errCode", "0", "errMsg", "", "ResultData", data);
    }

    /** TiKuResult: MsgCode, MsgContent, ExtData. */
    static JsonObject result(String msg, Object ext) {
        return State.o("MsgCode", "001", "MsgContent", msg, "ErrMsg", "", "ExtData", ext);
    }
}

/** A refused request: the dispatcher puts the code and message under the route family's keys. */
class Fail extends RuntimeException {
    final String code;

    Fail(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
