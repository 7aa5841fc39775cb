/*
 * Encodes request values and adds the app key, timestamp and MD5 sign that ApiClient.request sends
 * with every call.
 */
package com.zalravik.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数的编码和签名
 */
public class RequestSigner {

    /**
     * 参数值编码：UTF-8文字的URL安全Base64
     */
    public static String encode(String value) {
        // Output has no '+', '/', '=' padding or line breaks, so it can go straight into a query:
        // "ab" becomes "YWI".
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * 加上app_key(包名)、timestamp(秒)和sign：其余参数按key排序后k=v用&连接的MD5(小写十六进制)
     */
    public static Map<String, Object> sign(Map<String, Object> params, Context context) {
        // The given map is changed in place and returned, so the caller's map gains app_key,
        // timestamp and sign.
        params.put("app_key", context.getPackageName());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder joined = new StringBuilder();
        // The TreeMap copy sorts the keys, so for app_key, r, timestamp and token the string is
        // app_key=..&r=..&timestamp=..&token=.. regardless of the map's own order.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // sign is added only after joining, so it never signs itself.
        params.put("sign", md5(joined.toString()));
        return params;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger with sign 1 keeps the value positive, and %032x pads leading zeros so the
            // hex always has 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
