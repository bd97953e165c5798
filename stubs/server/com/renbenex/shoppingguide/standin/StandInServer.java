/*
 * Stand-in for the shop's server (which can't be had): a small HTTP server on 127.0.0.1 that
 * reads its data file (stubs/server/data.json) on every request and computes each answer from
 * it. Deleted favorites are kept in this server's memory only; the data file is never written.
 */
package com.renbenex.shoppingguide.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StandInServer {

    /** An error answer: HTTP code with {"msg": message}. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Path dataFile;
    /** user_name -> goods ids removed from the favorites (memory only). */
    private final Map<String, Set<String>> deleted = new HashMap<>();

    private StandInServer(HttpServer http, Path dataFile) {
        this.http = http;
        this.dataFile = dataFile;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) answering from dataFile. */
    public static StandInServer start(int port, Path dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer server = new StandInServer(http, dataFile);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs on 18765 with stubs/server/data.json (or the file given) until killed. */
    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args.length > 0 ? args[0] : "stubs/server/data.json");
        StandInServer server = start(18765, file);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/ with " + file);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        String body;
        try {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            JsonObject d = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
            Object answer = route(ex.getRequestURI().getPath().substring(1),
                    ex.getRequestMethod(), p, d);
            if (answer instanceof String) {
                type = "text/html; charset=utf-8";
                body = (String) answer;
            } else {
                body = answer.toString();
            }
        } catch (Fail f) {
            code = f.code;
            body = error(f.getMessage());
        } catch (Exception e) {
            code = 500;
            body = error("服务器错误: " + e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer for one request: a JsonElement, or a String holding an HTML page. */
    private Object route(String path, String method, Map<String, String> p, JsonObject d) {
        JsonObject home = d.getAsJsonObject("home");
        if (path.equals("user/login") || path.equals("user/favorites/delete")) {
            if (!method.equals("POST")) {
                throw new Fail(405, "请使用 POST");
            }
        }
        if (path.startsWith("page/")) {
            JsonObject page = obj(d.getAsJsonObject("pages"), path.substring(5), "页面不存在");
            return html(str(page, "title"), "<p>" + esc(str(page, "text")) + "</p>");
        }
        switch (path) {
            case "home/categories":
                return home.get("categories");
            case "home/goods":
                return paged(sorted(byCid(d, intParam(p, "cid", null)), p), p);
            case "home/picks": {
                JsonArray list = byIds(d, home.getAsJsonArray("picks"));
                long saving = 0;
                for (JsonElement g : list) {
                    saving += Math.round(num(g, "coupon_value") * num(g, "sell_num"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("saving", saving);
                o.add("list", list);
                return o;
            }
            case "home/hint": {
                JsonObject o = new JsonObject();
                o.addProperty("hint", str(home, "search_hint"));
                return o;
            }
            case "home/float_ad":
                return home.has("float_ad") ? home.get("float_ad") : new JsonObject();
            case "ddq/rounds":
                return rounds(d.getAsJsonObject("ddq"));
            case "ddq/list":
                return ddqList(d, p.get("round"));
            case "half/rounds":
                return rounds(d.getAsJsonObject("half"));
            case "half/goods": {
                JsonObject round = findRound(d.getAsJsonObject("half"), need(p, "round"));
                return paged(toList(byIds(d, round.getAsJsonArray("goods"))), p);
            }
            case "rank/categories":
                return d.getAsJsonObject("rank").get("categories");
            case "rank/goods": {
                List<JsonObject> list = byCid(d, intParam(p, "cid", null));
                list.sort(Comparator.comparingDouble((JsonObject g) -> -num(g, "sell_num")));
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).addProperty("rank", i + 1);
                }
                return paged(list, p);
            }
            case "nine/nav":
                return d.getAsJsonObject("nine").get("nav");
            case "nine/categories":
                return d.getAsJsonObject("nine").get("categories");
            case "search/hot":
                return d.getAsJsonObject("search").get("hot");
            case "search/categories":
                return d.getAsJsonObject("search").get("categories");
            case "search/related":
                return related(d, p.getOrDefault("word", "").trim());
            case "search/goods": {
                String word = need(p, "keyword");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject g : toList(d.getAsJsonArray("goods"))) {
                    if (str(g, "title").contains(word)) {
                        list.add(g);
                    }
                }
                return paged(sorted(list, p), p);
            }
            case "editor/page":
                return editorPage(d);
            case "user/login":
            case "user/info":
                return userInfo(user(d, need(p, "user_name")));
            case "user/favorites":
                return paged(favorites(d, user(d, need(p, "user_name"))), p);
            case "user/favorites/delete":
                return deleteFavorites(d, user(d, need(p, "user_name")), need(p, "ids"));
            case "user/footprints":
                return paged(toList(byIds(d, user(d, need(p, "user_name")).getAsJsonArray("footprints"))), p);
            case "app/version": {
                JsonObject v = d.getAsJsonObject("app").getAsJsonObject("version").deepCopy();
                v.addProperty("download_url", absolute(str(v, "download_url")));
                return v;
            }
            case "app/addresses": {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, JsonElement> e
                        : d.getAsJsonObject("app").getAsJsonObject("addresses").entrySet()) {
                    o.addProperty(e.getKey(), absolute(e.getValue().getAsString()));
                }
                return o;
            }
            default:
                throw new Fail(404, "没有这个接口: " + path);
        }
    }

    // ---- answers ----

    /** Rounds as RushBuyRoundBean: rounds up to the current one have started. */
    private static JsonArray rounds(JsonObject section) {
        JsonArray rounds = section.getAsJsonArray("rounds");
        int current = currentIndex(rounds);
        JsonArray out = new JsonArray();
        for (int i = 0; i < rounds.size(); i++) {
            JsonObject r = rounds.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("round", str(r, "round"));
            o.addProperty("round_show", str(r, "round_show"));
            o.addProperty("status", i <= current ? "已开抢" : "即将开始");
            o.addProperty("is_current", i == current ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** One ddq round (the current one when round is null) as DdqNewDataBean. */
    private static JsonObject ddqList(JsonObject d, String round) {
        JsonObject ddq = d.getAsJsonObject("ddq");
        JsonArray rounds = ddq.getAsJsonArray("rounds");
        int current = currentIndex(rounds);
        JsonObject r = round == null ? rounds.get(Math.max(current, 0)).getAsJsonObject()
                : findRound(ddq, round);
        long start = startTime(str(r, "round"));
        JsonArray list = new JsonArray();
        for (JsonElement e : byIds(d, r.getAsJsonArray("goods"))) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "id"));
            o.addProperty("goods_id", str(g, "id"));
            o.addProperty("title", str(g, "title"));
            o.addProperty("image", str(g, "image"));
            o.addProperty("price", str(g, "price"));
            o.addProperty("coupon_value", str(g, "coupon_value"));
            o.addProperty("sell_num", str(g, "sell_num"));
            o.addProperty("start_time", start);
            o.addProperty("overdue", expired(g) ? 1 : 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_round", current < 0 ? "" : str(rounds.get(current), "round"));
        o.addProperty("is_started", indexOf(rounds, str(r, "round")) <= current ? 1 : 0);
        o.add("list", list);
        o.add("banner", new JsonArray());
        return o;
    }

    /** Words of the data (hot words, category names, goods titles): first those starting with
     * word, then those containing it; at most 10. */
    private static JsonArray related(JsonObject d, String word) {
        List<String> words = new ArrayList<>();
        for (JsonElement e : d.getAsJsonObject("search").getAsJsonArray("hot")) {
            words.add(str(e, "name"));
        }
        for (JsonElement e : d.getAsJsonObject("search").getAsJsonArray("categories")) {
            words.add(str(e, "name"));
        }
        for (JsonElement e : d.getAsJsonArray("goods")) {
            words.add(str(e, "title"));
        }
        Set<String> found = new LinkedHashSet<>();
        if (!word.isEmpty()) {
            for (String w : words) {
                if (w.startsWith(word)) {
                    found.add(w);
                }
            }
            for (String w : words) {
                if (w.contains(word)) {
                    found.add(w);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (String w : found) {
            if (out.size() < 10) {
                out.add(w);
            }
        }
        return out;
    }

    private static String editorPage(JsonObject d) {
        StringBuilder sb = new StringBuilder();
        Map<String, JsonObject> goods = goodsById(d);
        for (JsonElement e : d.getAsJsonArray("editor")) {
            JsonObject g = goods.get(str(e, "goods_id"));
            sb.append("<div class=\"say\"><h3>").append(esc(str(e, "title"))).append("</h3><p>")
                    .append(esc(str(e, "text"))).append("</p>");
            if (g != null) {
                sb.append("<p class=\"goods\">").append(esc(str(g, "title"))).append(" ￥")
                        .append(esc(str(g, "price"))).append("</p>");
            }
            sb.append("</div>");
        }
        return html("小编说", sb.toString());
    }

    private static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_name", str(u, "user_name"));
        o.addProperty("saved_money", str(u, "saved_money"));
        o.addProperty("token", str(u, "token"));
        return o;
    }

    /** The user's favorites left after deletions, each with invalid = 1 when expired. */
    private List<JsonObject> favorites(JsonObject d, JsonObject u) {
        Set<String> gone = removed(str(u, "user_name"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : toList(byIds(d, u.getAsJsonArray("favorites")))) {
            if (!gone.contains(str(g, "id"))) {
                g.addProperty("invalid", expired(g) ? 1 : 0);
                list.add(g);
            }
        }
        return list;
    }

    private JsonObject deleteFavorites(JsonObject d, JsonObject u, String ids) {
        Set<String> before = new HashSet<>();
        for (JsonObject g : favorites(d, u)) {
            before.add(str(g, "id"));
        }
        int count = 0;
        for (String id : ids.split(",")) {
            if (before.remove(id.trim())) {
                removed(str(u, "user_name")).add(id.trim());
                count++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("deleted", count);
        o.addProperty("total", before.size());
        return o;
    }

    /** Requests are handled one at a time (the server's own thread), so no locking. */
    private Set<String> removed(String user) {
        return deleted.computeIfAbsent(user, k -> new HashSet<>());
    }

    // ---- data helpers ----

    private static Map<String, JsonObject> goodsById(JsonObject d) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : d.getAsJsonArray("goods")) {
            map.put(str(e, "id"), e.getAsJsonObject());
        }
        return map;
    }

    /** Copies of the goods with these ids, in the ids' order (unknown ids skipped). */
    private static JsonArray byIds(JsonObject d, JsonArray ids) {
        Map<String, JsonObject> goods = goodsById(d);
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject g = goods.get(id.getAsString());
            if (g != null) {
                out.add(g.deepCopy());
            }
        }
        return out;
    }

    /** Copies of the goods of category cid (all goods when cid is null). */
    private static List<JsonObject> byCid(JsonObject d, Integer cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : toList(d.getAsJsonArray("goods"))) {
            if (cid == null || (int) num(g, "cid") == cid) {
                out.add(g);
            }
        }
        return out;
    }

    /** sort: 0 data order, 1 sell_num desc, 2 price asc, 3 add_time desc (newest first). */
    private static List<JsonObject> sorted(List<JsonObject> list, Map<String, String> p) {
        int sort = intParam(p, "sort", 0);
        if (sort == 1) {
            list.sort(Comparator.comparingDouble((JsonObject g) -> -num(g, "sell_num")));
        } else if (sort == 2) {
            list.sort(Comparator.comparingDouble((JsonObject g) -> num(g, "price")));
        } else if (sort == 3) {
            list.sort(Comparator.comparingDouble((JsonObject g) -> -num(g, "add_time")));
        } else if (sort != 0) {
            throw new Fail(400, "sort 只能是 0-3");
        }
        return list;
    }

    /** {"total", "page", "list"} for page (1-based, default 1) of size (default 20). */
    private static JsonObject paged(List<JsonObject> list, Map<String, String> p) {
        int page = Math.max(1, intParam(p, "page", 1));
        int size = Math.max(1, intParam(p, "size", 20));
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            part.add(list.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.addProperty("page", page);
        o.add("list", part);
        return o;
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    private static int currentIndex(JsonArray rounds) {
        for (int i = 0; i < rounds.size(); i++) {
            if (num(rounds.get(i), "is_current") == 1) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOf(JsonArray rounds, String round) {
        for (int i = 0; i < rounds.size(); i++) {
            if (str(rounds.get(i), "round").equals(round)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject findRound(JsonObject section, String round) {
        JsonArray rounds = section.getAsJsonArray("rounds");
        int i = indexOf(rounds, round);
        if (i < 0) {
            throw new Fail(404, "场次不存在: " + round);
        }
        return rounds.get(i).getAsJsonObject();
    }

    /** Today's time of a round "HH:mm" in epoch milliseconds (0 when not of that form). */
    private static long startTime(String round) {
        String[] hm = round.split(":");
        try {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Goods with an end_time (epoch seconds) before now are expired. */
    private static boolean expired(JsonObject g) {
        long end = (long) num(g, "end_time");
        return end > 0 && end < System.currentTimeMillis() / 1000;
    }

    private static JsonObject user(JsonObject d, String name) {
        for (JsonElement e : d.getAsJsonArray("users")) {
            if (str(e, "user_name").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, "用户不存在");
    }

    private static JsonObject obj(JsonObject parent, String key, String missing) {
        if (parent == null || !parent.has(key)) {
            throw new Fail(404, missing);
        }
        return parent.getAsJsonObject(key);
    }

    private String absolute(String address) {
        return address.startsWith("http") ? address : "http://127.0.0.1:" + port() + "/" + address;
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static double num(JsonElement o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    // ---- request helpers ----

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(400, "缺少参数 " + key);
        }
        return v.trim();
    }

    private static Integer intParam(Map<String, String> p, String key, Integer def) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数 " + key + " 不是数字: " + v);
        }
    }

    private static String error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        return o.toString();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
