// Stand-in for the app's server: courses (my packages, lessons, learning records and play positions,
// free classes, recorded lists, handouts and their downloads, video cache reports).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.State.*;
import static stubserver.StubServer.Fam.*;
import static stubserver.StubServer.api;
import static stubserver.StubServer.res;

/** A class is owned when its DirectoryId is in the user's UserClassList; free classes are open to all. */
class Courses {
    private final State st;

    Courses(StubServer s) {
        st = s.st;
        s.rpc("NewApp.GetChooseClass", ERR, this::chooseClass);
        s.rpc("NewApp.GetChooseClassShiChang", ERR, this::chooseClass);
        s.rpc("NewApp.GetClassLessonListNewOne", ERR, r -> {
            JsonObject u = st.user(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.rows("classes", "ExamId", r.i("SubjectId"), "ClassType", r.i("ClassType")))
                if (r.i("ClassId") == 0 || i(c, "ClassId") == r.i("ClassId"))
                    for (JsonObject le : st.rows("lessons", "ClassId", i(c, "ClassId"))) l.add(lesson(u, c, le));
            return res(o("TotalPage", pages(l.size(), r.i("PageSize")), "LessonList", page(l, r.i("PageIndex"), r.i("PageSize"))));
        });
        s.rpc("NewApp.GetLearnRecord", ERR, r -> {
            JsonObject u = st.user(r);
            List<JsonObject> recs = u == null ? new ArrayList<>() : st.rows("learn", "UserId", s(u, "UserTableId"));
            recs.sort((a, b) -> Long.compare(b.get("RecordTime").getAsLong(), a.get("RecordTime").getAsLong()));
            Map<Integer, JsonArray> byExam = new LinkedHashMap<>();
            Map<Integer, String> names = new LinkedHashMap<>();
            for (JsonObject rec : recs) {
                JsonObject le = st.row("lessons", "LessonId", s(rec, "LessonId"));
                JsonObject c = le == null ? null : st.row("classes", "ClassId", s(le, "ClassId"));
                // ExamId is an exam, or the directory (course tab) the exams belong to.
                if (c != null && (r.i("ExamId") == 0 || i(c, "ExamId") == r.i("ExamId") || i(c, "DirectoryId") == r.i("ExamId"))) {
                    JsonObject x = lesson(u, c, le);
                    names.put(i(c, "ExamId"), s(c, "ExamName"));
                    byExam.computeIfAbsent(i(c, "ExamId"), k -> new JsonArray()).add(o("LessonId", i(le, "LessonId"), "LessonName", s(le, "LessonName"),
                            "TSTopUrl", joined(x, "TsTopUrl"), "BoFangUrl", s(x, "BoFangUrl"), "HighPath", joined(x, "HighPath"), "MidPath", joined(x, "MidPath"),
                            "PlayPosition", s(x, "PlayPosition")));
                }
            }
            JsonArray data = new JsonArray();
            byExam.forEach((exam, l) -> {
                List<JsonElement> all = new ArrayList<>();
                l.forEach(all::add);
                data.add(o("ExamId", exam, "ExamName", names.get(exam), "LessonList", page(all, r.i("PageIndex"), r.i("PageSize"))));
            });
            return o("errCode", "0", "errMsg", "", "LessonData", data);
        });
        s.rpc("NewApp.GetShiTingClassList", API, r -> o("MsgCode", "001", "ErrMsg", "", "Data", page(free(r.i("ExamId")), r.i("PageIndex"), r.i("PageSize"))));
        // Free-class list and its lessons (the models naming these two methods are not in the tree).
        s.rpc("Android.Product.GetDianBoList", API, r -> o("MsgCode", "001", "ErrMsg", "", "Data", page(free(r.i("ExamId")), r.i("PageIndex"), r.i("PageSize"))));
        s.rpc("Android.Product.GetDianBoDetail", API, r -> {
            JsonArray l = new JsonArray();
            for (JsonObject c : st.rows("classes", "ClassId", r.i("ClassID")))
                for (JsonObject le : st.rows("lessons", "ClassId", i(c, "ClassId"))) l.add(pick(lesson(st.user(r), c, le), "LessonId", "LessonName", "KeShi", "TsTopUrl", "BoFangUrl"));
            return o("MsgCode", "001", "ErrMsg", "", "Data", l);
        });
        // Recorded lessons of a class; classes of a package (the models naming these are not in the tree).
        // ClassID is a class, or a package (the directory of the class detail screen): then its classes the user owns.
        s.rpc("Android.Product.GetLuBoList", ERR, r -> {
            JsonObject u = st.user(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.rows("classes"))
                if (i(c, "ClassId") == r.i("ClassID") || i(c, "DirectoryId") == r.i("ClassID") && owned(u, c))
                    for (JsonObject le : st.rows("lessons", "ClassId", i(c, "ClassId"))) {
                        JsonObject x = lesson(u, c, le);
                        rows.add(o("ClassId", s(le, "LessonId"), "ClassName", s(le, "LessonName"), "TeacherImg", s(c, "TeacherImg"),
                                "TsTopUrl", s(x, "TsTopUrl"), "BoFangUrl", s(x, "BoFangUrl"), "PlayPosition", i(x, "PlayPosition")));
                    }
            return o("errCode", "0", "errMsg", "", "ClassList", page(rows, r.i("PageIndex"), r.i("PageSize")));
        });
        s.rpc("Android.Product.GetMyClassDetail", ERR, r -> {
            JsonObject u = st.login(r);
            int pack = toInt(r.any("PackageId", "DirectoryId", "ClassID"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.rows("classes"))
                if (owned(u, c) && (pack == 0 || i(c, "DirectoryId") == pack || i(c, "ExamId") == pack))
                    l.add(o("ClassId", s(c, "ClassId"), "ClassName", s(c, "ClassName"), "ClassType", s(c, "ClassType"), "ClassTypeName", s(c, "ClassTypeName"),
                            "JiangYiCount", st.rows("docs", "ClassId", i(c, "ClassId")).size(), "TeacherNum", "1",
                            "Status", st.rows("lives", "ClassId", i(c, "ClassId")).stream().anyMatch(x -> Live.state(st, u, x) == 1) ? "1" : "0",
                            "TeacherImgs", List.of(o("ImgUrl", s(c, "TeacherImg"))), "TeacherName", s(c, "TeacherName"), "TeacherImg", s(c, "TeacherImg")));
            return o("errCode", "0", "errMsg", "", "TotalCount", String.valueOf(l.size()), "ClassList", page(l, r.i("PageIndex"), r.i("PageSize")));
        });
        // My packages: the directories the user bought (UserClassList).
        s.rpc("Android.Product.GetMyClassList", ERR, r -> {
            JsonArray l = new JsonArray();
            for (String id : strs(st.login(r), "UserClassList")) {
                JsonObject d = st.row("lanmu", "DirectoryID", id);
                if (d != null) l.add(o("PackageId", id, "PackageName", s(d, "DirectoryName")));
            }
            return o("errCode", "0", "errMsg", "", "ClassList", l);
        });
        s.rest("classDoc", API, r -> {
            JsonObject u = st.userById(r.s("userId"));
            JsonArray l = new JsonArray();
            for (JsonObject c : st.rows("classes", "ExamId", r.i("examId"), "ClassType", r.i("classTypeId")))
                if (owned(u, c)) for (JsonObject d : st.rows("docs", "ClassId", i(c, "ClassId"))) l.add(doc(d, "Jiangyi"));
            return api(l);
        });
        s.rpc("NewApp.GetDocList", ERR, r -> {
            JsonObject u = st.user(r);
            JsonArray l = new JsonArray();
            for (JsonObject c : st.rows("classes", "ClassId", r.i("ClassId")))
                if (owned(u, c) && (r.i("TypeId") == 0 || i(c, "ClassType") == r.i("TypeId")))
                    for (JsonObject d : page(st.rows("docs", "ClassId", i(c, "ClassId")), r.i("PageIndex"), r.i("PageSize"))) l.add(doc(d, "JiangYi"));
            // TypeId 2: the handouts of a live (ClassId is the LiveId): open lives for all, the others for their owners.
            JsonObject live = r.i("TypeId") == 2 ? st.row("lives", "LiveId", r.i("ClassId")) : null;
            if (live != null && (live.get("Open").getAsBoolean() || u != null && strs(u, "UserClassList").contains(s(live, "DirectoryId"))))
                for (JsonObject d : page(st.rows("docs", "LiveId", r.i("ClassId")), r.i("PageIndex"), r.i("PageSize"))) l.add(doc(d, "JiangYi"));
            return o("errCode", "0", "errMsg", "", "Data", l);
        });
        s.rpc("Common.APP.InsertDwlRecord", RAW, r -> {
            String uid = s(st.login(r), "UserTableId");
            for (JsonElement e : r.a("CLList"))
                st.add("downloads", o("UserId", uid, "Kind", "doc", "LessonId", Req.s(e, "LessonID"), "ClassId", Req.s(e, "ClassID"), "Time", now()));
            return o("Result", "true", "Message", "");
        });
        s.rpc("Users.HuanCunShiPin", RAW, r -> {
            String uid = s(st.login(r), "UserTableId");
            for (JsonElement e : r.a("Info"))
                st.add("downloads", o("UserId", uid, "Kind", "video", "LessonId", Req.s(e, "LessonId"), "TypeId", Req.s(e, "TypeId"),
                        "DownTime", Req.s(e, "DownTime"), "Time", now()));
            return o("Result", "true", "Message", "");
        });
        // Play records: POST stores the latest position per lesson (PlayTime in ms); GET lists them.
        s.rest("UserLearn", API, r -> {
            if (r.verb.equals("GET")) return api(st.rows("learn", "UserId", r.s("UserId")));
            JsonObject u = st.login(r);
            for (JsonElement e : r.a("List")) {
                JsonObject rec = st.row("learn", "UserId", s(u, "UserTableId"), "LessonId", Req.s(e, "VideoId"));
                if (rec == null) rec = st.add("learn", o("UserId", s(u, "UserTableId"), "LessonId", Req.s(e, "VideoId")));
                rec.addProperty("PlayTime", toInt(Req.s(e, "PlayTime")));
                rec.addProperty("TotalTime", toInt(Req.s(e, "TotalTime")));
                rec.addProperty("RecordTime", Long.parseLong("0" + Req.s(e, "RecordTime").replaceAll("\\D", "")));
                rec.addProperty("VideoType", toInt(Req.s(e, "VideoType")));
            }
            return o("MsgCode", "001", "ErrMsg", "");
        });
        s.rest("XueXi/Learn", API, r -> {
            JsonObject rec = st.row("learn", "UserId", r.s("userId"), "LessonId", r.s("lessonId"));
            return api(o("LessonId", r.i("lessonId"), "ClassId", r.i("classId"), "PlayPosition", rec == null ? 0 : i(rec, "PlayTime") / 1000,
                    "TotalTime", rec == null ? 0 : i(rec, "TotalTime") / 1000));
        });
    }

    boolean owned(JsonObject u, JsonObject c) {
        return c.has("Free") && c.get("Free").getAsBoolean() || u != null && strs(u, "UserClassList").contains(s(c, "DirectoryId"));
    }

    private JsonObject lesson(JsonObject u, JsonObject c, JsonObject le) {
        boolean open = owned(u, c);
        JsonObject rec = u == null ? null : st.row("learn", "UserId", s(u, "UserTableId"), "LessonId", s(le, "LessonId"));
        return o("LessonId", i(le, "LessonId"), "LessonName", s(le, "LessonName"), "ClassId", i(c, "ClassId"), "EExamId", i(c, "ExamId"),
                "KeShi", i(le, "KeShi"), "TsTopUrl", open ? s(le, "TsTopUrl") : "", "BoFangUrl", st.cfg("BoFangUrl"),
                "HighPath", open ? s(le, "HighPath") : "", "MidPath", open ? s(le, "MidPath") : "",
                "PlayPosition", rec == null ? 0 : i(rec, "PlayTime") / 1000, "HFDuration", "", "HFStatus", "", "Played", rec != null);
    }

    private List<JsonObject> free(int examId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.rows("classes", "Free", true))
            if (examId == 0 || i(c, "ExamId") == examId || i(c, "DirectoryId") == examId) {
                JsonObject d = st.row("lanmu", "DirectoryID", s(c, "DirectoryId"));
                l.add(o("ClassID", s(c, "ClassId"), "ClassName", s(c, "ClassName"), "ClassTypeName", s(c, "ClassTypeName"),
                        "ExamName", s(c, "ExamName"), "SubjectName", s(d, "DirectoryName")));
            }
        return l;
    }

