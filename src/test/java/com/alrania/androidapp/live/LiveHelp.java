package com.alrania.androidapp.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.utils.TGConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

/**
 * Logs a user in on the stand-in server (keeping the session in TGConfig as LoginActivity does
 * after a successful login) and finds texts on a screen.
 */
final class LiveHelp {
    private static final Charset GBK = Charset.forName("GBK");

    private LiveHelp() {
    }

    /** A new user with its own phone number, logged in. */
    static String newUser(String server) throws Exception {
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        keep(phone, call(server, "Users.Register", "{\"UserName\":\"" + phone + "\",\"Password\":\"abc123\"}"));
        return phone;
    }

    static void login(String server, String phone, String password) throws Exception {
        keep(phone, call(server, "Users.Login", "{\"UserName\":\"" + phone + "\",\"Password\":\"" + password + "\"}"));
    }

    private static void keep(String phone, JsonObject reply) {
        JsonObject data = reply.getAsJsonObject("Data");
        TGConfig.setUserPhone(phone);
        TGConfig.setUserAuthKey(data.get("AuthKey").getAsString());
        TGConfig.setUserTableId(data.get("UserTableId").getAsString());
        TGConfig.setNickName(data.get("NicName").getAsString());
        TGConfig.setImgUrl(data.get("ImgUrl").getAsString());
        TGConfig.setIsLogin(true);
    }

    private static JsonObject call(String server, String method, String json) throws Exception {
        String req = Base64.getEncoder().encodeToString(json.getBytes(GBK));
        URL url = new URL(server + "api/APIService.aspx?method=" + method + "&v=1&req=" + URLEncoder.encode(req, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!body.startsWith("{")) {
                body = new String(Base64.getDecoder().decode(body), GBK);
            }
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** The visible TextView showing exactly this text, or null. */
    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    static View row(View root, String text) {
        View view = text(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
