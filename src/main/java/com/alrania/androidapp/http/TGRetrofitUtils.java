package com.alrania.androidapp.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit instances every model uses (RxJava 1 call adapter, scalars before Gson),
 * one per base URL. The setting "alrania.server" (a system property such as
 * http://127.0.0.1:8089/) points every request of the app at that server; without it the code's
 * own URLs stay.
 */
public class TGRetrofitUtils {
    public static final String SERVER_SETTING = "alrania.server";
    private static final Map<String, Retrofit> instances = new HashMap<>();
    private static OkHttpClient client;

    public static synchronized Retrofit newInstence(String url) {
        String baseUrl = rewrite(url);
        Retrofit retrofit = instances.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            instances.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Gives the URL with scheme, host and port of the server setting, the path unchanged.
     */
    public static String rewrite(String url) {
        String server = System.getProperty(SERVER_SETTING);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl source = HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
