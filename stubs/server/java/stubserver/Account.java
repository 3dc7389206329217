// Stand-in for the app's server: account and profile (login, register, SMS code, password, agreement,
// crash log, version, nickname, avatar, addresses, class adviser, customer service, red packets).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.State.*;
import static stubserver.StubServer.Fam.*;
import static stubserver.StubServer.api;

class Account {
    private final State st;

    Account(StubServer s) {
        st = s.st;
        s.rpc("Users.Login", USR_ENC, r -> o("Result", "true", "errCode", "0", "Message", "登录成功", "Data", loginData(signIn(r)), "Total_Size", 0));
        s.rpc("Android.Auth.Login", ERR, r -> {
            JsonObject d = loginData(signIn(r));
            d.addProperty("errCode", "0");
            d.addProperty("errMsg", "");
            d.addProperty("Message", "登录成功");
            return d;
        });
        s.rpc("Users.Register", USR, this::register);
        s.rpc("Android.Auth.GetAuthKey", SMS, r -> {
            String phone = phone(r.s("UserName"));
            // Unlike the real service, which has to deliver the code to the phone by SMS, nothing
            // is sent here. The code is the SmsCode setting, kept in the sms table, and
            // ResetPassword checks the reply against the latest row for that phone.
            st.add("sms", o("UserName", phone, "Code", st.cfg("SmsCode"), "Time", now()));
            return o("Result", "true", "Message", "验证码已发送");
        });
        // Change / find password (the app's model for it is not in the tree): phone, SMS code, new password.
        s.rpc("Android.Auth.ResetPassword", SMS, r -> {
            JsonObject u = st.row("users", "UserName", r.s("UserName"));
            if (u == null) throw new Fail("false", "该手机号未注册");
            List<JsonObject> sent = st.rows("sms", "UserName", r.s("UserName"));
            String code = r.any("XiaoYanMa", "Code", "YanZhengMa");
            if (sent.isEmpty() || !s(sent.get(sent.size() - 1), "Code").equals(code)) throw new Fail("false", "验证码错误");
            u.addProperty("Password", password(r.any("Password", "NewPassword")));
            u.addProperty("AuthKey", st.newKey());
            return o("Result", "true", "Message", "密码修改成功");
        });
        s.rpc("Users.PutCrashLog", RAW, r -> {
            st.add("crashLogs", o("UserTableId", r.s("UserTableId"), "LoginTime", r.s("LoginTime"), "CrashText", r.s("CrashText"), "Time", now()));
            return o("Result", "true", "Message", "");
        });
        s.rpc("Android.Users.AppEdition", SMS, r -> newer(st.cfg("Edition"), r.s("Edition"))
                ? o("Result", "true", "Message", st.cfg("UpdateNote"), "IsUpdate", 1, "DownloadUrl", st.cfg("DownloadUrl"), "Edition", st.cfg("Edition"))
                : o("Result", "false", "Message", "已是最新版本", "IsUpdate", 0, "DownloadUrl", ""));
        // Agreements: type 0 lists the pending ones, type 1 signs them, type 2 lists the signed ones.
        s.rest("XieYi", API, r -> {
            JsonObject u = st.userById(r.s("userID"));
            if (u == null) return api(new JsonArray());
            st.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject a : st.rows("agreements", "UserTableId", s(u, "UserTableId"), "Signed", r.s("type").equals("2"))) {
                if (r.s("type").equals("1")) a.addProperty("Signed", true);
                else out.add(pick(a, "AgreementId", "Title", "Url"));
            }
            return api(out);
        });
        s.rest("Users", API, r -> {
            JsonObject u = st.login(r);
            String nick = r.s("NickName").trim();
            if (nick.isEmpty() || nick.length() > 16) throw new Fail("002", "昵称需为1到16个字");
            u.addProperty("NicName", nick);
            return o("MsgCode", "001", "ErrMsg", "");
        });
        s.rest("Upload", API, r -> {
            JsonObject u = st.login(r);
            // Unlike a real upload, no image data is read or stored here. Only the path is built,
            // so ImgUrl points at a file that does not exist.
            String url = "uploads/" + s(u, "UserTableId") + "-" + st.nextId() + ".jpg";
            if (r.i("opType") == 1) u.addProperty("ImgUrl", url);
            return api(o("ImgUrl", url));
        });
        s.rest("CityDate", API, r -> {
            if (!r.has("UserId")) return api(st.t("cities"));
            JsonObject u = st.login(r);
            return api(st.rows("addresses", "UserId", s(u, "UserTableId")));
        });
        s.rest("ReceiverAddress", API, this::address);
        s.rest("banzhuren", API, r -> {
            JsonObject u = st.userById(r.s("userid"));
            JsonObject a = u == null ? null : st.row("advisers", "BanzhurenId", s(u, "AdviserId"));
            return a == null ? o("MsgCode", "0", "ErrMsg", "您还没有班主任") : o("MsgCode", "0", "ErrMsg", "", "Info", a);
        });
        s.rpc("Common.APP.GetKeFuInfo", RAW, r -> o("KeFuReXian", st.cfg("KeFuReXian")));
        s.rest("RedPacketCount", API, r -> api(o("ImgUrl", st.cfg("AdImage"), "redpacketcount", st.rows("redPackets", "userid", r.s("userId")).size())));
        s.rest("AddRedPacket", API, r -> {
            if (st.userById(r.s("userid")) == null) throw new Fail("100", "请先登录");
            st.add("redPackets", o("oid", st.nextId(), "userid", r.s("userid"), "operatetypeid", 2, "account", 5, "remark", "推荐有礼",
                    "addtime", fmt(System.currentTimeMillis(), "yyyy-MM-dd"), "exttime", "", "xiangmu", "全部课程", "timetext", "", "type", "1"));
            return o("MsgCode", "001", "ErrMsg", "");
        });
        s.rest("MyRedPacketList", API, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.rows("redPackets", "userid", r.s("userid")))
                if (r.s("type").isEmpty() || r.s("type").equals("0") || s(p, "type").equals(r.s("type"))) l.add(p);
            JsonObject o = api(page(l, r.i("pageindex"), r.i("pagesize")));
            o.add("PageIndex", tree(r.i("pageindex")));
            o.add("PageSize", tree(r.i("pagesize")));
            o.add("PageCount", tree(pages(l.size(), r.i("pagesize"))));
            o.add("TotalCount", tree(l.size()));
            return o;
        });
    }

    private JsonObject signIn(Req r) {
        JsonObject u = st.row("users", "UserName", r.s("UserName").trim());
        if (u == null) throw new Fail("1", "账号不存在");
        if (!s(u, "Password").equals(r.s("Password"))) throw new Fail("1", "密码错误");
        u.addProperty("AuthKey", st.newKey());
        u.addProperty("DeviceToken", r.s("DeviceToken"));
        u.addProperty("Modal", r.s("Modal"));
        u.addProperty("LoginTime", now());
        return u;
    }

    private Object register(Req r) {
        String phone = phone(r.s("UserName"));
        if (st.row("users", "UserName", phone) != null) throw new Fail("1", "该手机号已注册");
        JsonArray like = new JsonArray();
        for (String id : r.s("LikeClass").split("[^0-9]+")) if (!id.isEmpty()) like.add(Integer.parseInt(id));
        JsonObject u = st.add("users", o("UserTableId", String.valueOf(st.nextId()), "UserName", phone, "Password", password(r.s("Password")),
                "NicName", "", "ImgUrl", "", "IsVIP", "0", "LikeClass", like, "UserClassList", new JsonArray(), "ExamId", 0, "DirectoryId",
                like.isEmpty() ? 0 : like.get(0).getAsInt(), "AuthKey", st.newKey(), "CloseDown", "0", "AdviserId", 0,
                "Channel", r.s("Channel"), "ActivityId", r.s("ActivityId"), "CreateTime", now()));
        return o("Result", "true", "errCode", "0", "errMsg", "", "Message", "注册成功", "Data", loginData(u), "Total_Size", 0);
    }

    private static String phone(String p) {
        if (!p.trim().matches("1\\d{10}")) throw new Fail("1", "请输入正确的手机号");
        return p.trim();
    }

    private static String password(String p) {
        if (p.length() < 6 || p.length() > 16) throw new Fail("1", "密码长度需为6到16位");
        return p;
    }

    /** The session fields both login replies carry. */
    JsonObject loginData(JsonObject u) {
        boolean sign = !st.rows("agreements", "UserTableId", s(u, "UserTableId"), "Signed", false).isEmpty();
        return o("AuthKey", s(u, "AuthKey"), "OpenId", "", "UserTableId", s(u, "UserTableId"), "NicName", s(u, "NicName"),
                "ImgUrl", s(u, "ImgUrl"), "IsVIP", i(u, "IsVIP"), "IsQianDingXieYi", sign ? "1" : "0", "ExamId", i(u, "ExamId"),
                "DirectoryId", i(u, "DirectoryId"), "LikeClass", dirs(arr(u, "LikeClass")), "UserClassList", dirs(arr(u, "UserClassList")),
                "ExpireClass", new JsonArray(), "CloseDown", s(u, "CloseDown"), "SiteBoFangValue", st.cfg("SiteBoFangValue"),
                "SiteDownValue", st.cfg("SiteDownValue"), "SiteBoFangProtocol", st.cfg("SiteBoFangProtocol"),
                "SiteDownProtocol", st.cfg("SiteDownProtocol"));
    }

    /** Directory ids → [{DirectoryID, DirectoryName}]. */
    private JsonArray dirs(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject d = st.row("lanmu", "DirectoryID", id.getAsString());
            if (d != null) out.add(pick(d, "DirectoryID", "DirectoryName"));
        }
        return out;
    }

    private static boolean newer(String latest, String have) {
        String[] a = latest.split("\\."), b = have.split("\\.");
        for (int k = 0; k < Math.max(a.length, b.length); k++) {
            int x = k < a.length ? toInt(a[k]) : 0, y = k < b.length ? toInt(b[k]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    /** GET with TableId+Status: set or clear the default; GET with TableId only: delete; POST: add or edit. */
    private Object address(Req r) {
        if (r.verb.equals("POST")) {
            JsonObject u = st.login(r);
            String uid = s(u, "UserTableId");
            JsonObject a = r.i("TableId") > 0 ? st.row("addresses", "TableId", r.i("TableId"), "UserId", uid) : null;
            if (a == null) a = st.add("addresses", o("TableId", st.nextId(), "UserId", uid));
            for (String k : new String[]{"ShouHuoRen", "Mobile", "DiZhi", "ShengName", "ShiName"}) a.addProperty(k, r.s(k));
            a.addProperty("ShengId", r.i("ShengId"));
            a.addProperty("ShiId", r.i("ShiId"));
            boolean def = r.s("IsChangYong").equals("true") || r.s("IsChangYong").equals("1") || st.rows("addresses", "UserId", uid).size() == 1;
            if (def) for (JsonObject x : st.rows("addresses", "UserId", uid)) x.addProperty("IsChangYong", x == a);
            else a.addProperty("IsChangYong", false);
            return o("MsgCode", "001", "ErrMsg", "", "Info", a);
        }
        JsonObject a = st.row("addresses", "TableId", r.i("TableId"));
        if (a == null) throw new Fail("002", "地址不存在");
        if (!r.has("Status")) {
            st.remove("addresses", a);
            return o("MsgCode", "001", "ErrMsg", "删除成功");
        }
        boolean def = r.i("Status") == 1;
        if (def) for (JsonObject x : st.rows("addresses", "UserId", s(a, "UserId"))) x.addProperty("IsChangYong", false);
        a.addProperty("IsChangYong", def);
        return o("MsgCode", "001", "ErrMsg", "设置成功");
    }
}
