// Stand-in for the app's server: live classes (open classes, my class lives, bookings, live lessons of a class,
// room config, viewer multiple, phone records in the room, after-class feedback).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.State.*;
import static stubserver.StubServer.Fam.*;
import static stubserver.StubServer.api;
import static stubserver.StubServer.msg;

/**
 * Seed lives give StartIn (minutes from the server's start, negative = past) and Minutes. Statue: 1 live now,
 * 2 bookable, 3 replay, 4 booked, 5 a web live (Web: true, held on its ZhiBoUrl page).
 */
class Live {
    private final State st;

    Live(StubServer s) {
        st = s.st;
        long now = System.currentTimeMillis();
        for (JsonObject l : st.rows("lives")) {
            long start = now + i(l, "StartIn") * 60000L, end = start + i(l, "Minutes") * 60000L;
            l.addProperty("StartMs", start);
            l.addProperty("EndMs", end);
        }
        s.rest("LiveClassListFirst", API, r -> {
            JsonObject u = st.userById(r.s("UserId"));
            JsonObject best = null;
            for (JsonObject l : sorted(st.rows("lives", "Open", true)))
                if (best == null && state(st, u, l) != 3) best = l;
            return api(best == null ? null : item(u, best));
        });
        // Without IsMyClass: open classes; with it: the lives of the user's own classes.
        s.rest("LiveClassList", API, r -> {
            JsonObject u = st.user(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : sorted(st.rows("lives")))
                if (!r.has("IsMyClass") ? x.get("Open").getAsBoolean()
                        : !x.get("Open").getAsBoolean() && u != null && strs(u, "UserClassList").contains(s(x, "DirectoryId"))) l.add(x);
            if (r.has("IsMyClass") && u == null) throw new Fail("100", "请先登录");
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonObject x : r.has("IsMyClass") ? page(l, r.i("PageIndex"), r.i("PageSize")) : l)
                days.computeIfAbsent(fmt(x.get("StartMs").getAsLong(), "yyyy-MM-dd"), k -> new JsonArray()).add(item(u, x));
            JsonArray out = new JsonArray();
            days.forEach((d, lives) -> out.add(o("Title", d, "LiveLists", lives)));
            return api(out);
        });
        // Book (Type "1") or cancel (Type "0") a reminder, and answer the new Statue.
        s.rest("Appointment", API, r -> {
            JsonObject u = st.login(r);
            JsonObject l = st.row("lives", "LiveId", r.i("LiveId"));
            if (l == null) throw new Fail("002", "直播不存在");
            JsonObject b = st.row("bookings", "UserId", s(u, "UserTableId"), "LiveId", r.i("LiveId"));
            if ("0".equals(r.s("Type")) && b != null) st.remove("bookings", b);
            else if ("1".equals(r.s("Type")) && state(st, u, l) == 2) st.add("bookings", o("UserId", s(u, "UserTableId"), "LiveId", r.i("LiveId"), "Time", now()));
            return api(o("Statue", state(st, u, l)));
        });
        s.rpc("AppCommons.CommonConfig.getConfigCommons", MSG, r -> msg(List.of(o("ProbeID", st.cfg("ProbeID"), "isSystem", r.s("isSystem")))));
        s.rest("LiveClassMultiple", API, r -> api(o("Multiple", toInt(st.cfg("Multiple")))));
        s.rest("LiveRoom", API, r -> {
            st.add("liveRoomVisits", o("Mobile", r.s("Mobile"), "Lid", r.s("Lid"), "LiveId", r.s("LiveId"), "Time", now()));
            return o("MsgCode", "001", "ErrMsg", "");
        });
        s.rpc("Feedback.AppFeedback.InsertFeedback", API, r -> {
            if (r.s("FeedbackContent").trim().isEmpty() && r.s("TeaEvaluate").isEmpty() && r.s("ClassEvaluate").isEmpty())
                throw new Fail("002", "请填写反馈内容");
            JsonObject f = o("Time", now());
            for (String k : new String[]{"UserName", "NickName", "ClassType", "ClassId", "ClassName", "TeacherName", "TeaEvaluate", "ClassEvaluate", "FeedbackContent", "isSystem"})
                f.addProperty(k, r.s(k));
            st.add("liveFeedback", f);
            return o("MsgCode", "001", "ErrMsg", "");
        });
        // Lives of one class: Type 2 lists replays only.
        s.rpc("Android.Product.GetZhiBolist", ERR, r -> {
            JsonObject u = st.user(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : sorted(st.rows("lives", "ClassId", r.i("ClassID"))))
                if (r.i("Type") != 2 || state(st, u, x) == 3)
                    l.add(o("ClassId", s(x, "LiveId"), "ClassName", s(x, "LiveName"), "PlayTime", time(x), "Statue", String.valueOf(state(st, u, x)),
                            "TeacherImg", s(x, "TeacherImg"), "TeacherName", s(x, "TeacherName")));
            return o("errCode", "0", "errMsg", "", "ClassList", page(l, r.i("PageIndex"), r.i("PageSize")));
        });
    }

    private static List<JsonObject> sorted(List<JsonObject> l) {
        l.sort((a, b) -> Long.compare(a.get("StartMs").getAsLong(), b.get("StartMs").getAsLong()));
        return l;
    }

    static int state(State st, JsonObject u, JsonObject l) {
        long now = System.currentTimeMillis();
        if (l.has("Web") && l.get("Web").getAsBoolean()) return 5;
        if (now > l.get("EndMs").getAsLong()) return 3;
        if (now >= l.get("StartMs").getAsLong()) return 1;
        return u != null && st.row("bookings", "UserId", s(u, "UserTableId"), "LiveId", s(l, "LiveId")) != null ? 4 : 2;
    }

    private static String time(JsonObject l) {
        return fmt(l.get("StartMs").getAsLong(), "yyyy-MM-dd HH:mm") + "-" + fmt(l.get("EndMs").getAsLong(), "HH:mm");
    }

    private JsonObject item(JsonObject u, JsonObject l) {
        JsonObject o = pick(l, "LiveId", "LiveName", "Code", "Domain", "Num", "ServiceType", "TeacherName", "TeacherImg", "WebUrl",
                "WebUrlMP4", "ZhiBoUrl", "BigImagePath", "HighPath", "MidPath", "Person");
        o.addProperty("LiveTime", time(l));
        // The live room compares EndTime with the clock: epoch milliseconds as text.
        o.addProperty("EndTime", String.valueOf(l.get("EndMs").getAsLong()));
        o.addProperty("Statue", state(st, u, l));
        return o;
    }
}
