// Stand-in for the app's server: catalog and home (subjects/LanMu, interests, tags, electives, directories,
// news, banners, pop-ups, activities, app config, start page and ads).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.State.*;
import static stubserver.StubServer.Fam.*;
import static stubserver.StubServer.api;
import static stubserver.StubServer.res;

class Catalog {
    private final State st;

    Catalog(StubServer s) {
        st = s.st;
        s.rpc("Android.Product.GetKeChengLanMu", MSG, r -> lanMu());
        s.rpc("Product.GetKeChengLanMu", MSG_ENC, r -> lanMu());
        s.rpc("NewApp.GetLikeClassList", ERR, r -> res(st.t("lanmu")));
        s.rpc("NewApp.SetUserLikeClass", ERR, r -> {
            JsonObject u = st.login(r);
            JsonArray like = new JsonArray();
            for (String id : r.s("Class").split("[^0-9]+"))
                if (!id.isEmpty() && st.row("lanmu", "DirectoryID", id) != null) like.add(Integer.parseInt(id));
            u.add("LikeClass", like);
            return o("errCode", "0", "errMsg", "");
        });
        s.rest("pkTg", API, r -> api(st.t("pkTg")));
        s.rest("Elective", API, r -> {
            List<JsonObject> l = st.rows("electives", "TagId", r.i("tagId"), "ParentId", r.has("ElectiveId") ? r.i("ElectiveId") : 0);
            JsonObject o = api(page(l, r.i("PageIndex"), r.i("PageSize")));
            o.add("TotalCount", tree(l.size()));
            return o;
        });
        // level 1: directories; level 2: the exams of directory parentId.
        s.rest("CommonExamDirectory", API, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : st.rows("lanmu")) {
                if (r.i("level") <= 1) out.add(o("Id", i(d, "DirectoryID"), "Name", s(d, "DirectoryName"), "Level", 1, "ParentId", 0));
                else if (i(d, "DirectoryID") == r.i("parentId"))
                    for (JsonElement e : arr(d, "ExamList"))
                        out.add(o("Id", toInt(s(e.getAsJsonObject(), "ExamID")), "Name", s(e.getAsJsonObject(), "ExamName"), "Level", 2, "ParentId", i(d, "DirectoryID")));
            }
            return api(out);
        });
        s.rpc("Common.APP.GetNewsList", API, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : st.rows("news")) if (st.inExam(i(n, "ExamId"), r.i("ExamId"))) l.add(n);
            l.sort((a, b) -> s(b, "PushDate").compareTo(s(a, "PushDate")));
            return o("MsgCode", "001", "ErrMsg", "", "Data", page(l, r.i("PageIndex"), r.i("PageSize")));
        });
        // Without a Tag: the home banner (teachers); with appId/DirectoryId/Tag: the image banners of that place.
        s.rest("AppBanner", API, r -> {
            if (!r.has("Tag")) {
                JsonArray out = new JsonArray();
                for (JsonObject b : st.rows("homeBanners")) {
                    JsonObject c = b.deepCopy();
                    c.add("Tags", tree(List.of(s(b, "Tags").split(","))));
                    c.add("TeacherUrls", tree(List.of(s(b, "TeacherUrls").split(","))));
                    out.add(c);
                }
                return api(out);
            }
            return api(banners("banners", r.s("Tag"), r.i("DirectoryId")));
        });
        s.rest("AppPopup", API, r -> api(banners("popups", null, r.i("DirectoryId"))));
        // With Edition: the current activity; with ActivityId: count a click on it.
        s.rest("Activity", API, r -> {
            JsonObject a = r.has("ActivityId") ? st.row("activities", "ActivityId", r.i("ActivityId")) : null;
            if (a != null) a.addProperty("Clicks", i(a, "Clicks") + 1);
            else {
                List<JsonObject> on = st.rows("activities", "IsEnabled", 1);
                a = on.isEmpty() ? o("IsEnabled", 0, "TargetUser", 0) : on.get(0);
            }
            return api(a);
        });
        s.rest("config", API, r -> api(pick(st.cfg(), "Edition", "DownloadUrl", "BoFangUrl", "SiteBoFangValue", "SiteDownValue", "SiteBoFangProtocol",
                "SiteDownProtocol", "SiteBoFangPCDN", "SiteDownPCDN", "KeFuReXian", "StartImage", "AdImage")));
        s.rest("appstartnew", API, r -> api(o("ImgUrl", st.cfg("StartImage"), "LinkUrl", st.cfg("StartLink"))));
        s.rest("AppADControl", API, r -> api(o("ImgUrl", st.cfg("AdImage"), "LinkUrl", st.cfg("AdLink"), "Seconds", st.cfg("AdSeconds"))));
    }

    private JsonObject lanMu() {
        return o("Result", "true", "MsgCode", "001", "MsgContent", "", "ErrMsg", "", "LanMuList", st.t("lanmu"));
    }

    private List<JsonObject> banners(String table, String tag, int dir) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.rows(table))
            if ((tag == null || s(b, "Tag").equals(tag)) && (dir == 0 || i(b, "DirectoryId") == 0 || i(b, "DirectoryId") == dir))
                out.add(pick(b, "NewImage", "NewSrc", "LinkType", "ActivityId", "IsShare"));
        return out;
    }
}
