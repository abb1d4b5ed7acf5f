// Stand-in for the app's backend (config, v1 API, ads, interactive API, files): HTTPS on 127.0.0.1:443 (-Dstub.ip), answers computed from stubs/server/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.Collator;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The app's server, rebuilt small. Every answer is {status, msg, result} (status 200 = success) computed from the data
 * files and the request; comments, users, tokens, avatars, likes, shares, searches, devices and statistics are kept in
 * memory while it runs. The app reaches it by its own host names through -Djdk.net.hosts.file and the trust store
 * that the build makes in target/ (see pom.xml). Time comes from java.time: Robolectric rewrites System.currentTimeMillis.
 */
public final class StubServer {
    static final String BASE = "https://tv-portal.example/";
    static final int PAGE = 10;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Starts the server once per JVM: each Robolectric sandbox loads this class anew, so the flag is a system property. */
    public static synchronized void start() {
        if (System.getProperty("stubserver.started") != null) return;
        try {
            new StubServer(Paths.get("stubs/server/data")).listen();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        System.setProperty("stubserver.started", "true");
    }

    private final Path dir;
    private final JsonObject config, schedule, youtube, interactive;
    private final List<JsonObject> homeRows, categories, articles, ads, users, comments, notifications, vouchers;
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // access token -> user id
    private String session;                                              // the token this device last logged in with
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, JsonObject> stats = new HashMap<>();       // "ad:<id>", "notify:<id>", "share:app" -> counts
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final UtilityApi utility;

    StubServer(Path dir) throws Exception {
        this.dir = dir;
        config = load("config.json").getAsJsonObject();
        schedule = load("schedule.json").getAsJsonObject();
        youtube = load("youtube.json").getAsJsonObject();
        interactive = load("interactive.json").getAsJsonObject();
        homeRows = list(load("home.json"));
        categories = list(load("categories.json"));
        articles = timed(list(load("articles.json")));
        ads = list(load("ads.json"));
        users = list(load("users.json"));
        comments = timed(list(load("comments.json")));
        notifications = timed(list(load("notifications.json")));
        vouchers = timed(list(interactive.get("items")));
        for (JsonElement k : load("keywords.json").getAsJsonArray()) searches.put(k.getAsString(), 0);
        utility = new UtilityApi(load("utility.json").getAsJsonObject());
    }

    private JsonElement load(String name) throws Exception {
        try (Reader r = Files.newBufferedReader(dir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    private static List<JsonObject> list(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    /** "age" (minutes before start) becomes "t", the epoch second that lists sort and page by. */
    private static List<JsonObject> timed(List<JsonObject> items) {
        long now = now();
        for (JsonObject o : items) o.addProperty("t", now - o.get("age").getAsLong() * 60);
        return items;
    }

    private void listen() throws Exception {
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        // the build makes the server's key store beside the trust store (pom.xml, stub-server-tls)
        Path store = Paths.get(System.getProperty("javax.net.ssl.trustStore", "target/stub-trust.p12")).resolveSibling("stub-server.p12");
        try (InputStream in = Files.newInputStream(store)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    // ---------- request / response ----------

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String path, auth;

        String get(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = read(ex);
            if (r.path.startsWith("/api/")) {
                JsonObject answer;
                synchronized (this) {
                    answer = api(r, r.path.substring(5));
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                file(ex, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Req read(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery(), r.p);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.auth = auth != null ? auth.replaceFirst("(?i)^Bearer\\s+", "") : ex.getRequestHeaders().getFirst("access_token");
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && b.find()) multipart(body, b.group(1), r);
        else form(new String(body, StandardCharsets.UTF_8), r.p);
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte, so file bytes survive
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.put(name.group(1), bytes);
                r.p.putIfAbsent("filename", file.group(1));
            } else {
                r.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject ok(Object result) {
        JsonObject o = fail(200, "Thành công");
        o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return o;
    }

    static JsonObject fail(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    // ---------- the API ----------

    private JsonObject api(Req r, String p) {
        if (p.startsWith("v4/video/show/")) return interactiveShow(p.substring(14));
        if (p.startsWith("utility/")) return utility.api(r, p.substring(8));
        return switch (p) {
            case "config" -> r.get("type") == null ? fail(400, "Thiếu tham số type") : ok(config);
            case "v1/home/main" -> ok(home());
            case "v1/home/menu" -> ok(categoryList(null, null));
            case "v1/home/trending" -> ok(news(first(sorted(articles, "mostview"), 5), null));
            case "v1/home/registerDevice" -> registerDevice(r);
            case "v1/category" -> ok(categoryList(r.get("type"), r.get("id")));
            case "v1/article/index" -> ok(news(page(select(r.get("type"), r.get("category_id")), r), r.get("style")));
            case "v1/article/home" -> ok(categoryHome(r.get("type")));
            case "v1/article/view" -> view(r);
            case "v1/article/listsave" -> ok(news(page(ids(r.get("news_id")), r), null));
            case "v1/article/search" -> search(r);
            case "v1/article/keysearchfeatured" -> featured();
            case "v1/article/trending" -> ok(news(page(trending(r), r), null));
            case "v1/article/like" -> like(r);
            case "v1/article/share" -> share(r);
            case "v1/article/schedule" -> schedule(r);
            case "v1/article/replay" -> replay(r);
            case "v1/comment" -> commentList(r);
            case "v1/comment/add" -> commentAdd(r);
            case "v1/user/login" -> login(r);
            case "v1/user/register" -> register(r);
            case "v1/user/social" -> social(r);
            case "v1/user/auto" -> autoLogin(r);
            case "v1/user/update", "v1/user/editinfo", "v1/user/changeavatar" -> editUser(r, p);
            case "v1/user/comment" -> myComments(r);
            case "v1/user/notify" -> notify(r);
            case "v1/notify/updateaction" -> r.get("id") == null ? fail(400, "Thiếu id")
                    : ok(r.get("type") == null ? stats.getOrDefault("notify:" + r.get("id"), new JsonObject()) : count("notify:" + r.get("id"), r.get("type")));
            case "v1/advertise/index" -> adList(r);
            case "v1/advertise/view" -> ads.stream().noneMatch(a -> str(a, "id").equals(r.get("id"))) ? fail(404, "Quảng cáo không tồn tại")
                    : ok(r.get("event_type") == null ? stats.getOrDefault("ad:" + r.get("id"), new JsonObject()) : count("ad:" + r.get("id"), r.get("event_type")));
            case "v4/home/embed-category" -> interactiveRows();
            case "v4/voucher/embed-list", "v4/home/embed" ->
                    ok(interOut(page(filter(vouchers, v -> r.get("type") == null || r.get("type").equals(str(v, "type"))), r)));
            default -> fail(404, "Không tìm thấy " + p);
        };
    }

    // ---------- articles ----------

    private JsonObject article(String id) {
        return id == null ? null : articles.stream().filter(a -> id.equals(str(a, "id"))).findFirst().orElse(null);
    }

    private JsonObject category(String id) {
        return id == null ? null : categories.stream().filter(c -> id.equals(str(c, "id"))).findFirst().orElse(null);
    }

    /** The category and every category under it. */
    private boolean inCategory(String categoryId, String root) {
        for (String id = categoryId; id != null; id = str(category(id), "parent_id")) if (id.equals(root)) return true;
        return false;
    }

    /** Articles whose content type or category type is {@code type}, in {@code categoryId} or below, newest first. */
    private List<JsonObject> select(String type, String categoryId) {
        return sorted(filter(articles, a -> (type == null || type.equals("all") || type.equals(str(a, "content_type"))
                || type.equals(str(category(str(a, "category_id")), "type")))
                && (categoryId == null || inCategory(str(a, "category_id"), categoryId))), null);
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String by) {
        Collator vi = Collator.getInstance(new Locale("vi"));
        Comparator<JsonObject> c = by == null ? Comparator.comparingLong((JsonObject a) -> -a.get("t").getAsLong())
                : switch (by) {
            case "az" -> (a, b) -> vi.compare(str(a, "title"), str(b, "title"));
            case "za" -> (a, b) -> vi.compare(str(b, "title"), str(a, "title"));
            case "mostview" -> Comparator.comparingInt((JsonObject a) -> -a.get("views").getAsInt());
            case "like" -> Comparator.comparingInt((JsonObject a) -> -a.get("likes").getAsInt());
            default -> Comparator.comparingLong((JsonObject a) -> -a.get("t").getAsLong());
        };
        return list.stream().sorted(c).collect(Collectors.toList());
    }

    /**
     * One page: after the item whose time is the update_at cursor (or, if none has it, the items older than it),
     * else by page number; "limit" items, {@value PAGE} unless asked.
     */
    private static List<JsonObject> page(List<JsonObject> list, Req r) {
        int limit = r.num("limit", PAGE);
        String cursor = r.get("update_at");
        List<JsonObject> rest = list;
        if (cursor != null) {
            int i = list.size() - 1;
            while (i >= 0 && !cursor.equals(str(list.get(i), "t"))) i--;
            long c = parseLong(cursor);
            rest = i >= 0 ? list.subList(i + 1, list.size()) : filter(list, a -> a.get("t").getAsLong() < c);
        } else {
            rest = list.subList(Math.min(list.size(), Math.max(0, r.num("page", 1) - 1) * limit), list.size());
        }
        return first(rest, limit);
    }

    /** An article as the app reads it (ItemNews keys), with its counters and links. */
    private JsonObject newsOut(JsonObject a) {
        JsonObject o = a.deepCopy();
        for (String k : new String[]{"body", "age", "t"}) o.remove(k);
        long t = a.get("t").getAsLong();
        String id = str(a, "id");
        o.addProperty("publish_date", String.valueOf(t));
        o.addProperty("timeago", ago(t));
        if (o.has("views")) o.addProperty("views", str(a, "views"));
        if (o.has("likes")) o.addProperty("likes", str(a, "likes"));
        if (!o.has("thumb") && o.has("image")) o.add("thumb", o.get("image"));
        JsonObject c = category(str(a, "category_id"));
        if (c != null) {
            o.add("category", categoryOut(c));
            if (!o.has("type")) o.addProperty("type", str(c, "type"));
        }
        if (article(id) != null) {
            o.addProperty("comment", String.valueOf(comments.stream().filter(m -> id.equals(str(m, "article_id"))).count()));
            o.addProperty("webview", BASE + "web/article?id=" + id);
            o.addProperty("url", BASE + "web/article?id=" + id);
        }
        return o;
    }

    private JsonArray news(List<JsonObject> list, String style) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            JsonObject o = newsOut(a);
            if (style != null) o.addProperty("style", style);
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> ids(String csv) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : csv == null ? new String[0] : csv.split(",")) {
            JsonObject a = article(id.trim());
            if (a != null) out.add(a);
        }
        return out;
    }

    /** Same group of content types (video and short video, podcast and audio, the news kinds ...), same category first. */
    private List<JsonObject> related(JsonObject a) {
        String g = group(str(a, "content_type")), cat = str(a, "category_id");
        return sorted(filter(articles, x -> x != a && g.equals(group(str(x, "content_type")))), null).stream()
                .sorted(Comparator.comparingInt(x -> cat.equals(str(x, "category_id")) ? 0 : 1)).collect(Collectors.toList());
    }

    private static String group(String type) {
        return switch (type) {
            case "video", "shortvideo" -> "video";
            case "podcast", "audio" -> "audio";
            case "news", "longform", "infographic" -> "news";
            default -> type;
        };
    }

    private JsonObject view(Req r) {
        JsonObject a = article(r.get("id"));
        if (a == null) return fail(404, "Bài viết không tồn tại");
        if (r.get("update_at") == null) a.addProperty("views", a.get("views").getAsInt() + 1);
        if (!"video".equals(group(str(a, "content_type")))) r.p.putIfAbsent("limit", "6");
        JsonObject res = new JsonObject();
        res.add("data", newsOut(a));
        res.add("relate", news(page(related(a), r), null));
        res.add("vouchers", new JsonArray());
        return ok(res);
    }

    private JsonObject search(Req r) {
        String keyword = r.get("keyword");
        if (keyword == null || keyword.isBlank()) return fail(400, "Bạn chưa nhập từ khóa");
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        searches.merge(k, 1, Integer::sum);
        List<JsonObject> found = sorted(filter(articles, a -> fold(str(a, "title")).contains(fold(k))), r.get("filter"));
        return ok(news(page(found, r), null));
    }

    private JsonObject featured() {
        List<String> hot = searches.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).limit(8)
                .map(Map.Entry::getKey).collect(Collectors.toList());
        JsonObject text = new JsonObject(), top = new JsonObject();
        text.addProperty("title", "Từ khóa nổi bật");
        text.addProperty("type", "text");
        text.add("items", GSON.toJsonTree(hot));
        top.addProperty("title", "Đọc nhiều nhất");
        top.addProperty("type", "horizontal");
        top.add("items", news(first(sorted(articles, "mostview"), 5), null));
        return ok(Arrays.asList(text, top));
    }

    /** The discovery feed: videos, newest ("new"), most viewed ("mostview") or in the categories of the ids sent ("interested"). */
    private List<JsonObject> trending(Req r) {
        List<JsonObject> videos = filter(articles, a -> "video".equals(group(str(a, "content_type"))));
        if (!"interested".equals(r.get("type"))) return sorted(videos, "mostview".equals(r.get("type")) ? "mostview" : null);
        List<JsonObject> seen = ids(r.get("id"));
        return sorted(filter(videos, v -> !seen.contains(v) && seen.stream().anyMatch(s -> str(s, "category_id").equals(str(v, "category_id")))), null);
    }

    private JsonObject like(Req r) {
        JsonObject a = article(r.get("id") != null ? r.get("id") : r.get("article_id"));
        if (a == null) return fail(404, "Bài viết không tồn tại");
        a.addProperty("likes", Math.max(0, a.get("likes").getAsInt() + ("0".equals(r.get("like")) ? -1 : 1)));
        return ok(idCount(a, "likes"));
    }

    private JsonObject share(Req r) {
        if ("share_app".equals(r.get("type")))   // the app's shares: counted, and without an article_id answered
            return ok(r.get("article_id") == null ? stats.getOrDefault("share:app", new JsonObject()) : count("share:app", "shares"));
        JsonObject a = article(r.get("article_id"));
        if (a == null) return fail(404, "Bài viết không tồn tại");
        a.addProperty("shares", (a.has("shares") ? a.get("shares").getAsInt() : 0) + 1);
        return ok(idCount(a, "shares"));
    }

    private static JsonObject idCount(JsonObject a, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(a, "id"));
        o.add(key, a.get(key));
        return o;
    }

    // ---------- home and categories ----------

    private JsonObject categoryOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("replay");
        return o;
    }

    private static boolean isChannel(JsonObject c) {
        return c != null && ("tivi".equals(str(c, "type")) || "radio".equals(str(c, "type")));
    }

    /** With an id: that category and the ones under it (tabs); else the top categories of the type ("tivi": the channels, radio too). */
    private JsonArray categoryList(String type, String id) {
        List<JsonObject> found = id != null
                ? filter(categories, c -> id.equals(str(c, "id")) || id.equals(str(c, "parent_id")))
                : filter(categories, c -> !c.has("parent_id") && (type == null ? !isChannel(c)
                : type.equals(str(c, "type")) || type.equals("tivi") && isChannel(c)));
        JsonArray out = new JsonArray();
        found.forEach(c -> out.add(categoryOut(c)));
        return out;
    }

    /** A category as a home item (opens the category's list). */
    private static JsonObject categoryItem(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "type", "image"}) o.add(k, c.get(k));
        o.addProperty("content_type", "category");
        o.addProperty("category_id", c.has("parent_id") ? str(c, "parent_id") : str(c, "id"));
        return o;
    }

    private JsonArray home() {
        JsonArray rows = new JsonArray();
        for (JsonObject row : homeRows) {
            JsonObject out = new JsonObject();
            for (String k : new String[]{"title", "type", "box", "id", "card_type"}) if (row.has(k)) out.add(k, row.get(k));
            JsonArray items = new JsonArray();
            if (row.has("items")) items = row.getAsJsonArray("items");
            if (row.has("categories")) for (JsonElement c : categoryList(str(row.getAsJsonObject("categories"), "type"), null))
                items.add(categoryItem(c.getAsJsonObject()));
            if (row.has("articles")) {
                JsonObject q = row.getAsJsonObject("articles");
                List<JsonObject> found = filter(select(null, str(q, "category_id")),
                        a -> !q.has("content_type") || q.getAsJsonArray("content_type").contains(a.get("content_type")));
                items = news(first(sorted(found, str(q, "sort")), q.get("limit").getAsInt()), null);
            }
            out.add("items", items);
            rows.add(out);
        }
        return rows;
    }

    /** The home of one type: a row per category of that type that holds articles itself, its newest six. */
    private JsonArray categoryHome(String type) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : filter(categories, c -> type != null && type.equals(str(c, "type")))) {
            List<JsonObject> found = sorted(filter(articles, a -> str(c, "id").equals(str(a, "category_id"))), null);
            if (found.isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.add("title", c.get("title"));
            row.addProperty("type", "horizontal");
            row.add("id", c.get("id"));
            row.add("items", news(first(found, 6), null));
            rows.add(row);
        }
        return rows;
    }

    // ---------- live TV: schedule for any date, replay ----------

    private JsonObject channelOut(JsonObject c) {
        JsonObject o = categoryOut(c);
        JsonArray links = new JsonArray();
        JsonObject link = new JsonObject();
        link.add("src", c.get("link"));
        link.addProperty("title", "HD");
        links.add(link);
        o.add("links", links);
        return o;
    }

    private JsonObject schedule(Req r) {
        JsonObject ch = category(r.get("channel_id"));
        if (!isChannel(ch)) return fail(404, "Kênh không tồn tại");
        LocalDate day;
        try {
            day = r.get("dateplay") == null ? LocalDate.now() : LocalDate.parse(r.get("dateplay"));
        } catch (RuntimeException e) {
            return fail(400, "Ngày không hợp lệ");
        }
        JsonArray items = new JsonArray();
        int count = schedule.has(str(ch, "id")) ? schedule.getAsJsonArray(str(ch, "id")).size() : 0;
        for (int i = 0; i < count; i++) items.add(program(ch, day, i));
        JsonObject res = new JsonObject();
        res.add("live", channelOut(ch));
        res.add("schedule", items);
        return ok(res);
    }

    /** Program i of a channel's day: live while now is between its start and the next one, replayable once it ended. */
    private JsonObject program(JsonObject ch, LocalDate day, int i) {
        JsonArray slots = schedule.getAsJsonArray(str(ch, "id"));
        JsonObject slot = slots.get(i).getAsJsonObject();
        ZoneId zone = ZoneId.systemDefault();
        long start = day.atTime(LocalTime.parse(str(slot, "frame"))).atZone(zone).toEpochSecond();
        long end = i + 1 < slots.size() ? day.atTime(LocalTime.parse(str(slots.get(i + 1).getAsJsonObject(), "frame"))).atZone(zone).toEpochSecond()
                : day.plusDays(1).atStartOfDay(zone).toEpochSecond();
        long now = now();
        boolean live = start <= now && now < end, replay = end <= now && !(ch.has("replay") && !ch.get("replay").getAsBoolean());
        String episode = String.valueOf(day.toEpochDay() % 300 + 1), id = str(ch, "id") + "_" + day + "_" + i;
        JsonObject o = new JsonObject();
        o.addProperty("item_id", id);
        o.addProperty("code", str(ch, "id") + "-" + str(slot, "frame").replace(":", ""));
        o.addProperty("frame", str(slot, "frame"));
        o.addProperty("program", str(slot, "program").replace("{n}", episode));
        if (slot.has("description")) o.addProperty("description", str(slot, "description").replace("{n}", episode));
        o.addProperty("sync", replay ? 1 : 0);
        o.addProperty("live", live);
        o.addProperty("playback", replay);
        if (replay) o.addProperty("api_url", BASE + "api/v1/article/replay?item_id=" + id);
        if (live) o.add("live_url", ch.get("link"));
        return o;
    }

    /** The replay link of a program that has ended: {status, msg, url}. */
    private JsonObject replay(Req r) {
        String[] id = String.valueOf(r.get("item_id")).split("_");
        try {
            JsonObject p = program(category(id[0]), LocalDate.parse(id[1]), Integer.parseInt(id[2]));
            if (p.get("playback").getAsBoolean()) {
                JsonObject o = fail(200, "Thành công");
                o.addProperty("url", BASE + "media/tone.wav?s=10");
                return o;
            }
        } catch (RuntimeException ignored) {
            // not a program of the data
        }
        return fail(404, "Chương trình chưa có bản phát lại");
    }

    // ---------- comments ----------

    private JsonObject commentOut(JsonObject c) {
        JsonObject o = new JsonObject(), a = article(str(c, "article_id"));
        long t = c.get("t").getAsLong();
        o.add("id", c.get("id"));
        o.add("message", c.get("message"));
        o.addProperty("created_at", String.valueOf(t));
        o.addProperty("timeago", ago(t));
        o.add("user", userOut(user(str(c, "user")), null));
        o.add("content_type", c.get("content_type"));
        o.add("news_id", c.get("article_id"));
        if (a != null) {
            o.add("title", a.get("title"));
            o.add("image", a.get("image"));
        }
        o.add("subdata", new JsonArray());
        o.addProperty("is_more", "0");
        return o;
    }

    private JsonArray commentsOut(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(c -> out.add(commentOut(c)));
        return out;
    }

    private JsonObject commentList(Req r) {
        String id = r.get("article_id");
        List<JsonObject> found = sorted(filter(comments, c -> id == null || id.equals(str(c, "article_id"))), null);
        JsonObject res = new JsonObject();
        res.addProperty("total_comment", String.valueOf(found.size()));
        res.add("data", commentsOut(page(found, r)));
        return ok(res);
    }

    private JsonObject commentAdd(Req r) {
        String user = current(r), message = r.get("message");
        JsonObject a = article(r.get("article_id"));
        if (user == null) return fail(401, "Bạn cần đăng nhập để bình luận");
        if (a == null) return fail(404, "Bài viết không tồn tại");
        if (message == null || message.isBlank()) return fail(400, "Nội dung bình luận trống");
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(comments.stream().mapToInt(x -> Integer.parseInt(str(x, "id"))).max().orElse(0) + 1));
        c.add("article_id", a.get("id"));
        c.addProperty("content_type", r.get("content_type") != null ? r.get("content_type") : str(a, "content_type"));
        c.addProperty("user", user);
        c.addProperty("message", message.trim());
        c.addProperty("t", now());
        comments.add(c);
        return ok(commentOut(c));
    }

    private JsonObject myComments(Req r) {
        String user = current(r);
        if (user == null) return fail(401, "Bạn cần đăng nhập");
        return ok(commentsOut(page(sorted(filter(comments, c -> user.equals(str(c, "user"))), null), r)));
    }

    // ---------- users ----------

    private JsonObject user(String id) {
        return id == null ? null : users.stream().filter(u -> id.equals(str(u, "id"))).findFirst().orElse(null);
    }

    /** The user of the request's token (access_token, Authorization: Bearer), else of this device's last login. */
    private String currentToken(Req r) {
        return r.get("access_token") != null ? r.get("access_token") : r.auth != null ? r.auth : session;
    }

    private String current(Req r) {
        String token = currentToken(r);
        return token == null ? null : tokens.get(token);
    }

    private static JsonObject userOut(JsonObject u, String token) {
        if (u == null) return null;
        JsonObject o = u.deepCopy();
        o.addProperty("is_password", o.has("password"));
        o.remove("password");
        o.remove("social_type");
        if (token != null) o.addProperty("access_token", token);
        return o;
    }

    private JsonObject issue(JsonObject u) {
        session = UUID.randomUUID().toString();
        tokens.put(session, str(u, "id"));
        return ok(userOut(u, session));
    }

    private JsonObject autoLogin(Req r) {
        String user = tokens.get(r.get("access_token"));
        if (user == null) return fail(401, "Phiên đăng nhập đã hết hạn");
        session = r.get("access_token");
        return ok(userOut(user(user), session));
    }

    private JsonObject login(Req r) {
        String name = r.get("username"), pass = r.get("password");
        for (JsonObject u : users) if (name != null && name.equalsIgnoreCase(str(u, "username")) && pass != null && pass.equals(str(u, "password"))) return issue(u);
        return fail(401, "Sai tên đăng nhập hoặc mật khẩu");
    }

    private JsonObject register(Req r) {
        String name = r.get("username"), pass = r.get("password"), fullName = r.get("full_name");
        if (name == null || pass == null || fullName == null) return fail(400, "Vui lòng nhập đủ thông tin");
        if (!pass.equals(r.get("confirm_password"))) return fail(400, "Mật khẩu nhập lại không khớp");
        if (users.stream().anyMatch(u -> name.equalsIgnoreCase(str(u, "username")))) return fail(409, "Tài khoản đã tồn tại");
        JsonObject u = newUser(fullName);
        u.addProperty("username", name);
        u.addProperty("password", pass);
        if (name.contains("@")) u.addProperty("email", name);
        else u.addProperty("phone", name);
        return issue(u);
    }

    private JsonObject social(Req r) {
        String id = r.get("social_id"), type = r.get("type");
        if (id == null || type == null) return fail(400, "Thiếu social_id hoặc type");
        for (JsonObject u : users) if (id.equals(str(u, "social_id")) && type.equals(str(u, "social_type"))) return issue(u);
        JsonObject u = newUser(r.get("full_name"));
        u.addProperty("social_id", id);
        u.addProperty("social_type", type);
        if (r.get("email") != null) u.addProperty("email", r.get("email"));
        u.addProperty("avatar", r.get("avatar") != null ? r.get("avatar") : BASE + "files/avatar.png");
        return issue(u);
    }

    private JsonObject newUser(String fullName) {
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(users.stream().mapToInt(x -> Integer.parseInt(str(x, "id"))).max().orElse(0) + 1));
        u.addProperty("full_name", fullName);
        u.addProperty("avatar", BASE + "files/avatar.png");
        u.addProperty("verified", false);
        u.addProperty("role", 1);
        users.add(u);
        return u;
    }

    /** update {full_name, avatar, email}, editinfo {name}, changeavatar (multipart "file"): the user with its token. */
    private JsonObject editUser(Req r, String p) {
        String token = currentToken(r);
        JsonObject u = user(current(r));
        if (u == null) return fail(401, "Bạn cần đăng nhập");
        if (p.endsWith("changeavatar")) {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) return fail(400, "Chưa chọn ảnh");
            String ext = String.valueOf(r.get("filename")).replaceAll(".*?(\\.[A-Za-z0-9]+)?$", "$1").toLowerCase(Locale.ROOT);
            String name = "avatar-" + str(u, "id") + "-" + (uploads.size() + 1) + (ext.isEmpty() ? ".jpg" : ext);
            uploads.put(name, file);
            u.addProperty("avatar", BASE + "uploads/" + name);
        } else if (p.endsWith("editinfo")) {
            if (r.get("name") == null) return fail(400, "Tên không được để trống");
            u.addProperty("full_name", r.get("name"));
        } else {
            for (String k : new String[]{"full_name", "avatar", "email"}) if (r.get(k) != null) u.addProperty(k, r.get(k));
        }
        return ok(userOut(u, token));
    }

