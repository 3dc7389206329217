// Stand-in for the app's server: question bank (topic tree, papers, answering and reports, practice,
// favourites, wrong-answer book, study records, explanations, search).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.State.*;
import static stubserver.StubServer.Fam.*;
import static stubserver.StubServer.api;
import static stubserver.StubServer.msg;
import static stubserver.StubServer.res;
import static stubserver.StubServer.result;

/**
 * Reports (table "reports") hold one user's answers to one paper: {ReportID, UserId, PaperID, Kind
 * (paper/special/smart/mock), SpecialID, Status (save/done), TotalUseTime, CreateTime, Answers{SbjId:{ReplyAnswer,
 * UseTime, DefineNO, Judge}}}. Judge: 0 not answered, 1 right, 2 wrong. SaveStatus "1" hands a paper in; any other
 * value saves progress.
 */
class Bank {
    static final Map<Integer, String> TYPES = Map.of(1, "单选题", 2, "多选题", 3, "判断题", 5, "简答题", 16, "配伍选择题",
            17, "综合分析题", 50, "翻译题", 51, "不定项选择题");
    private static final int PRACTICE_SIZE = 10;
    private final State st;
    final Map<Integer, JsonObject> q = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> sp = new HashMap<>();
    private final Map<Integer, Integer> spParent = new HashMap<>();

