// Stand-in for the RxHttp class that rxhttp-compiler generates (RxJava 3): a GET or form POST request over OkHttp whose reply comes as an Observable.
package rxhttp;

import com.alrania.androidapp.http.RequestUrl;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttp {

    private static final Gson GSON = new Gson();

    private String url;
    private final List<String[]> params = new ArrayList<>();
    /** The form body's fields; null for a GET. */
    private final List<String[]> form;

    private RxHttp(String url, List<String[]> form) {
        this.url = url;
        this.form = form;
    }

    /** A relative url is resolved against RequestUrl.BASE_URL (the default domain) when sent. */
    public static RxHttp get(String url) {
        return new RxHttp(url, null);
    }

    /** A POST whose add() fields go in an x-www-form-urlencoded body. */
    public static RxHttp postForm(String url) {
        return new RxHttp(url, new ArrayList<>());
    }

    /** Adds a query parameter (a form field for postForm); the value is sent as its String.valueOf text. */
    public RxHttp add(String key, Object value) {
        (form == null ? params : form).add(new String[]{key, String.valueOf(value)});
        return this;
    }

    /** Adds a query parameter, also to a form POST. */
    public RxHttp addQuery(String key, Object value) {
        params.add(new String[]{key, String.valueOf(value)});
        return this;
    }

    /** A relative url is resolved against RequestUrl.baidu (the BaseUrlAPI domain) instead. */
    public RxHttp setDomainToBaseUrlAPIIfAbsent() {
        if (!isAbsolute(url)) {
            url = join(RequestUrl.baidu, url);
        }
        return this;
    }

    /** Emits the reply body as text. The request runs on Schedulers.io() for each subscriber. */
    public Observable<String> asString() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    /**
     * Emits the reply body parsed by Gson into type. A body that is not JSON is read as the
     * protocol's Base64 of GBK JSON.
     */
    public <T> Observable<T> asClass(final Class<T> type) {
        return Observable.fromCallable(() -> {
            String body = execute();
            T result;
            try {
                result = GSON.fromJson(body, type);
            } catch (JsonSyntaxException e) {
                result = GSON.fromJson(TGHttpBase64.decodeWithGBK(body), type);
            }
            if (result == null) {
                throw new IOException("Empty reply from " + url);
            }
            return result;
        }).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        String fullUrl = isAbsolute(url) ? url : join(RequestUrl.BASE_URL, url);
        HttpUrl httpUrl = HttpUrl.parse(fullUrl);
        if (httpUrl == null) {
            throw new IOException("Bad url: " + fullUrl);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (String[] param : params) {
            builder.addQueryParameter(param[0], param[1]);
        }
        Request.Builder request = new Request.Builder().url(TGRetrofitUtils.rewrite(builder.build().toString()));
        if (form != null) {
            FormBody.Builder body = new FormBody.Builder();
            for (String[] field : form) {
                body.add(field[0], field[1]);
            }
            request.post(body.build());
        }
        try (Response response = TGRetrofitUtils.client().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + " from " + response.request().url());
            }
            return body == null ? "" : body.string();
        }
    }

    private static boolean isAbsolute(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private static String join(String domain, String path) {
        if (domain.endsWith("/") && path.startsWith("/")) {
            return domain + path.substring(1);
        }
        if (!domain.endsWith("/") && !path.startsWith("/")) {
            return domain + "/" + path;
        }
        return domain + path;
    }
}