    /** The notifications for everyone and for the current user, each an article with the notification's time and title. */
    private JsonObject notify(Req r) {
        String user = current(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notifications) {
            JsonObject a = article(str(n, "article_id"));
            if (a == null || n.has("user") && !str(n, "user").equals(user)) continue;
            JsonObject o = a.deepCopy();
            o.add("t", n.get("t"));
            if (n.has("title")) o.add("title", n.get("title"));
            list.add(o);
        }
        return ok(news(page(sorted(list, null), r), null));
    }

    // ---------- devices, statistics, ads ----------

    private JsonObject registerDevice(Req r) {
        String token = r.get("device_id");
        if (token == null) return fail(400, "Thiếu device_id");
        JsonObject d = devices.get(r.get("id"));
        if (d == null) d = devices.values().stream().filter(x -> token.equals(str(x, "device_id"))).findFirst().orElse(null);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", String.valueOf(devices.size() + 1));
            devices.put(str(d, "id"), d);
        }
        for (String k : new String[]{"device_id", "os", "name", "type"}) d.addProperty(k, r.get(k));
        return ok(d);
    }

    private JsonObject count(String key, String event) {
        JsonObject c = stats.computeIfAbsent(key, k -> new JsonObject());
        c.addProperty(event, (c.has(event) ? c.get(event).getAsInt() : 0) + 1);
        return c;
    }

    /** The ads of a place (app_open, app_view_video, app_detail_video), limited to their categories and videos if they name some. */
    private JsonObject adList(Req r) {
        String type = r.get("type");
        if (type == null) return fail(400, "Thiếu type");
        JsonArray out = new JsonArray();
        for (JsonObject a : ads) {
            if (!has(a, "places", type) || a.has("categories") && !has(a, "categories", r.get("category_id"))
                    || a.has("videos") && !has(a, "videos", r.get("video_id"))) continue;
            JsonObject o = a.deepCopy();
            for (String k : new String[]{"places", "categories", "videos"}) o.remove(k);
            out.add(o);
        }
        return ok(out);
    }

    private static boolean has(JsonObject o, String key, String value) {
        return o.has(key) && value != null && o.getAsJsonArray(key).contains(new JsonPrimitive(value));
    }

    // ---------- interactive API ----------

    private JsonArray interOut(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(v -> out.add(newsOut(v)));
        return out;
    }

    private JsonObject interactiveRows() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : interactive.getAsJsonArray("types")) {
            JsonObject type = e.getAsJsonObject(), row = new JsonObject();
            row.add("title", type.get("title"));
            row.addProperty("type", "horizontal");
            row.add("id", type.get("id"));
            row.add("items", interOut(filter(vouchers, v -> str(type, "id").equals(str(v, "type")))));
            rows.add(row);
        }
        return ok(rows);
    }

    private JsonObject voucher(String id) {
        return vouchers.stream().filter(v -> v.has("webview") && str(v, "id").equals(id)).findFirst().orElse(null);
    }

    private JsonObject interactiveShow(String id) {
        JsonObject item = vouchers.stream().filter(v -> id.equals(str(v, "id"))).findFirst().orElse(null);
        if (item == null) return fail(404, "Không tìm thấy nội dung");
        List<JsonObject> same = filter(vouchers, v -> v != item && str(v, "type").equals(str(item, "type")));
        JsonObject res = new JsonObject();
        res.add("data", newsOut(item));
        res.add("relate", interOut(same));
        res.add("vouchers", interOut(filter(same, v -> "voucher".equals(str(v, "content_type")))));
        return ok(res);
    }

    // ---------- files: images, uploads, media, web pages, the video page ----------

    private void file(HttpExchange ex, Req r) throws Exception {
        String p = r.path;
        if (p.startsWith("/files/") && p.matches("/files/[\\w.-]+") && Files.isRegularFile(dir.resolve("files").resolve(p.substring(7)))) {
            send(ex, 200, "image/png", Files.readAllBytes(dir.resolve("files").resolve(p.substring(7))));
        } else if (p.startsWith("/uploads/") && uploads.containsKey(p.substring(9))) {
            send(ex, 200, p.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(p.substring(9)));
        } else if (p.equals("/media/tone.wav")) {
            send(ex, 200, "audio/wav", wav(Math.max(1, Math.min(30, r.num("s", 5)))));
        } else if (p.equals("/media/video.mp4")) {
            send(ex, 200, "video/mp4", mp4(Math.max(1, Math.min(30, r.num("s", 5)))));
        } else if (p.startsWith("/media/live/") && p.endsWith(".m3u8") && isChannel(category(p.substring(12, p.length() - 5)))) {
            // A reload naming the next segment (_HLS_msn, blocking playlist reload) is answered once the window holds it
            // (at most three segments later), so that a player whose clock runs faster than this one (the tests' looper)
            // asks again at once instead of polling on its own clock and finding the playlist stuck.
            for (long end = System.currentTimeMillis() + 3000 * SEGMENT; now() / SEGMENT + 2 < r.num("_HLS_msn", 0) && System.currentTimeMillis() < end; ) Thread.sleep(100);
            long seq = now() / SEGMENT;   // a live window of three segments that moves with the clock
            StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:" + SEGMENT
                    + "\n#EXT-X-SERVER-CONTROL:CAN-BLOCK-RELOAD=YES\n#EXT-X-MEDIA-SEQUENCE:" + seq + "\n#EXT-X-MAP:URI=\"init.mp4\"\n");
            for (long i = seq; i < seq + 3; i++) m.append("#EXTINF:").append(SEGMENT).append(".0,\nseg-").append(i).append(".m4s\n");
            send(ex, 200, "application/vnd.apple.mpegurl", m.toString().getBytes(StandardCharsets.UTF_8));
        } else if (p.equals("/media/live/init.mp4")) {
            send(ex, 200, "video/mp4", initSegment());
        } else if (p.matches("/media/live/seg-\\d+\\.m4s")) {
            send(ex, 200, "video/mp4", mediaSegment(Long.parseLong(p.substring(16, p.length() - 4))));
        } else if (p.startsWith("/ytb/") && youtube.has(URLDecoder.decode(p.substring(5), StandardCharsets.UTF_8))) {
            JsonObject o = fail(200, "Thành công");
            o.add("url", youtube.get(URLDecoder.decode(p.substring(5), StandardCharsets.UTF_8)));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        } else if (p.equals("/web/article") && article(r.get("id")) != null || p.equals("/web/app") || p.equals("/web/voucher") && voucher(r.get("id")) != null) {
            JsonObject a = p.equals("/web/app") ? config : p.equals("/web/voucher") ? voucher(r.get("id")) : article(r.get("id"));
            boolean dark = "dark".equals(r.get("theme"));
            StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">")
                    .append("<title>").append(esc(str(a, a == config ? "app_name" : "title"))).append("</title></head><body style=\"")
                    .append(dark ? "background:#121212;color:#eee" : "background:#fff;color:#222").append("\"><h1>")
                    .append(esc(str(a, a == config ? "app_name" : "title"))).append("</h1><p><b>").append(esc(str(a, a == config ? "info" : "sapo")))
                    .append("</b></p><p>").append(esc(str(a, "body"))).append("</p>");
            if (a.has("gallery")) for (JsonElement g : a.getAsJsonArray("gallery")) h.append("<img style=\"width:100%\" src=\"").append(esc(g.getAsString())).append("\">");
            send(ex, 200, "text/html; charset=utf-8", h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "application/json; charset=utf-8", GSON.toJson(fail(404, "Không tìm thấy")).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 440 Hz tone of the given seconds, 8 kHz 16-bit mono PCM. */
    static byte[] wav(int seconds) {
        int rate = 8000, n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 6000));
        return b.array();
    }

    /**
     * A video of the given seconds: an MP4 whose picture is one H.264 frame each second (data/frame.h264, a blue 320x180
     * frame made once by `ffmpeg -f lavfi -i color=c=0x1565C0:s=320x180:d=1 -frames:v 1 -c:v libx264 -profile:v baseline
     * -pix_fmt yuv420p -bsf:v filter_units=remove_types=6 -f h264 frame.h264`) and whose sound is the tone as 16-bit PCM
     * ('sowt'); each second's frame and sound lie together in the file.
     */
    byte[] mp4(int seconds) throws Exception {
        byte[] h264 = Files.readAllBytes(dir.resolve("frame.h264"));
        Map<Integer, byte[]> nal = new HashMap<>();   // the frame's units by type: 7 SPS, 8 PPS, 5 the picture
        for (int i = 0, start = -1; i <= h264.length; i++) {
            if (i == h264.length || i + 3 <= h264.length && h264[i] == 0 && h264[i + 1] == 0 && h264[i + 2] == 1) {
                int end = i;
                while (start >= 0 && end > start && h264[end - 1] == 0) end--;
                if (start >= 0) nal.put(h264[start] & 0x1f, Arrays.copyOfRange(h264, start, end));
                start = i + 3;
                i += 2;
            }
        }
        byte[] sps = nal.get(7), pps = nal.get(8), frame = ByteBuffer.allocate(4 + nal.get(5).length).putInt(nal.get(5).length).put(nal.get(5)).array();
        byte[] pcm = Arrays.copyOfRange(wav(seconds), 44, 44 + 2 * RATE * seconds);
        int second = frame.length + 2 * RATE, base = box("ftyp", "isom", 0x200, "isom").length + moov(seconds, sps, pps, frame.length, 0).length + 8;
        ByteBuffer mdat = ByteBuffer.allocate(8 + seconds * second).putInt(8 + seconds * second).put("mdat".getBytes(StandardCharsets.US_ASCII));
        for (int k = 0; k < seconds; k++) mdat.put(frame).put(pcm, k * 2 * RATE, 2 * RATE);
        return concatBytes(box("ftyp", "isom", 0x200, "isom"), moov(seconds, sps, pps, frame.length, base), mdat.array());
    }

    /** The MP4's movie box: a video track of one frame a second and a sound track of the tone, their chunks from [base]. */
    static byte[] moov(int seconds, byte[] sps, byte[] pps, int frameSize, int base) {
        Object[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        Object[] sizes = new Object[seconds], frames = new Object[seconds], sounds = new Object[seconds];
        for (int k = 0; k < seconds; k++) {
            sizes[k] = frameSize;
            frames[k] = base + k * (frameSize + 2 * RATE);
            sounds[k] = base + k * (frameSize + 2 * RATE) + frameSize;
        }
        byte[] avcC = concatBytes(new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1, 0, (byte) sps.length}, sps, new byte[]{1, 0, (byte) pps.length}, pps);
        byte[] avc1 = box("avc1", 0, 1, 0, 0, 0, 0, (320 << 16) | 180, 0x480000, 0x480000, 0, 1 << 16, new byte[30], 0x18FFFF, box("avcC", avcC));
        byte[] videoTable = box("stbl", box("stsd", 0, 1, avc1), box("stts", 0, 1, seconds, 1000), box("stsc", 0, 1, 1, 1, 1),
                box("stsz", concat(new Object[]{0, 0, seconds}, sizes)), box("stco", concat(new Object[]{0, seconds}, frames)));
        byte[] sowt = box("sowt", 0, 1, 0, 0, (1 << 16) | 16, 0, RATE << 16);
        byte[] soundTable = box("stbl", box("stsd", 0, 1, sowt), box("stts", 0, 1, seconds * RATE, 1), box("stsc", 0, 1, 1, RATE, 1),
                box("stsz", 0, 2, seconds * RATE), box("stco", concat(new Object[]{0, seconds}, sounds)));
        byte[] dinf = box("dinf", box("dref", 0, 1, box("url ", 1)));
        byte[] video = box("trak", box("tkhd", concat(new Object[]{7, 0, 0, 1, 0, seconds * 1000, 0, 0, 0, 0}, matrix, new Object[]{320 << 16, 180 << 16})),
                box("mdia", box("mdhd", 0, 0, 0, 1000, seconds * 1000, 0x55C40000), box("hdlr", 0, 0, "vide", 0, 0, 0, new byte[1]),
                        box("minf", box("vmhd", 1, 0, 0), dinf, videoTable)));
        byte[] sound = box("trak", box("tkhd", concat(new Object[]{7, 0, 0, 2, 0, seconds * 1000, 0, 0, 0, 0x01000000}, matrix, new Object[]{0, 0})),
                box("mdia", box("mdhd", 0, 0, 0, RATE, seconds * RATE, 0x55C40000), box("hdlr", 0, 0, "soun", 0, 0, 0, new byte[1]),
                        box("minf", box("smhd", 0, 0), dinf, soundTable)));
        return box("moov", box("mvhd", concat(new Object[]{0, 0, 0, 1000, seconds * 1000, 0x10000, 0x01000000, 0, 0}, matrix, new Object[]{0, 0, 0, 0, 0, 0, 3})), video, sound);
    }

    // The live streams: HLS of fragmented MP4 holding the same tone as 16-bit PCM ('sowt'), which media3 plays with no decoder.
    static final int RATE = 8000, SEGMENT = 4, CHUNK = 1000;   // Hz, seconds per segment, sample frames per MP4 sample

    static byte[] box(String type, Object... parts) {
        ByteBuffer b = ByteBuffer.allocate(1 << 17);
        b.putInt(0).put(type.getBytes(StandardCharsets.US_ASCII));
        for (Object o : parts) {
            if (o instanceof byte[]) b.put((byte[]) o);
            else if (o instanceof Long) b.putLong((Long) o);
            else if (o instanceof String) b.put(((String) o).getBytes(StandardCharsets.US_ASCII));
            else b.putInt((Integer) o);
        }
        b.putInt(0, b.position());
        return Arrays.copyOf(b.array(), b.position());
    }

    static byte[] initSegment() {
        Object[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] sowt = box("sowt", 0, 1, 0, 0, (1 << 16) | 16, 0, RATE << 16);
        byte[] stbl = box("stbl", box("stsd", 0, 1, sowt), box("stts", 0, 0), box("stsc", 0, 0), box("stsz", 0, 0, 0), box("stco", 0, 0));
        byte[] minf = box("minf", box("smhd", 0, 0), box("dinf", box("dref", 0, 1, box("url ", 1))), stbl);
        byte[] mdia = box("mdia", box("mdhd", 0, 0, 0, RATE, 0, 0x55C40000), box("hdlr", 0, 0, "soun", 0, 0, 0, new byte[1]), minf);
        byte[] tkhd = box("tkhd", concat(new Object[]{7, 0, 0, 1, 0, 0, 0, 0, 0, 0x01000000}, matrix, new Object[]{0, 0}));
        byte[] mvhd = box("mvhd", concat(new Object[]{0, 0, 0, RATE, 0, 0x10000, 0x01000000, 0, 0}, matrix, new Object[]{0, 0, 0, 0, 0, 0, 2}));
        return concatBytes(box("ftyp", "iso6", 0, "iso6"), box("moov", mvhd, box("trak", tkhd, mdia), box("mvex", box("trex", 0, 1, 1, 0, 0, 0))));
    }

    static byte[] mediaSegment(long n) {
        int frames = RATE * SEGMENT;
        ByteBuffer pcm = ByteBuffer.allocate(2 * frames).order(ByteOrder.LITTLE_ENDIAN);
        for (long i = n * frames; i < (n + 1) * frames; i++) pcm.putShort((short) (Math.sin(2 * Math.PI * 440 * (i % RATE) / RATE) * 6000));
        byte[] trun = box("trun", 1, frames / CHUNK, 0);
        byte[] traf = box("traf", box("tfhd", 0x020018, 1, CHUNK, 2 * CHUNK), box("tfdt", 0x01000000, n * frames), trun);
        byte[] moof = box("moof", box("mfhd", 0, (int) n + 1), traf);
        ByteBuffer.wrap(moof).putInt(moof.length - 4, moof.length + 8);   // trun's data offset: the samples start after mdat's header
        return concatBytes(moof, box("mdat", pcm.array()));
    }

    static Object[] concat(Object[]... parts) {
        return Arrays.stream(parts).flatMap(Arrays::stream).toArray();
    }

    static byte[] concatBytes(byte[]... parts) {
        ByteBuffer b = ByteBuffer.allocate(Arrays.stream(parts).mapToInt(x -> x.length).sum());
        for (byte[] x : parts) b.put(x);
        return b.array();
    }

    // ---------- helpers ----------

    static long now() {
        return Instant.now().getEpochSecond();
    }

    static String ago(long t) {
        long s = Math.max(0, now() - t);
        return s < 60 ? "Vừa xong" : s < 3600 ? s / 60 + " phút trước" : s < 86400 ? s / 3600 + " giờ trước" : s / 86400 + " ngày trước";
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }

    static <T> List<T> first(List<T> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        return list.stream().filter(keep).collect(Collectors.toList());
    }

    /** Lower case without accents, so "bong da" finds "bóng đá". */
    static String fold(String s) {
        return Normalizer.normalize(String.valueOf(s).toLowerCase(Locale.ROOT).replace('đ', 'd'), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
