/*
 * Stand-in for the app's backend: a small HTTP server on a loopback port serving the data in
 * api-data.json beside it. It checks each request's signature, decodes the parameters (URL-safe
 * Base64), and filters, sorts and pages the goods; favourites are kept in memory.
 * Run: java stubserver.StubApiServer <port>
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * handle turns the raw query into a key-sorted map, and answer builds the signed text from every
 * pair but sign, in that order, as key=value joined by &. It decodes every value except app_key,
 * timestamp and sign, compares the lowercase hex MD5 of that text with sign, and dispatches on the
 * r parameter. Each answer is an envelope of status, msg, page, total, size, data and the current
 * Unix second, sent as HTTP 200 JSON even when status marks an error. An IllegalArgumentException
 * from decoding, paging, a number parameter or an empty keyword becomes status 1004; a bad sign
 * gives 1001, an unknown token 1002 and an unknown route 1003. goods/list filters by cid, keyword,
 * nine and ddq, sorts by sales (sort 1) or by price (2 ascending, 3 descending), and page cuts out
 * the size items of a page counted from 1.
 */
public class StubApiServer {
    private static final List<String> PLAIN = Arrays.asList("app_key", "timestamp", "sign");

    private final JsonObject data;
    private final Map<String, List<Long>> favourites = new HashMap<>();