    /** A lesson path as the app joins it to BoFangUrl (base "B" and "x.mp4" give "Bx.mp4"): no second "/". */
    private static String joined(JsonObject x, String k) {
        return s(x, "BoFangUrl").endsWith("/") ? s(x, k).replaceFirst("^/", "") : s(x, k);
    }

    private static JsonObject doc(JsonObject d, String prefix) {
        return o("ClassId", i(d, "ClassId"), "LessonId", i(d, "LessonId"), prefix + "Title", s(d, "JiangyiTitle"),
                prefix + "Url", s(d, "JiangyiUrl"), "Extension", s(d, "Extension"), "YuMin", "");
    }

    /** My classes of a directory (SubjectId), grouped by exam, plus the last lesson played and the hours learnt. */
    private Object chooseClass(Req r) {
        JsonObject u = st.user(r);
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject c : st.rows("classes", "DirectoryId", r.i("SubjectId")))
            if (owned(u, c)) {
                JsonObject g = groups.computeIfAbsent(i(c, "ExamId"), k -> o("ExamId", k, "ExamName", s(c, "ExamName"),
                        "DirectoryId", i(c, "DirectoryId"), "Type", i(c, "Type"), "ClassTypeList", new JsonArray()));
                JsonObject type = o("ClassType", i(c, "ClassType"), "ClassTypeName", s(c, "ClassTypeName"));
                if (!arr(g, "ClassTypeList").contains(type)) arr(g, "ClassTypeList").add(type);
            }
        long ms = 0, latest = -1;
        JsonObject top = new JsonObject();
        for (JsonObject rec : u == null ? new ArrayList<JsonObject>() : st.rows("learn", "UserId", s(u, "UserTableId"))) {
            JsonObject le = st.row("lessons", "LessonId", s(rec, "LessonId"));
            JsonObject c = le == null ? null : st.row("classes", "ClassId", s(le, "ClassId"));
            if (c == null || i(c, "DirectoryId") != r.i("SubjectId")) continue;
            ms += i(rec, "PlayTime");
            if (rec.get("RecordTime").getAsLong() > latest) {
                latest = rec.get("RecordTime").getAsLong();
                top = pick(lesson(u, c, le), "LessonId", "LessonName", "TsTopUrl", "BoFangUrl", "HighPath", "MidPath", "PlayPosition");
            }
        }
        JsonObject data = o("ClassList", new ArrayList<>(groups.values()), "TopInfo", o("TotalLearnHour", String.valueOf(round1(ms / 3600000.0)), "LessonObj", top),
                "CloseDown", u == null ? "0" : s(u, "CloseDown"));
        for (String k : new String[]{"SiteBoFangPCDN", "SiteBoFangProtocol", "SiteBoFangValue", "SiteDownPCDN", "SiteDownProtocol", "SiteDownValue"})
            data.addProperty(k, st.cfg(k));
        JsonObject o = res(data);
        o.addProperty("ExpendData", "0");
        return o;
    }
}
