// Stand-in for the app's server: feedback, questions to teachers (problems), re-study applications and orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.State.*;
import static stubserver.StubServer.Fam.*;
import static stubserver.StubServer.api;

class Service {
    private final State st;

    Service(StubServer s) {
        st = s.st;
        s.rpc("Product.SubmitCosumerSuggestion", RAW, r -> {
            if (r.s("Content").trim().isEmpty()) throw new Fail("false", "请填写反馈内容");
            JsonObject f = o("Time", now());
            for (String k : new String[]{"UserTel", "TypeID", "Content", "AppEdition", "appId", "DeviceNum", "SystemVersion"}) f.addProperty(k, r.s(k));
            st.add("suggestions", f);
            return o("Result", "true", "Message", "提交成功");
        });
        s.rpc("Users.GetUserOrderList", USR_ENC, r -> {
            JsonObject u = st.login(r);
            List<JsonObject> l = st.rows("orders", "UserTableId", s(u, "UserTableId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : l) out.add(0, pick(x, "OrderId", "ClassName", "Cash", "Time", "IsExpire", "State", "KuaiDiStatus", "PayType"));
            return o("Result", "true", "errCode", "0", "Message", "", "OrderList", out, "Total_Size", out.size());
        });
        s.rpc("Android.Users.CancelOrder", API, r -> {
            JsonObject u = st.login(r);
            JsonObject x = st.row("orders", "OrderId", r.s("OrderId"), "UserTableId", s(u, "UserTableId"));
            if (x == null) throw new Fail("002", "订单不存在");
            if (!s(x, "State").equals("0")) throw new Fail("002", "该订单不能取消");
            x.addProperty("State", "4");
            return o("MsgCode", "001", "ErrMsg", "订单已取消");
        });
        s.rest("problemClassify", API, r -> api(st.t("problemTypes")));
        s.rest("problemList", API, r -> {
            JsonArray l = new JsonArray();
            for (JsonObject p : st.rows("problems", "userId", r.s("userid"))) {
                JsonObject t = st.row("problemTypes", "problemIdTypeId", s(p, "problemTypId"));
                JsonObject x = pick(p, "problemId", "problemTypId", "content", "CreateTimeStr", "ImgList");
                x.addProperty("problemTypeName", s(t, "problemTypeName"));
                x.addProperty("ReplyCount", arr(p, "Replies").size());
                l.add(x);
            }
            return api(l);
        });
        // The question first (IsQuestion true), then the answers and follow-ups in time order.
        s.rest("problemDetail", API, r -> {
            JsonObject p = st.row("problems", "problemId", r.i("problemId"));
            if (p == null) throw new Fail("002", "问题不存在");
            JsonArray l = new JsonArray();
            l.add(o("ProblemContent", s(p, "content"), "CreateTimeStr", s(p, "CreateTimeStr"), "ImgList", arr(p, "ImgList"), "IsQuestion", true));
            for (JsonElement e : arr(p, "Replies")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                if (!x.has("IsQuestion")) x.addProperty("IsQuestion", false);
                l.add(x);
            }
            p.addProperty("Read", true);
            return api(l);
        });
        s.rest("problemNotice", API, r -> {
            int unread = 0;
            for (JsonObject p : st.rows("problems", "userId", r.s("userId")))
                if (!s(p, "Read").equals("true") && arr(p, "Replies").size() > 0) unread++;
            return o("MsgCode", "001", "ErrMsg", "", "Info", unread);
        });
        // problemId > 0 adds a follow-up to that question; otherwise a new question.
        s.rest("sumbmitProblem", API, r -> {
            if (st.userById(r.s("userId")) == null) throw new Fail("100", "请先登录");
            if (r.s("content").trim().isEmpty()) throw new Fail("002", "请填写问题内容");
            JsonObject p = r.i("problemId") > 0 ? st.row("problems", "problemId", r.i("problemId"), "userId", r.s("userId")) : null;
            if (p != null) {
                arr(p, "Replies").add(o("ProblemContent", r.s("content"), "CreateTimeStr", now().substring(0, 16), "ImgList", r.a("ImgList"), "IsQuestion", true));
            } else {
                p = st.add("problems", o("problemId", st.nextId(), "userId", r.s("userId"), "appId", r.i("appId"), "problemTypId", r.i("problemTypId"),
                        "oneDirectoryId", r.i("oneDirectoryId"), "twoDirectoryId", r.i("twoDirectoryId"), "threeDirectoryId", r.i("threeDirectoryId"),
                        "content", r.s("content"), "ImgList", r.a("ImgList"), "CreateTimeStr", now().substring(0, 16), "Replies", new JsonArray()));
            }
            return o("MsgCode", "001", "ErrMsg", "提交成功", "Info", i(p, "problemId"));
        });
        // One stored file (table "files") and URL per uploaded multipart part.
        s.rest("uploadFiles", API, r -> {
            JsonArray urls = new JsonArray();
            String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
            int eol = body.indexOf("\r\n");
            for (String part : eol > 0 ? body.split(Pattern.quote(body.substring(0, eol))) : new String[0]) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                byte[] data = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                String url = "uploads/p" + st.nextId() + ".jpg";
                st.add("files", o("Url", url, "Name", m.find() ? m.group(1) : "", "Size", data.length, "Data", Base64.getEncoder().encodeToString(data)));
                urls.add(url);
            }
            return api(urls);
        });
        s.rest("ReApplyRead", API, this::reread);
        s.rest("ApplyReread", API, r -> {
            JsonArray l = new JsonArray();
            for (JsonObject x : st.rows("rereads", "UserTableId", r.s("userID")))
                l.add(o("reApplyReadID", i(x, "reApplyReadID"), "remark", s(x, "Remark"), "reState", i(x, "ReState"), "isRead", i(x, "isRead")));
            return api(l);
        });
    }

    /** api/ReApplyRead: the query names pick the operation (list, my classes, classes to switch to, mark read, apply). */
    private Object reread(Req r) {
        if (r.verb.equals("POST")) {
            JsonObject u = st.login(r);
            JsonObject c = st.row("classes", "ClassId", r.any("PackageId", "packageID", "ClassId"));
            if (c == null) throw new Fail("002", "课程不存在");
            st.add("rereads", o("reApplyReadID", st.nextId(), "UserTableId", s(u, "UserTableId"), "PackageId", i(c, "ClassId"),
                    "PackageName", s(c, "ClassName"), "AddTime", now().substring(0, 10), "ReState", 0, "Remark", r.s("Remark"), "isRead", 0));
            return o("MsgCode", "001", "ErrMsg", "申请已提交");
        }
        if (r.has("reApplyReadID")) {
            JsonObject x = st.row("rereads", "reApplyReadID", r.i("reApplyReadID"));
            if (x == null) throw new Fail("002", "申请不存在");
            x.addProperty("isRead", 1);
            return o("MsgCode", "001", "ErrMsg", "");
        }
        if (r.has("UserTableId")) return api(st.rows("rereads", "UserTableId", r.s("UserTableId")));
        JsonArray l = new JsonArray();
        JsonObject u = st.userById(r.s("userID"));
        JsonObject pack = st.row("classes", "ClassId", r.i("packageID"));
        for (JsonObject c : st.rows("classes")) {
            boolean mine = u != null && strs(u, "UserClassList").contains(s(c, "DirectoryId"));
            boolean take = pack != null ? i(c, "DirectoryId") == i(pack, "DirectoryId") && i(c, "ClassId") != i(pack, "ClassId") : mine;
            if (take) l.add(o("PackageId", i(c, "ClassId"), "PackageName", s(c, "ClassName")));
        }
        return api(l);
    }
}