    public StubApiServer() {
        data = JsonParser.parseReader(new InputStreamReader(StubApiServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            List<Long> ids = new ArrayList<>();
            for (JsonElement id : user.getAsJsonObject().getAsJsonArray("collect")) {
                ids.add(id.getAsLong());
            }
            favourites.put(user.getAsJsonObject().get("token").getAsString(), ids);
        }
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public static HttpServer start(int port) throws IOException {
        final StubApiServer api = new StubApiServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> api.handle(exchange));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("stub API server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> raw = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                raw.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        JsonObject answer;
        try {
            answer = answer(raw);
        } catch (IllegalArgumentException e) {
            answer = envelope(1004, e.getMessage(), null, 1, 0, 0);
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(Map<String, String> raw) {
        StringBuilder signed = new StringBuilder();
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry : raw.entrySet()) {
            if (!entry.getKey().equals("sign")) {
                signed.append(signed.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
            params.put(entry.getKey(), PLAIN.contains(entry.getKey()) ? entry.getValue()
                    : new String(Base64.getUrlDecoder().decode(entry.getValue()), StandardCharsets.UTF_8));
        }
        if (!md5(signed.toString()).equals(raw.get("sign"))) {
            return envelope(1001, "bad sign", null, 1, 0, 0);
        }
        String route = params.getOrDefault("r", "");
        switch (route) {
            case "home/classify":
                return list(data.getAsJsonArray("classify"));
            case "search/hot-words":
                return list(data.getAsJsonArray("hot_words"));
            case "nine/classify":
                return list(data.getAsJsonArray("nine_classify"));
            case "ddq/sessions":
                return list(data.getAsJsonArray("ddq_sessions"));
            case "home/agg-class":
                return list(data.getAsJsonArray("agg_class"));
            case "app/version":
                return envelope(0, "", data.get("version"), 1, 1, 1);
            case "app/config":
                return envelope(0, "", data.get("config"), 1, 1, 1);
            case "home/pick":
                return pick(params);
            case "goods/list":
                return goodsList(params);
            case "search/suggest":
                return suggest(params);
            case "user/collect":
            case "user/collect-delete":
            case "user/coupon-times":
                return user(route, params);
            default:
                return envelope(1003, "unknown route " + route, null, 1, 0, 0);
        }
    }

    private JsonObject pick(Map<String, String> params) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject goods : goods()) {
            if (goods.get("pick").getAsInt() == 1) {
                picked.add(goods);
            }
        }
        JsonObject result = new JsonObject();
        JsonArray list = page(picked, params);
        double saving = 0;
        for (JsonElement goods : list) {
            saving += goods.getAsJsonObject().get("coupon").getAsDouble();
        }
        result.add("list", list);
        result.addProperty("saving", (long) saving);
        return envelope(0, "", result, intParam(params, "page", 1), picked.size(), intParam(params, "size", 20));
    }

    private JsonObject goodsList(Map<String, String> params) {
        String keyword = params.get("keyword");
        if (keyword != null && keyword.trim().isEmpty()) {
            throw new IllegalArgumentException("empty keyword");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : goods()) {
            if ((!params.containsKey("cid") || goods.get("cid").getAsString().equals(params.get("cid")))
                    && (keyword == null || goods.get("title").getAsString().contains(keyword.trim()))
                    && (!"1".equals(params.get("nine")) || goods.get("price").getAsDouble() <= 9.9)
                    && (!params.containsKey("ddq") || goods.get("ddq_id").getAsString().equals(params.get("ddq")))) {
                found.add(goods);
            }
        }
        int sort = intParam(params, "sort", 0);
        if (sort == 1) {
            found.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        } else if (sort == 2 || sort == 3) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
            found.sort(sort == 2 ? byPrice : byPrice.reversed());
        }
        return envelope(0, "", page(found, params), intParam(params, "page", 1), found.size(), intParam(params, "size", 20));
    }

    private JsonObject suggest(Map<String, String> params) {
        String keyword = params.getOrDefault("keyword", "").trim();
        if (keyword.isEmpty()) {
            throw new IllegalArgumentException("empty keyword");
        }
        JsonArray words = new JsonArray();
        List<JsonElement> candidates = new ArrayList<>();
        for (JsonElement hot : data.getAsJsonArray("hot_words")) {
            candidates.add(hot.getAsJsonObject().get("name"));
        }
        for (JsonObject goods : goods()) {
            candidates.add(goods.get("title"));
        }
        for (JsonElement word : candidates) {
            if (words.size() < 10 && word.getAsString().contains(keyword) && !words.contains(word)) {
                words.add(word);
            }
        }
        return list(words);
    }

    private JsonObject user(String route, Map<String, String> params) {
        List<Long> ids = favourites.get(params.getOrDefault("token", ""));
        if (ids == null) {
            return envelope(1002, "not logged in", null, 1, 0, 0);
        }
        JsonObject user = null;
        for (JsonElement each : data.getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("token").getAsString().equals(params.get("token"))) {
                user = each.getAsJsonObject();
            }
        }
        if (route.equals("user/coupon-times")) {
            JsonObject saving = new JsonObject();
            saving.add("total_saving", user.get("coupon_times"));
            return envelope(0, "", saving, 1, 1, 1);
        }
        if (route.equals("user/collect-delete")) {
            for (String id : params.getOrDefault("ids", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.remove(Long.valueOf(id.trim()));
                }
            }
            return envelope(0, "", new JsonPrimitive(ids.size()), 1, ids.size(), ids.size());
        }
        JsonArray list = new JsonArray();
        for (JsonObject goods : goods()) {
            if (ids.contains(goods.get("id").getAsLong())) {
                JsonObject copy = goods.deepCopy();
                copy.addProperty("invalid", user.getAsJsonArray("invalid").contains(goods.get("id")) ? 1 : 0);
                list.add(copy);
            }
        }
        return envelope(0, "", list, 1, list.size(), list.size());
    }

    private List<JsonObject> goods() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            all.add(goods.getAsJsonObject());
        }
        return all;
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> params) {
        int page = intParam(params, "page", 1);
        int size = intParam(params, "size", 20);
        if (page < 1 || size < 1) {
            throw new IllegalArgumentException("bad page");
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            return params.containsKey(name) ? Integer.parseInt(params.get(name).trim()) : fallback;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad " + name);
        }
    }

    private static JsonObject list(JsonArray items) {
        return envelope(0, "", items, 1, items.size(), items.size());
    }

    private static JsonObject envelope(int status, String msg, JsonElement payload, int page, int total, int size) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        answer.addProperty("page", page);
        answer.addProperty("total", total);
        answer.addProperty("size", size);
        answer.add("data", payload);
        answer.addProperty("server_time", System.currentTimeMillis() / 1000);
        return answer;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