    Bank(StubServer s) {
        st = s.st;
        for (JsonElement e : st.t("questions")) index(e.getAsJsonObject(), 0);
        indexSpecials(st.t("specials"), 0);
        s.rest("SpecialGroupLevel", API, r -> {
            JsonObject u = st.user(r);
            String uid = u == null ? "" : s(u, "UserTableId");
            Map<Integer, int[]> j = judged(uid);
            Set<Integer> pool = r.has("IsWrong") ? wrong(j) : gradable();
            return api(tree(st.t("specials"), 1, 0, pool, j, uid, r.has("IsWrong")));
        });
        s.rest("SpecialExamSubjects", API, r -> {
            String uid = s(st.login(r), "UserTableId");
            Set<Integer> pool = new LinkedHashSet<>();
            for (JsonObject f : st.rows("favs", "UserId", uid)) pool.addAll(leaves(i(f, "SbjId")));
            return api(tree(st.t("specials"), 1, 0, pool, judged(uid), uid, true));
        });
        s.rest("DayWrongExercise", API, r -> {
            JsonObject u = st.login(r);
            if (i(u, "IsVIP") != 1) throw new Fail("009", "该功能仅对VIP学员开放");
            List<Integer> ids = tops(wrong(judged(s(u, "UserTableId"))));
            return o("MsgCode", "001", "MsgContent", "", "ListContainer", List.of(o("LstTExamSubjects", out(ids, null, s(u, "UserTableId"), false))));
        });
        s.rpc("SpecialExam.GetExamPaperSubjects", MSG_ENC, r -> paperOut(paper(r.i("PaperID")), null, uid(r)));
        s.rpc("SpecialExam.ContinueExamPaperSubjects", MSG_ENC, r -> {
            JsonObject rep = open(uid(r), r.i("PaperID"));
            return paperOut(paper(r.i("PaperID")), rep, uid(r));
        });
        s.rpc("SpecialExam.AddExamPaperReport", MSG_ENC, r -> saveReport(r, "paper"));
        s.rpc("SpecialExam.AddSpecialExamPaperReport", MSG_ENC, r -> saveReport(r, "special"));
        s.rpc("SpecialExam.GetSpecialRandomSubjects", MSG_ENC, this::practice);
        s.rpc("SpecialExam.ContinueSpecialExamPaperSubjects", MSG_ENC, r -> {
            String uid = s(st.login(r), "UserTableId");
            JsonObject rep = null;
            for (JsonObject x : st.rows("reports", "UserId", uid, "Kind", "special", "SpecialID", r.i("SpecialID"), "Status", "save")) rep = x;
            if (rep == null) throw new Fail("002", "没有未完成的练习");
            return paperOut(paper(i(rep, "PaperID")), rep, uid);
        });
        s.rpc("SpecialExam.DelSpecialPaper", MSG_ENC, r -> {
            String uid = s(st.login(r), "UserTableId");
            for (JsonObject x : st.rows("reports", "UserId", uid, "PaperID", r.i("PaperID"), "Status", "save")) st.remove("reports", x);
            return result("删除成功", r.s("PaperID"));
        });
        s.rpc("SpecialExam.AddSpecialSubjectsCollection", MSG_ENC, r -> {
            String uid = s(st.login(r), "UserTableId");
            if (!q.containsKey(r.i("SbjId"))) throw new Fail("002", "试题不存在");
            JsonObject f = st.row("favs", "UserId", uid, "SbjId", r.i("SbjId"));
            if (f != null) st.remove("favs", f);
            else st.add("favs", o("UserId", uid, "SbjId", r.i("SbjId"), "PaperID", r.i("PaperID"), "Time", now()));
            return result(f != null ? "取消收藏成功" : "收藏成功", f != null ? "0" : "1");
        });
        s.rpc("Android.SpecialExam.GetExamPaper", MSG, r -> {
            String uid = uid(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.rows("papers", "PaperType", r.i("PaperType")))
                if (st.inExam(i(p, "ExamId"), r.i("SubjectID")) && (!r.has("ProvinceSort") || r.i("ProvinceSort") == 0 || i(p, "ProvinceSort") == r.i("ProvinceSort"))) {
                    JsonObject rep = last(uid, i(p, "PaperID"));
                    l.add(o("PaperID", i(p, "PaperID"), "PaperName", s(p, "PaperName"), "PaperStar", i(p, "PaperStar"),
                            "OperateStatus", status(uid, p), "SubjectsCount", total(p), "DoneCount", rep == null ? 0 : done(rep),
                            "DownUrl", "", "IsVip", i(p, "IsVip")));
                }
            JsonObject o = msg(page(l, r.i("PageIndex"), r.i("PageSize")));
            o.addProperty("ExtData", String.valueOf(l.size()));
            return o;
        });
        s.rpc("Android.SpecialExam.SubmitExamPaperExercise", MSG, r -> {
            String uid = s(st.login(r), "UserTableId");
            JsonObject p = paper(r.i("PaperID"));
            JsonObject rep = open(uid, i(p, "PaperID"));
            if (rep == null) rep = newReport(uid, p, "paper");
            rep.addProperty("Status", "done");
            return result("交卷成功", s(rep, "ReportID"));
        });
        s.rpc("SpecialExam.GetUserStudyRecordByPage", MSG_ENC, r -> {
            String uid = s(st.login(r), "UserTableId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rep : st.rows("reports", "UserId", uid)) {
                JsonObject p = st.row("papers", "PaperID", s(rep, "PaperID"));
                if (p != null && st.inExam(i(p, "ExamId"), r.i("DirectoryID")))
                    l.add(0, o("ReportID", s(rep, "ReportID"), "PaperID", i(rep, "PaperID"), "PaperName", s(p, "PaperName"), "CreateTime", s(rep, "CreateTime")));
            }
            JsonObject o = msg(page(l, r.i("PageNum"), r.i("RecordCount")));
            if (l.isEmpty()) o.addProperty("MsgCode", "002");
            o.addProperty("ExtData", String.valueOf(l.size()));
            return o;
        });
        s.rpc("Exam.GetPaperReportHaveWrong", MSG_ENC, r -> {
            String uid = s(st.login(r), "UserTableId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rep : st.rows("reports", "UserId", uid)) {
                JsonObject p = st.row("papers", "PaperID", s(rep, "PaperID"));
                int wrong = count(rep, 2);
                if (wrong > 0 && p != null && st.inExam(i(p, "ExamId"), r.i("ExamId")))
                    l.add(0, o("ReportID", s(rep, "ReportID"), "PaperName", s(p, "PaperName"), "SubjectsCount", wrong));
            }
            JsonObject o = msg(page(l, r.i("PageNum"), r.i("RecordCount")));
            o.addProperty("ExtData", String.valueOf(l.size()));
            return o;
        });
        s.rpc("SpecialExam.GetExamByExamPaperType", ERR, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.rows("chapters")) if (st.inExam(i(c, "ExamId"), r.i("ExamId"))) l.add(pick(c, "DirectoryID", "DirectoryName"));
            return res(l);
        });
        s.rpc("SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID", ERR, r -> {
            String uid = uid(r);
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject p : st.rows("papers", "PaperType", r.i("PaperType")))
                if (st.inExam(i(p, "ExamId"), r.i("ExamId")) || i(p, "ChapterId") == r.i("ExamId"))
                    groups.computeIfAbsent(s(p, "Group"), k -> new JsonArray()).add(o("PaperId", i(p, "PaperID"), "PaperName", s(p, "PaperName"),
                            "OperateStatus", status(uid, p), "PassScore", s(p, "PassScore"), "Score", s(p, "Score"), "TimeLimit", s(p, "TimeLimit")));
            List<JsonObject> l = new ArrayList<>();
            groups.forEach((g, ps) -> l.add(o("ExamName", g, "PaperList", ps)));
            return res(l);
        });
        s.rest("Report", API, this::reportOut);
        s.rest("SpecialReport", API, this::reportOut);
        s.rest("SearchResult", API, r -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonObject x : q.values())
                if (!r.s("text").isEmpty() && i(x, "Parent") == 0 && s(x, "SbjContent").contains(r.s("text"))) ids.add(i(x, "SbjId"));
            return o("MsgCode", "001", "MsgContent", "", "ListContainer",
                    List.of(o("LstTExamSubjects", out(page(ids, r.i("pageindex"), r.i("pageSize")), null, r.s("userid"), true))));
        });
        s.rest("ProvinceSort", API, r -> api(st.t("provinces")));
        // Data report: the user's answered questions counted per topic below SpecialParentID, or together (IsGetInfo=1).
        s.rest("Question", API, r -> {
            String uid = s(st.login(r), "UserTableId");
            int parent = r.i("SpecialParentID");
            if (parent != 0 && !sp.containsKey(parent)) throw new Fail("002", "专题不存在");
            Map<Integer, int[]> j = new HashMap<>();
            judged(uid).forEach((id, v) -> {
                if (parent == 0 || under(i(q.get(id), "SpecialID"), parent)) j.put(id, v);
            });
            if (r.i("IsGetInfo") == 1) {
                int right = 0, time = 0;
                for (int[] v : j.values()) {
                    if (v[0] == 1) right++;
                    time += v[1];
                }
                return api(o("TotalNum", j.size(), "RightPer", j.isEmpty() ? 0 : right * 100 / j.size(), "UseTime", time));
            }
            int level = 1;
            for (int x = parent; x != 0; x = spParent.getOrDefault(x, 0)) level++;
            return api(tree(parent == 0 ? st.t("specials") : arr(sp.get(parent), "SubClass"), level, parent, j.keySet(), j, uid, true));
        });
        // Explanations, wrong-answer practice, favourites (the models naming these methods are not in the tree).
        for (String m : new String[]{"SpecialExam.GetWrongSubjectsExplain", "SpecialExam.GetSpecialWrongSubjectsExplain"})
            s.rpc(m, MSG, r -> msg(explain(report(st.login(r), r), true)));
        for (String m : new String[]{"SpecialExam.GetAllSubjectsExplain", "SpecialExam.GetSpecialAllSubjectsExplain"})
            s.rpc(m, MSG, r -> msg(explain(report(st.login(r), r), false)));
        s.rpc("SpecialExam.GetCollectionSubjects", MSG, r -> {
            String uid = s(st.login(r), "UserTableId");
            JsonArray l = new JsonArray();
            for (JsonObject f : st.rows("favs", "UserId", uid))
                if (r.i("SpecialID") == 0 || under(i(q.get(i(f, "SbjId")), "SpecialID"), r.i("SpecialID"))) l.add(one(i(f, "SbjId"), null, uid, true));
            return msg(l);
        });
        s.rpc("SpecialExam.GetCollectionList", MSG, r -> {
            String uid = s(st.login(r), "UserTableId");
            Map<Integer, Integer> n = new LinkedHashMap<>();
            for (JsonObject f : st.rows("favs", "UserId", uid)) {
                int top = root(i(q.get(i(f, "SbjId")), "SpecialID"));
                if (st.inExam(i(sp.get(top), "ExamId"), r.i("ExamId"))) n.merge(top, 1, Integer::sum);
            }
            JsonArray l = new JsonArray();
            n.forEach((id, c) -> l.add(o("SpecialID", id, "PaperName", s(sp.get(id), "SpecialName"), "SubjectsCount", c)));
            return msg(l);
        });
        s.rpc("SpecialExam.GetWrongSubjects", MSG, r -> {
            if (!r.has("SpecialID")) return wrongOut(r);
            String uid = s(st.login(r), "UserTableId");
            Set<Integer> pool = new LinkedHashSet<>();
            for (int id : wrong(judged(uid))) if (under(i(q.get(id), "SpecialID"), r.i("SpecialID"))) pool.add(id);
            if (pool.isEmpty()) throw new Fail("002", "暂无错题");
            return msg(List.of(o("LstTExamSubjects", out(tops(pool), null, uid, false))));
        });
        s.rpc("Exam.GetErrorListFromReport", MSG_ENC, r -> wrongOut(r));
        s.rpc("SpecialExam.UpdateSpecialReportWrExc", MSG, r -> {
            JsonObject u = st.login(r);
            // Without a report (a topic's wrong questions, error-prone questions) the answers are kept as a record of their own.
            JsonObject rep = r.s("ReportID").isEmpty() ? null : report(u, r);
            if (rep == null) rep = st.add("reports", o("ReportID", String.valueOf(st.nextId()), "UserId", s(u, "UserTableId"), "PaperID", 0,
                    "Kind", "wrong", "SpecialID", 0, "Status", "done", "TotalUseTime", 0, "CreateTime", now(), "Answers", new JsonObject()));
            answer(rep, r.a("LstTExamSubjects"));
            return result("提交成功", s(rep, "ReportID"));
        });
    }

    // ---- indexes ----
    private void index(JsonObject x, int parent) {
        x.addProperty("Parent", parent);
        q.put(i(x, "SbjId"), x);
        for (JsonElement e : arr(x, "LstTExamSubjects")) index(e.getAsJsonObject(), i(x, "SbjId"));
    }

    private void indexSpecials(JsonArray nodes, int parent) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            sp.put(i(n, "SpecialID"), n);
            spParent.put(i(n, "SpecialID"), parent);
            indexSpecials(arr(n, "SubClass"), i(n, "SpecialID"));
        }
    }

    private boolean under(int special, int ancestor) {
        for (int x = special; x != 0; x = spParent.getOrDefault(x, 0)) if (x == ancestor) return true;
        return false;
    }

    private int root(int special) {
        while (spParent.getOrDefault(special, 0) != 0) special = spParent.get(special);
        return special;
    }

    boolean gradable(int id) {
        JsonObject x = q.get(id);
        return x != null && !s(x, "RightAnswer").isEmpty() && i(x, "SbjType") != 17;
    }

    private Set<Integer> gradable() {
        Set<Integer> out = new LinkedHashSet<>();
        for (int id : q.keySet()) if (gradable(id)) out.add(id);
        return out;
    }

    /** A question's gradable ids: itself, or the sub-questions of a material question. */
    List<Integer> leaves(int id) {
        List<Integer> out = new ArrayList<>();
        if (gradable(id)) out.add(id);
        else if (q.containsKey(id)) for (JsonElement e : arr(q.get(id), "LstTExamSubjects")) out.add(i(e.getAsJsonObject(), "SbjId"));
        return out;
    }

    /** Gradable ids → the top-level questions that hold them (in order, once each). */
    private List<Integer> tops(Set<Integer> ids) {
        Set<Integer> out = new LinkedHashSet<>();
        for (int id : ids) out.add(i(q.get(id), "Parent") != 0 ? i(q.get(id), "Parent") : id);
        return new ArrayList<>(out);
    }

    // ---- users' answers ----
    String uid(Req r) {
        JsonObject u = st.user(r);
        return u == null ? "" : s(u, "UserTableId");
    }

    /** The latest judgement and time per question over all of a user's reports. */
    Map<Integer, int[]> judged(String uid) {
        Map<Integer, int[]> out = new HashMap<>();
        for (JsonObject rep : st.rows("reports", "UserId", uid))
            for (Map.Entry<String, JsonElement> a : obj(rep, "Answers").entrySet()) {
                JsonObject v = a.getValue().getAsJsonObject();
                if (i(v, "Judge") > 0) out.put(toInt(a.getKey()), new int[]{i(v, "Judge"), i(v, "UseTime")});
            }
        return out;
    }

    private static Set<Integer> wrong(Map<Integer, int[]> j) {
        Set<Integer> out = new LinkedHashSet<>();
        j.forEach((id, v) -> {
            if (v[0] == 2) out.add(id);
        });
        return out;
    }

    int judge(int id, String reply) {
        JsonObject x = q.get(id);
        if (x == null || reply == null || reply.trim().isEmpty()) return 0;
        int type = i(x, "SbjType");
        if (type == 5 || type == 50) return 1;
        return norm(reply).equals(norm(s(x, "RightAnswer"))) ? 1 : 2;
    }

    private static String norm(String a) {
        List<String> l = new ArrayList<>(List.of(a.toUpperCase().replaceAll("[^A-Z]", "").split("")));
        l.sort(null);
        return String.join(",", l);
    }

    JsonObject paper(int id) {
        JsonObject p = st.row("papers", "PaperID", id);
        if (p == null) throw new Fail("002", "试卷不存在");
        return p;
    }

    int total(JsonObject p) {
        int n = 0;
        for (String id : strs(p, "SbjIds")) n += leaves(toInt(id)).size();
        return n;
    }

    JsonObject last(String uid, int paperId) {
        List<JsonObject> l = st.rows("reports", "UserId", uid, "PaperID", paperId);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** The user's unfinished report of a paper, if any. */
    JsonObject open(String uid, int paperId) {
        JsonObject rep = last(uid, paperId);
        return rep != null && s(rep, "Status").equals("save") ? rep : null;
    }

    static int count(JsonObject rep, int judge) {
        int n = 0;
        for (Map.Entry<String, JsonElement> a : obj(rep, "Answers").entrySet()) if (i(a.getValue().getAsJsonObject(), "Judge") == judge) n++;
        return n;
    }

    static int done(JsonObject rep) {
        return count(rep, 1) + count(rep, 2);
    }

    /** 0 start, 1 continue (saved), 2 all answered but not handed in, 3 handed in (redo). */
    int status(String uid, JsonObject p) {
        JsonObject rep = last(uid, i(p, "PaperID"));
        if (rep == null) return 0;
        if (s(rep, "Status").equals("done")) return 3;
        return done(rep) >= total(p) ? 2 : 1;
    }

    JsonObject newReport(String uid, JsonObject p, String kind) {
        return st.add("reports", o("ReportID", String.valueOf(st.nextId()), "UserId", uid, "PaperID", i(p, "PaperID"), "Kind", kind,
                "SpecialID", i(p, "SpecialID"), "Status", "save", "TotalUseTime", 0, "CreateTime", now(), "Answers", new JsonObject()));
    }

    /** Stores a list of {SbjId, ReplyAnswer, DefineNO, UseTime|TimeUse} into a report, grading each answer. */
    void answer(JsonObject rep, JsonArray list) {
        JsonObject answers = obj(rep, "Answers");
        for (JsonElement e : list) {
            int id = toInt(Req.s(e, "SbjId"));
            if (!q.containsKey(id)) continue;
            String reply = Req.s(e, "ReplyAnswer");
            String time = Req.s(e, "UseTime").isEmpty() ? Req.s(e, "TimeUse") : Req.s(e, "UseTime");
            answers.add(String.valueOf(id), o("ReplyAnswer", reply, "UseTime", toInt(time), "DefineNO", Req.s(e, "DefineNO"), "Judge", judge(id, reply)));
        }
    }

    private Object saveReport(Req r, String kind) {
        String uid = s(st.login(r), "UserTableId");
        JsonObject p = paper(r.i("PaperID"));
        JsonObject rep = st.row("reports", "ReportID", r.s("ReportID"), "UserId", uid);
        if (rep == null || s(rep, "Status").equals("done")) rep = newReport(uid, p, kind);
        if (kind.equals("special") && r.i("SpecialID") != 0) rep.addProperty("SpecialID", r.i("SpecialID"));
        answer(rep, r.a("LstTExamSubjects"));
        rep.addProperty("TotalUseTime", r.i("TotalUseTime"));
        boolean commit = r.s("SaveStatus").equals("1");
        if (commit) rep.addProperty("Status", "done");
        return result(commit ? "交卷成功" : "保存成功", s(rep, "ReportID"));
    }

    /** Topic or smart practice: up to 10 questions, unanswered first, then wrong ones; kept as a paper of its own. */
    private Object practice(Req r) {
        String uid = s(st.login(r), "UserTableId");
        Map<Integer, int[]> j = judged(uid);
        int special = r.i("SpecialID");
        List<Integer> pool = new ArrayList<>();
        for (int id : gradable()) {
            int spId = i(q.get(id), "SpecialID");
            if (special != 0 ? under(spId, special) : st.inExam(i(sp.get(root(spId)), "ExamId"), r.i("ExamId"))) pool.add(id);
        }
        pool.sort((a, b) -> rank(j.get(a)) - rank(j.get(b)));
        List<Integer> ids = tops(new LinkedHashSet<>(pool.subList(0, Math.min(PRACTICE_SIZE, pool.size()))));
        if (ids.isEmpty()) throw new Fail("002", "暂无试题");
        String name = special != 0 ? s(sp.get(special), "SpecialName") + "专项练习" : "智能刷题";
        JsonObject p = st.add("papers", o("PaperID", st.nextId(), "PaperName", name, "ExamId", special != 0 ? i(sp.get(root(special)), "ExamId") : r.i("ExamId"),
                "PaperType", special != 0 ? 5 : 3, "SpecialID", special, "Group", name, "TimeLimit", 0, "PassScore", 60, "Score", 100, "SbjIds", ids));
        JsonObject o = paperOut(p, null, uid);
        o.addProperty("ExtData", s(p, "PaperID"));
        return o;
    }

    private static int rank(int[] j) {
        return j == null ? 0 : j[0] == 2 ? 1 : 2;
    }

    // ---- output ----
    JsonObject paperOut(JsonObject p, JsonObject rep, String uid) {
        List<Integer> ids = new ArrayList<>();
        for (String id : strs(p, "SbjIds")) ids.add(toInt(id));
        JsonObject c = o("PaperID", i(p, "PaperID"), "PaperName", s(p, "PaperName"), "TimeLimit", i(p, "TimeLimit"),
                "ReportID", rep == null ? "" : s(rep, "ReportID"), "TotalUseTime", rep == null ? 0 : i(rep, "TotalUseTime"),
                "LstTExamSubjects", out(ids, rep, uid, false));
        JsonObject o = msg(List.of(c));
        o.addProperty("ExtData", rep == null ? "" : s(rep, "ReportID"));
        return o;
    }

    JsonArray out(List<Integer> ids, JsonObject rep, String uid, boolean explain) {
        JsonArray a = new JsonArray();
        for (int id : ids) if (q.containsKey(id)) a.add(one(id, rep, uid, explain));
        return a;
    }

    /** One question as the app reads it; with a report its answer; with explain also the explanation fields. */
    JsonObject one(int id, JsonObject rep, String uid, boolean explain) {
        JsonObject x = q.get(id);
        JsonObject a = rep == null ? null : obj(rep, "Answers").getAsJsonObject(String.valueOf(id));
        JsonArray ex = new JsonArray();
        ex.add(o("ExplainTitle", "解析", "ExplainContent", s(x, "Explain"), "ExplainImg", ""));
        JsonObject o = o("SbjId", id, "SbjType", i(x, "SbjType"), "SbjTypeName", TYPES.getOrDefault(i(x, "SbjType"), "试题"),
                "SbjContent", s(x, "SbjContent"), "LstSubjectOptions", arr(x, "LstSubjectOptions"), "RightAnswer", s(x, "RightAnswer"),
                "ExplainPoint", s(x, "ExplainPoint"), "CorrectRate", rate(id), "TimeUse", a == null ? 0 : i(a, "UseTime"),
                "LstExplain", ex, "LstImg", new JsonArray(), "IsCollect", st.row("favs", "UserId", uid, "SbjId", id) != null ? "1" : "0");
        if (a != null || explain) {
            o.addProperty("ReplyAnswer", a == null ? "" : s(a, "ReplyAnswer"));
            o.addProperty("UseTime", a == null ? "0" : s(a, "UseTime"));
            o.addProperty("JudgeResult", a == null ? 0 : i(a, "Judge"));
        }
        if (i(x, "Parent") != 0) o.add("LstSubExplainBean", ex);
        JsonArray subs = new JsonArray();
        for (JsonElement e : arr(x, "LstTExamSubjects")) subs.add(one(i(e.getAsJsonObject(), "SbjId"), rep, uid, explain));
        o.add("LstTExamSubjects", subs);
        return o;
    }

    /** Percentage of right answers to a question over all users ("" when nobody answered it). */
    private String rate(int id) {
        int right = 0, all = 0;
        for (JsonElement e : st.t("reports")) {
            JsonObject a = obj(e.getAsJsonObject(), "Answers").getAsJsonObject(String.valueOf(id));
            if (a != null && i(a, "Judge") > 0) {
                all++;
                if (i(a, "Judge") == 1) right++;
            }
        }
        return all == 0 ? "" : String.valueOf(right * 100 / all);
    }

    /** Topic tree with counts over the given pool of questions. */
    private JsonArray tree(JsonArray nodes, int level, int parent, Set<Integer> pool, Map<Integer, int[]> j, String uid, boolean skipEmpty) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            int id = i(n, "SpecialID"), total = 0, doneN = 0, right = 0, time = 0;
            for (int x : pool)
                if (under(i(q.get(x), "SpecialID"), id)) {
                    total++;
                    int[] v = j.get(x);
                    if (v != null) {
                        doneN++;
                        time += v[1];
                        if (v[0] == 1) right++;
                    }
                }
            if (skipEmpty && total == 0) continue;
            boolean saved = !st.rows("reports", "UserId", uid, "Kind", "special", "SpecialID", id, "Status", "save").isEmpty();
            out.add(o("Level", level, "SpecialID", id, "SpecialName", s(n, "SpecialName"), "ParentSpecialID", parent, "TotalNum", total,
                    "DoneNum", doneN, "RightNum", right, "RightPer", doneN == 0 ? 0 : right * 100 / doneN, "UseTime", time,
                    "OperateStatus", saved ? 1 : 0, "SubClass", tree(arr(n, "SubClass"), level + 1, id, pool, j, uid, skipEmpty)));
        }
        return out;
    }

    /** The report named by ReportID, else the user's latest report of PaperID. */
    JsonObject report(JsonObject u, Req r) {
        JsonObject rep = st.row("reports", "ReportID", r.s("ReportID"), "UserId", s(u, "UserTableId"));
        if (rep == null && r.i("PaperID") != 0) rep = last(s(u, "UserTableId"), r.i("PaperID"));
        if (rep == null) throw new Fail("002", "报告不存在");
        return rep;
    }

    private Object reportOut(Req r) {
        JsonObject rep = report(st.login(r), r);
        JsonObject p = paper(i(rep, "PaperID"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        Map<Integer, int[]> j = new HashMap<>();
        Set<Integer> pool = new LinkedHashSet<>();
        int no = 0;
        for (String top : strs(p, "SbjIds"))
            for (int id : leaves(toInt(top))) {
                JsonObject a = obj(rep, "Answers").getAsJsonObject(String.valueOf(id));
                int judge = a == null ? 0 : i(a, "Judge");
                pool.add(id);
                if (judge > 0) j.put(id, new int[]{judge, i(a, "UseTime")});
                groups.computeIfAbsent(TYPES.getOrDefault(i(q.get(id), "SbjType"), "试题"), k -> new JsonArray())
                        .add(o("SbjId", id, "DefineNO", String.valueOf(++no), "JudgeResult", judge));
            }
        JsonArray sheet = new JsonArray();
        groups.forEach((t, l) -> sheet.add(o("Title", t, "Questions", l)));
        int right = count(rep, 1), wrong = count(rep, 2);
        return api(List.of(o("ReportID", s(rep, "ReportID"), "PaperID", i(p, "PaperID"), "PaperName", s(p, "PaperName"),
                "TotalNum", pool.size(), "RightNum", right, "ErrorNum", wrong, "NoDoNum", pool.size() - right - wrong,
                "Score", pool.isEmpty() ? 0 : round1(right * d(p, "Score") / pool.size()), "TotalUseTime", i(rep, "TotalUseTime"),
                "CreateTime", s(rep, "CreateTime"), "ListContainer", sheet,
                "LstTSpecialExamGroup", tree(st.t("specials"), 1, 0, pool, j, "", true))));
    }

    private JsonArray explain(JsonObject rep, boolean wrongOnly) {
        JsonArray out = new JsonArray();
        for (String top : strs(paper(i(rep, "PaperID")), "SbjIds")) {
            boolean any = !wrongOnly;
            for (int id : leaves(toInt(top))) {
                JsonObject a = obj(rep, "Answers").getAsJsonObject(String.valueOf(id));
                any |= a == null || i(a, "Judge") != 1;
            }
            if (any) out.add(one(toInt(top), rep, s(rep, "UserId"), true));
        }
        return out;
    }

    private Object wrongOut(Req r) {
        JsonObject rep = report(st.login(r), r);
        JsonArray l = new JsonArray();
        for (String top : strs(paper(i(rep, "PaperID")), "SbjIds")) {
            boolean wrong = false;
            for (int id : leaves(toInt(top))) {
                JsonObject a = obj(rep, "Answers").getAsJsonObject(String.valueOf(id));
                wrong |= a != null && i(a, "Judge") == 2;
            }
            if (wrong) l.add(one(toInt(top), rep, s(rep, "UserId"), true));
        }
        return msg(List.of(o("PaperID", i(rep, "PaperID"), "ReportID", s(rep, "ReportID"), "LstTExamSubjects", l)));
    }
}
