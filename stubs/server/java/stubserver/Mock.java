// Stand-in for the app's server: mock exams (home, job positions, key points, sign-up, questions,
// hand-in, my mock list, ranking, reports).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.State.*;
import static stubserver.StubServer.Fam.*;
import static stubserver.StubServer.api;
import static stubserver.StubServer.msg;

/**
 * MockState: 1 not started yet, 2 open, 3 open and the user has fetched the questions, 5 over and not taken,
 * 6 handed in (report ready). The app's 4 (handed in, report not ready yet) never occurs: the hand-in is scored at
 * once. The app's state code is Enroll then MockState (BaseActivity.getMockState). Enroll: 1 signed up; the
 * questions and the hand-in need it. Results (table "mockResults") are one row per user and paper,
 * seeded with other candidates; the ranking and the reports are computed from them.
 */
class Mock {
    private final State st;
    private final Bank bank;

    Mock(StubServer s) {
        st = s.st;
        bank = s.bank;
        s.rest("mockexam", API, r -> {
            if (r.verb.equals("POST")) return handIn(r);
            if (r.has("NickName")) return signUp(r);
            if (r.has("UserAuthKey")) return questions(r);
            return home(r, mock(r.i("PaperId"), r.i("ExamId"), 0));
        });
        s.rest("MockExamGet", API, r -> home(r, mock(r.i("PaperId"), r.i("ExamId"), r.i("ZhiWeiId"))));
        s.rpc("Android.SpecialExam.GetKaoShiZhiWeiList", MSG, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject z : st.rows("zhiwei")) if (st.inExam(i(z, "ExamId"), r.i("ExamId"))) l.add(z);
            return msg(page(l, r.i("PageIndex"), r.i("PageSize")));
        });
        // Key points: the paper's questions grouped by top topic, with their numbers.
        s.rpc("Android.SpecialExam.GetShiJuanKaoDianList", MSG, r -> {
            Map<String, int[]> g = new LinkedHashMap<>();
            int no = 0;
            for (String top : strs(bank.paper(r.i("PaperID")), "SbjIds"))
                for (int id : bank.leaves(toInt(top))) {
                    int[] v = g.computeIfAbsent(topic(id), k -> new int[3]);
                    no++;
                    if (v[0]++ == 0) v[1] = no;
                    v[2] = no;
                }
            JsonArray l = new JsonArray();
            g.forEach((t, v) -> l.add(o("num", v[0], "title", t, "brief", v[1] == v[2] ? "" + v[1] : v[1] + "-" + v[2])));
            return msg(l);
        });
        s.rest("MockPage", API, r -> {
            String uid = r.s("UserId");
            JsonArray l = new JsonArray();
            for (JsonObject e : st.rows("mockEnrolls", "UserId", uid)) {
                JsonObject m = st.row("mocks", "PaperId", s(e, "PaperId"));
                JsonObject res = st.row("mockResults", "PaperId", s(m, "PaperId"), "UserId", uid);
                l.add(o("ExamId", i(m, "ExamId"), "ExamTitle", s(m, "ExamTitle"), "StartTime", s(m, "StartTime"), "EndTime", s(m, "EndTime"),
                        "Time", span(m), "PackageIdStr", s(m, "PackageIdStr"), "PackageTitle", s(m, "PackageTitle"),
                        "Status", res != null ? 7 : state(uid, m), "ReportID", s(res, "ReportID"), "UserId", toInt(uid), "PaperId", i(m, "PaperId")));
            }
            return api(l);
        });
        s.rest("MockRakingList", API, r -> {
            List<JsonObject> all = results(r.i("PaperId"));
            JsonObject m = st.row("mocks", "PaperId", r.i("PaperId"));
            JsonObject me = st.row("mockResults", "PaperId", r.i("PaperId"), "UserId", r.s("UserId"));
            JsonArray l = new JsonArray();
            int from = (Math.max(r.i("PageIndex"), 1) - 1) * Math.max(r.i("PageSize"), 0);
            for (JsonObject x : page(all, r.i("PageIndex"), r.i("PageSize")))
                l.add(o("Raking", ++from, "NickName", s(x, "NickName"), "Score", (int) d(x, "Score"), "ImgUrl", s(x, "ImgUrl"), "NewScore", d(x, "Score")));
            JsonObject o = api(o("ExamTitle", s(m, "ExamTitle"), "MyRaking", me == null ? 0 : all.indexOf(me) + 1, "Score", me == null ? 0 : (int) d(me, "Score"),
                    "NickName", s(me, "NickName"), "ImgUrl", s(me, "ImgUrl"), "NewScore", me == null ? 0 : d(me, "Score"), "PaperId", r.i("PaperId"), "RakingList", l));
            o.add("PageIndex", tree(r.i("PageIndex")));
            o.add("PageSize", tree(r.i("PageSize")));
            o.add("PageCount", tree(pages(all.size(), r.i("PageSize"))));
            o.add("TotalCount", tree(all.size()));
            return o;
        });
        s.rest("mockreport", API, r -> r.has("Is") ? report(r) : testReport(r));
    }

    private JsonObject mock(int paperId, int examId, int zhiWei) {
        JsonObject m = paperId != 0 ? st.row("mocks", "PaperId", paperId) : null;
        JsonObject any = null;
        if (m == null)
            for (JsonObject x : st.rows("mocks"))
                if (st.inExam(i(x, "ExamId"), examId)) {
                    if (any == null) any = x;
                    if (m == null && (zhiWei == 0 || strs(x, "ZhiWei").contains("" + zhiWei))) m = x;
                }
        return m != null ? m : any;
    }

    private static String span(JsonObject m) {
        String a = s(m, "StartTime"), b = s(m, "EndTime");
        return a.substring(0, 10).equals(b.substring(0, 10)) ? a + "-" + b.substring(11) : a + " 至 " + b;
    }

    int state(String uid, JsonObject m) {
        JsonObject e = st.row("mockEnrolls", "UserId", uid, "PaperId", s(m, "PaperId"));
        if (st.row("mockResults", "PaperId", s(m, "PaperId"), "UserId", uid) != null) return 6;
        long now = System.currentTimeMillis();
        if (now < parse(s(m, "StartTime"))) return 1;
        if (now <= parse(s(m, "EndTime"))) return e != null && s(e, "Started").equals("true") ? 3 : 2;
        return 5;
    }

    private Object home(Req r, JsonObject m) {
        if (m == null) return o("MsgCode", "001", "ErrMsg", "暂无模考");
        JsonObject u = st.user(r);
        String uid = u == null ? "" : s(u, "UserTableId");
        JsonObject res = st.row("mockResults", "PaperId", s(m, "PaperId"), "UserId", uid);
        JsonObject msg = pick(m, "PackageTitle", "ExtendsId", "StartTime", "EndTime", "PackageIdStr", "PaperId", "ExamTitle",
                "ExaminationNotes", "CreateTime", "UpdateTime");
        Set<String> people = new HashSet<>();
        for (JsonObject x : st.rows("mockEnrolls", "PaperId", s(m, "PaperId"))) people.add(s(x, "UserId"));
        for (JsonObject x : results(i(m, "PaperId"))) people.add(s(x, "UserId"));
        msg.addProperty("EnrolmentNum", people.size());
        return api(o("ImgUrl", s(m, "ImgUrl"), "strTime", span(m), "strTimeTitle", "考试时间", "NowTime", (int) (System.currentTimeMillis() / 1000),
                "Enroll", st.row("mockEnrolls", "UserId", uid, "PaperId", s(m, "PaperId")) != null ? 1 : 0, "MockState", state(uid, m),
                "ReportId", s(res, "ReportID"), "MockMessage", List.of(msg)));
    }

    private JsonObject enrol(String uid, JsonObject m) {
        JsonObject e = st.row("mockEnrolls", "UserId", uid, "PaperId", s(m, "PaperId"));
        return e != null ? e : st.add("mockEnrolls", o("UserId", uid, "PaperId", i(m, "PaperId"), "Started", false, "Time", now()));
    }

    private Object signUp(Req r) {
        String uid = s(st.login(r), "UserTableId");
        JsonObject m = mock(r.i("PaperId"), 0, 0);
        if (m == null) throw new Fail("002", "模考不存在");
        if (state(uid, m) == 5) throw new Fail("002", "本次模考已结束");
        enrol(uid, m);
        JsonObject res = st.row("mockResults", "PaperId", s(m, "PaperId"), "UserId", uid);
        return api(o("MockState", state(uid, m), "ReportId", s(res, "ReportID")));
    }

    /** The user's sign-up of a mock that is open to them now (signed up, started, not handed in). */
    private JsonObject open(String uid, JsonObject m) {
        JsonObject e = st.row("mockEnrolls", "UserId", uid, "PaperId", s(m, "PaperId"));
        int state = state(uid, m);
        if (state == 1) throw new Fail("002", "考试尚未开始");
        if (state == 5) throw new Fail("002", "本次模考已结束");
        if (state == 6) throw new Fail("002", "您已交卷");
        if (e == null) throw new Fail("002", "请先报名");
        return e;
    }

    private Object questions(Req r) {
        String uid = s(st.login(r), "UserTableId");
        JsonObject m = mock(r.i("PaperId"), 0, 0);
        if (m == null) throw new Fail("002", "模考不存在");
        open(uid, m).addProperty("Started", true);
        JsonObject o = bank.paperOut(bank.paper(i(m, "PaperId")), null, uid);
        o.addProperty("ErrMsg", "");
        return o;
    }

    /** The POSTed TestMessage: grade AnsList, keep a report and the user's result for the ranking. */
    private Object handIn(Req r) {
        JsonObject u = st.login(r);
        String uid = s(u, "UserTableId");
        JsonObject m = mock(r.i("PaperId"), 0, 0);
        if (m == null) throw new Fail("002", "模考不存在");
        open(uid, m);
        JsonObject p = bank.paper(i(m, "PaperId"));
        JsonObject rep = bank.newReport(uid, p, "mock");
        bank.answer(rep, r.a("AnsList"));
        rep.addProperty("TotalUseTime", r.i("TotalUseTime"));
        rep.addProperty("Status", "done");
        double score = round1(Bank.count(rep, 1) * d(p, "Score") / Math.max(1, bank.total(p)));
        JsonObject res = st.row("mockResults", "PaperId", i(m, "PaperId"), "UserId", uid);
        if (res == null) res = st.add("mockResults", o("PaperId", i(m, "PaperId"), "UserId", uid));
        String nick = r.s("NickName").isEmpty() ? s(u, "NicName") : r.s("NickName");
        for (Object[] kv : new Object[][]{{"NickName", nick}, {"ImgUrl", r.s("ImgUlr").isEmpty() ? s(u, "ImgUrl") : r.s("ImgUlr")},
                {"Score", score}, {"TotalUseTime", r.i("TotalUseTime")}, {"CreateTime", now()}, {"ReportID", s(rep, "ReportID")}})
            res.add((String) kv[0], tree(kv[1]));
        return o("MsgCode", "001", "ErrMsg", "", "MsgContent", "交卷成功", "ExtData", s(rep, "ReportID"));
    }

    private List<JsonObject> results(int paperId) {
        List<JsonObject> l = st.rows("mockResults", "PaperId", paperId);
        l.sort((a, b) -> Double.compare(d(b, "Score"), d(a, "Score")) != 0 ? Double.compare(d(b, "Score"), d(a, "Score"))
                : Integer.compare(i(a, "TotalUseTime"), i(b, "TotalUseTime")));
        return l;
    }

    private String topic(int id) {
        int special = i(bank.q.get(id), "SpecialID");
        for (JsonElement e : st.t("specials")) {
            JsonObject n = e.getAsJsonObject();
            if (contains(n, special)) return s(n, "SpecialName");
        }
        return "其他";
    }

    private static boolean contains(JsonObject n, int special) {
        if (i(n, "SpecialID") == special) return true;
        for (JsonElement e : arr(n, "SubClass")) if (contains(e.getAsJsonObject(), special)) return true;
        return false;
    }

    private Object report(Req r) {
        JsonObject m = st.row("mocks", "PaperId", r.i("PaperId"));
        JsonObject me = st.row("mockResults", "PaperId", r.i("PaperId"), "UserId", r.s("UserId"));
        if (m == null || me == null) throw new Fail("002", "暂无模考报告");
        JsonObject p = bank.paper(i(m, "PaperId"));
        JsonObject rep = st.row("reports", "ReportID", s(me, "ReportID"));
        List<JsonObject> all = results(i(m, "PaperId"));
        double max = d(all.get(0), "Score"), sum = 0;
        int lower = 0;
        for (JsonObject x : all) {
            sum += d(x, "Score");
            if (d(x, "Score") < d(me, "Score")) lower++;
        }
        Map<String, int[]> cats = new LinkedHashMap<>();
        for (String top : strs(p, "SbjIds"))
            for (int id : bank.leaves(toInt(top))) {
                JsonObject a = rep == null ? null : obj(rep, "Answers").getAsJsonObject("" + id);
                int[] v = cats.computeIfAbsent(topic(id), k -> new int[3]);
                v[0]++;
                if (a != null && i(a, "Judge") == 1) v[1]++;
                if (a != null) v[2] += i(a, "UseTime");
            }
        JsonArray categories = new JsonArray();
        int k = 0;
        for (Map.Entry<String, int[]> c : cats.entrySet()) {
            int[] v = c.getValue();
            categories.add(o("title", c.getKey(), "titleId", ++k, "totalQuestions", v[0], "correctAnswers", v[1],
                    "accuracyRate", round1(v[1] * 100.0 / v[0]), "totalUseTime", (v[2] + 59) / 60));
        }
        int right = rep == null ? 0 : Bank.count(rep, 1), wrong = rep == null ? 0 : Bank.count(rep, 2);
        JsonArray mine = new JsonArray(), avg = new JsonArray();
        for (JsonObject x : st.rows("mockResults", "UserId", r.s("UserId"))) {
            double total = 0;
            List<JsonObject> same = results(i(x, "PaperId"));
            for (JsonObject y : same) total += d(y, "Score");
            mine.add(o("Score", (int) d(x, "Score"), "TestTime", s(x, "CreateTime")));
            avg.add(o("Score", (int) (total / same.size()), "TestTime", s(x, "CreateTime")));
        }
        double average = round1(sum / all.size());
        return api(o("TestTit", s(m, "ExamTitle"), "NewMyScore", d(me, "Score"), "MySoce", (int) d(me, "Score"), "NewMaxScore", max,
                "MaxScore", (int) max, "MockMaxScore", i(p, "Score"), "NewSumScore", average, "SumScore", (int) average,
                "ParTakeNum", all.size(), "Paking", all.indexOf(me) + 1, "BeatCount", all.size() <= 1 ? 100 : lower * 100 / (all.size() - 1),
                "TimeOutStr", (i(me, "TotalUseTime") + 59) / 60 + "分钟", "MockExamResults", o("TotalUseTime", (i(me, "TotalUseTime") + 59) / 60,
                        "TotalScore", i(p, "Score"), "categories", categories, "sumCount", bank.total(p), "rightCount", right, "errorCount", wrong),
                "MyHistoryScore", mine, "MockHistorySumScore", avg, "ReportID", s(me, "ReportID")));
    }

    private Object testReport(Req r) {
        JsonObject m = st.row("mocks", "PaperId", r.i("PaperId"));
        JsonObject me = st.row("mockResults", "PaperId", r.i("PaperId"), "UserId", r.s("UserId"));
        if (m == null || me == null) throw new Fail("002", "暂无模考报告");
        return api(o("PapperId", i(m, "PaperId"), "UserId", r.i("UserId"), "TestTime", s(me, "CreateTime"), "CreateTime", s(me, "CreateTime"),
                "Score", s(me, "Score"), "NickName", s(me, "NickName"), "TotalUseTime", s(me, "TotalUseTime"), "PackageIdStr", s(m, "PackageIdStr"),
                "AllowCheck", 1, "ExamTitle", s(m, "ExamTitle"), "NewScore", d(me, "Score"), "MockMaxScore", s(bank.paper(i(m, "PaperId")), "Score")));
    }
}
