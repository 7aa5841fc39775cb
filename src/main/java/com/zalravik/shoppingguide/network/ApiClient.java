/*
 * Sends a GET request with query parameters and turns the JSON reply into a typed object inside an
 * RxJava Observable. The request helper puts the route in "r", encodes each value, signs the map
 * with RequestSigner and then calls get. The call runs on the io scheduler and the result is
 * delivered on the Android main thread. Any status other than 0 in the reply becomes an
 * ApiException in the subscriber's error callback, and I/O or parse failures go there as well.
 */
package com.zalravik.shoppingguide.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravik.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接口客户端：GET 接口url?r=路由&参数，返回的status不为0时以ApiException出错
 */
public class ApiClient {
    /**
     * 接口url；系统属性api.base.url给出时用它代替(运行时指向本机的接口服务)
     */
    public static final String BASE_URL = "http://api.example/";
    /**
     * One Gson instance is shared by all clients for parsing replies.
     */
    private static final Gson GSON = new Gson();

    private final String baseUrl;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static ApiClient create(String baseUrl) {
        // The system property wins over the given url whenever it is set.
        return new ApiClient(System.getProperty("api.base.url", baseUrl));
    }

    public Observable<ResponseCategoryPro> fetchCategory(Map<String, Object> params) {
        // Unlike request, this sets no schedulers, so the HTTP call runs on whichever thread
        // subscribes.
        return get(params, ResponseCategoryPro.class);
    }

    public <T> Observable<T> get(final Map<String, Object> params, final Type type) {
        // fromCallable defers the work, so nothing is sent until subscription, and each
        // subscription sends its own request.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // Produces baseUrl?k1=v1&k2=v2&, keeping the trailing '&'. Values are appended as
                // they are; request passes them already in URL-safe Base64.
                StringBuilder url = new StringBuilder(baseUrl).append('?');
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    url.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    JsonObject body = JsonParser.parseReader(reader).getAsJsonObject();
                    // The status field is checked before anything else is parsed.
                    int status = body.get("status").getAsInt();
                    if (status != 0) {
                        throw new ApiException(status, body.get("msg").getAsString());
                    }
                    // The whole body, status included, is parsed into the requested type, which is
                    // how ApiResponse receives status, total, size and data.
                    return GSON.fromJson(body, type);
                } finally {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * 常用请求：路由和参数(成对的名称、值)编码并签名，在io线程请求，结果回到主线程
     */
    public static <T> Observable<T> request(Context context, Type type, String route, Object... params) {
        // Parameters come in name, value pairs. For example, ("user/collect", "token", t) gives
        // r=encode("user/collect") and token=encode(t); names are not encoded.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode(route));
        for (int i = 0; i < params.length; i += 2) {
            map.put(String.valueOf(params[i]), RequestSigner.encode(String.valueOf(params[i + 1])));
        }
        // Observing on the main thread lets the callers' callbacks update views directly.
        return create(BASE_URL).<T>get(RequestSigner.sign(map, context), type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
