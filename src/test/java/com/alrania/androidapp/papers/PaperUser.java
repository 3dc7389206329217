package com.alrania.androidapp.papers;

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
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registers a new user on the stand-in server and stores the session the way LoginActivity does.
 */
class PaperUser {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    static void login(String serverUrl) throws Exception {
        String phone = "1370" + String.format("%07d", NEXT.incrementAndGet());
        String req = "{\"UserName\":\"" + phone + "\",\"Password\":\"pass123\"}";
        String url = serverUrl + "api/APIService.aspx?method=Users.Register&v=1&req="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(req.getBytes(Charset.forName("GBK"))), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            JsonObject data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("Data");
            TGConfig.setUserTableId(data.get("UserTableId").getAsString());
            TGConfig.setUserAuthKey(data.get("AuthKey").getAsString());
            TGConfig.setIsLogin(true);
        }
    }
}
