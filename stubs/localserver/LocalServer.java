/*
 * Local stand-in for the three servers the app talks to, so that no run or test reaches the internet:
 *  1. the app's own API (app.api.ApiService, POST /api-v1/..., answers in the {"code", "data"} envelope);
 *  2. the Google web translation engine (app.translate.GoogleWebTranslator, GET /translate_a/t?...);
 *  3. the ad "shell" server (app.ads2 AdInitApi / ShellInitService, POST /shell/ga/dinit and /shell/dinit).
 * The JDK's HTTP server on 127.0.0.1 and a free port; the app finds it through the base-URL settings of
 * app.api.ServerUrls (system properties app.server.api, app.server.translate, app.server.shell).
 *
 * Real work where it is simple: collected favourites are stored and listed back (collect/submit, collect/list),
 * feedback and uploads are written to the work folder, push settings (notification/submit), user info and the FCM
 * token are kept, versionCheck compares the request's "version" with the configured latest version, VIP power is
 * kept as verifyGooglePay reports it (unpaid until then, or until a test calls setVip), and config, goods, news,
 * today-in-history and quotes come from the small JSON files in stubs/localserver/data/.
 *
 * NOT computed (no served package can): translation, the AI chat bot and weather answer plainly from the request.
 * A translation of "x" into French is "[French] x" (interpret, whose target is an English language name) or
 * "[fr] x" (translate_a, whose tl is a code); auto-detection always answers "en". The chat bot answers
 * "[<lang>] <question>" and keeps each conversation's questions under its token; a tip (chatBotTips, whose
 * req_content is the conversation's token) is "[<lang>] Tell me more about: <the conversation's last question>".
 * Weather is one fixed clear-sky reading at the requested coordinates (city = the coordinates as text), repeated
 * for 24 hours and 7 days, with a heat advisory on hot days. Background images (bgImg) are one entry per weather
 * kind with an image in data/weather-bg/ (a plain one-colour PNG named by the kind, "clear_sky.png" for
 * "clear sky"), served by GET /weather-bg/<file>. A news article's link_path is GET /article/<news_id>, a small
 * page of the article's headline and content. A refused purchase verification answers code -320 (the code the
 * app takes as a final refusal) with result "0".
 * The ad shell answers with the placement config in data/shell-dinit.json, whose units give the network id
 * (le1c: 4 AdMob, 11 Meta, 22 TradPlus, 26 TopOn) and unit id; the per-platform config (/shell/ga/dinit) has a
 * section for each of those networks the request asks about (see networkSections).
 *
 * Tests can make the next answer of a path an error envelope with answerNext(path, code) (e.g. -107, session expired).
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalServer {

    /** The settings the app reads its base URLs from (see app.api.ServerUrls). */
    public static final String API_PROPERTY = "app.server.api";
    public static final String TRANSLATE_PROPERTY = "app.server.translate";
    public static final String SHELL_PROPERTY = "app.server.shell";

    private static final int PAGE_SIZE = 5;
    private static final int COLLECT_PAGE_SIZE = 50;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final File workDir;

    private final JsonObject config;
    private final JsonArray goods;
    private final JsonArray news;
    private final JsonArray tih;
    private final JsonArray quotes;
    private final JsonObject shellConfig;

    private final Map<String, Deque<Integer>> forcedCodes = new HashMap<>();
    private final Map<String, JsonObject> favourites = new LinkedHashMap<>();
    private final Map<String, List<String>> conversations = new HashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final List<JsonObject> finishedUploads = new ArrayList<>();
    private JsonObject pushSettings;
    private JsonObject userInfo;
    private String fcmToken;
    private String accessToken;
    private long latestVersion;
    private boolean vip;
    private String vipGoodsId;
    private int feedbackCount;

    private LocalServer(File dataDir, File workDir) throws IOException {
        this.dataDir = dataDir;
        this.workDir = workDir;
        workDir.mkdirs();
        config = read("config.json").getAsJsonObject();
        goods = read("goods.json").getAsJsonArray();
        news = read("news.json").getAsJsonArray();
        tih = read("tih.json").getAsJsonArray();
        quotes = read("quotes.json").getAsJsonArray();
        shellConfig = read("shell-dinit.json").getAsJsonObject();
        latestVersion = config.getAsJsonObject("latest_version").get("app_version").getAsLong();
        // Servers started later in the same JVM take the first one's port, so base URLs the app cached stay right.
        int port = Integer.getInteger("localserver.port", 0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        System.setProperty("localserver.port", String.valueOf(server.getAddress().getPort()));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 and a free port, with the data files of stubs/localserver/data and work folder target/localserver. */
    public static LocalServer start() throws IOException {
        return start(new File("target/localserver"));
    }

    /** Starts with uploads, feedback and stored state under workDir. The data folder is the system property localserver.data, else stubs/localserver/data. */
    public static LocalServer start(File workDir) throws IOException {
        File data = new File(System.getProperty("localserver.data", "stubs/localserver/data"));
        LocalServer s = new LocalServer(data, workDir);
        s.server.start();
        return s;
    }

    /** Starts a server and points the app's three base-URL settings at it. */
    public static LocalServer startForApp() throws IOException {
        LocalServer s = start();
        s.pointAppHere();
        return s;
    }

    public void pointAppHere() {
        System.setProperty(API_PROPERTY, url());
        System.setProperty(TRANSLATE_PROPERTY, url());
        System.setProperty(SHELL_PROPERTY, url());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public File workDir() {
        return workDir;
    }

    /** The next answer to this path (e.g. "/api-v1/main/enter") is {"code": code, "data": null}. */
    public synchronized void answerNext(String path, int code) {
        forcedCodes.computeIfAbsent(path, k -> new ArrayDeque<>()).add(code);
    }

    public synchronized void setLatestVersion(long versionCode) {
        latestVersion = versionCode;
    }

    public synchronized void setVip(boolean paid) {
        vip = paid;
    }

    public synchronized boolean isVip() {
        return vip;
    }

    public synchronized String fcmToken() {
        return fcmToken;
    }

    public synchronized JsonObject pushSettings() {
        return pushSettings;
    }

    public synchronized JsonObject userInfo() {
        return userInfo;
    }

    public synchronized List<JsonObject> favourites() {
        return new ArrayList<>(favourites.values());
    }

    public File feedbackDir() {
        return new File(workDir, "feedback");
    }

    public File uploadsDir() {
        return new File(workDir, "uploads");
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int api = path.indexOf("/api-v1/");
            if (api > 0) path = path.substring(api);
            byte[] body = readAll(ex.getRequestBody());
            String method = ex.getRequestMethod();
            if ("PUT".equals(method) && path.startsWith("/upload/")) {
                putUpload(ex, path, body);
                return;
            }
            if ("GET".equals(method) && path.equals("/translate_a/t")) {
                sendJson(ex, 200, webTranslate(query(ex.getRequestURI().getRawQuery())));
                return;
            }
            if ("GET".equals(method) && path.startsWith("/article/")) {
                sendArticle(ex, path.substring("/article/".length()));
                return;
            }
            if ("GET".equals(method) && path.startsWith("/weather-bg/")) {
                sendBackground(ex, path.substring("/weather-bg/".length()));
                return;
            }
            if (path.startsWith("/shell/")) {
                if (ex.getRequestHeaders().getFirst("sign") == null) {
                    sendJson(ex, 403, new JsonObject());
                    return;
                }
                if (path.equals("/shell/dinit")) {
                    sendJson(ex, 200, shellConfig);
                } else if (path.equals("/shell/ga/dinit")) {
                    JsonObject list = new JsonObject();
                    list.add("y71d", networkSections(parseObject(body)));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("bh52", true);
                    answer.addProperty("mtmi", 0);
                    answer.add("hsrg", list);
                    sendJson(ex, 200, answer);
                } else {
                    sendJson(ex, 404, new JsonObject());
                }
                return;
            }
            Integer forced = nextForced(path);
            if (forced != null) {
                sendJson(ex, 200, envelope(forced, JsonNull.INSTANCE));
                return;
            }
            JsonObject req = parseObject(body);
            JsonElement data = answer(path, req);
            if (data == null) {
                sendJson(ex, 404, envelope(404, JsonNull.INSTANCE));
            } else {
                sendJson(ex, 200, envelope(codeOf(path, data), data));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(500, JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    /**
     * The per-platform network config (/shell/ga/dinit): a section (le1c code, pqnt its JSON text, eam5 its
     * time, the data file's) for each platform the request lists (y71d) that a source in shell-dinit.json uses.
     * AdMob's bid config names each placement's AdMob unit; Meta's, TopOn's and TradPlus's sections hold no
     * creative filter chains (the form of a chain's step is not in the app), so their readers find nothing.
     */
    private JsonArray networkSections(JsonObject req) {
        JsonObject admob = new JsonObject();
        List<Integer> used = new ArrayList<>();
        for (JsonElement p : shellConfig.getAsJsonObject("hsrg").getAsJsonArray("wawg")) {
            for (JsonElement source : p.getAsJsonObject().getAsJsonArray("lqic")) {
                int code = source.getAsJsonObject().get("le1c").getAsInt();
                if (!used.contains(code)) used.add(code);
                if (code == 4 && !admob.has(p.getAsJsonObject().get("b8z2").getAsString())) {
                    JsonObject bid = new JsonObject();
                    bid.addProperty("adId", source.getAsJsonObject().get("v4os").getAsString());
                    admob.add(p.getAsJsonObject().get("b8z2").getAsString(), bid);
                }
            }
        }
        JsonArray sections = new JsonArray();
        JsonArray asked = req.has("y71d") ? req.getAsJsonArray("y71d") : new JsonArray();
        for (JsonElement item : asked) {
            int code = item.getAsJsonObject().get("le1c").getAsInt();
            if (!used.contains(code)) continue;
            JsonObject body = new JsonObject();
            if (code == 4) {
                body.addProperty("bid_config", admob.toString());
            } else if (code == 11) {
                body.add("ph", new JsonArray());
                body.add("pi", new JsonArray());
            } else if (code == 26) {
                body.add("pj", new JsonArray());
                body.add("pk", new JsonArray());
                body.add("pl", new JsonArray());
            } else if (code == 22) {
                body.add("pk", new JsonArray());
                body.add("pl", new JsonArray());
            } else {
                continue;
            }
            JsonObject section = new JsonObject();
            section.addProperty("le1c", code);
            section.addProperty("pqnt", body.toString());
            section.addProperty("eam5", new File(dataDir, "shell-dinit.json").lastModified());
            sections.add(section);
        }
        return sections;
    }

    private synchronized Integer nextForced(String path) {
        Deque<Integer> q = forcedCodes.get(path);
        return q == null ? null : q.poll();
    }

    /** The data of the envelope for an API path, or null for an unknown path. */
    private synchronized JsonElement answer(String path, JsonObject req) throws IOException {
        switch (path) {
            case "/api-v1/appUser/notification/submit":
                pushSettings = req;
                save();
                return result("1");
            case "/api-v1/verify/fcmToken":
                fcmToken = string(req, "fcm_token");
                save();
                return result("1");
            case "/api-v1/appUser/userInfoUpdate":
                userInfo = req;
                save();
                return result("1");
            case "/api-v1/main/enter":
                return enter();
            case "/api-v1/advertising/dotBlacklistFetch":
                return config.get("dot_blacklist");
            case "/api-v1/advertising/checkUserType": {
                JsonObject o = new JsonObject();
                o.add("user_type", config.get("user_type"));
                return o;
            }
            case "/api-v1/advertising/mediaSourceFetch": {
                JsonObject o = new JsonObject();
                o.add("is_dt", config.get("is_dt"));
                return o;
            }
            case "/api-v1/article/newsPage/toCategory":
                return newsPage(req);
            case "/api-v1/article/tih/now": {
                JsonObject o = new JsonObject();
                o.add("info", tihToday());
                return o;
            }
            case "/api-v1/article/tih/page":
                return page(tih, string(req, "token"));
            case "/api-v1/article/tih/info": {
                JsonObject o = new JsonObject();
                o.add("info", tihById(req.has("news_id") ? req.get("news_id").getAsLong() : -1));
                return o;
            }
            case "/api-v1/payment/getPayGoods":
                return payGoods(req);
            case "/api-v1/payment/verifyGooglePay":
                return verifyPay(req);
            case "/api-v1/payment/checkUserPower":
                return userPower();
            case "/api-v1/baseData/pushData/toReminder": {
                JsonObject o = new JsonObject();
                o.add("content", config.get("reminder"));
                return o;
            }
            case "/api-v1/baseData/pushData/toTih":
                return push("4", tihToday());
            case "/api-v1/baseData/pushData/toQuote":
                return push("1", todayQuote());
            case "/api-v1/baseData/dailyQuote/fetch": {
                JsonObject o = new JsonObject();
                o.add("items", quotes);
                return o;
            }
            case "/api-v1/system/versionCheck":
                return versionCheck(req);
            case "/api-v1/system/overallConfig": {
                JsonObject o = new JsonObject();
                String host = string(config, "gcs_host");
                o.addProperty("gcs_host", host == null || host.isEmpty() ? url() : host);
                o.add("ai_timeout", config.get("ai_timeout"));
                return o;
            }
            case "/api-v1/appUser/collect/submit":
                return collectSubmit(req);
            case "/api-v1/appUser/collect/list":
                return collectList(req);
            case "/api-v1/appUser/feedback":
                return feedback(req);
            case "/api-v1/openAi/interpret": {
                JsonObject o = new JsonObject();
                o.addProperty("resp_content", "[" + string(req, "target") + "] " + string(req, "req_content"));
                o.addProperty("success", 1);
                return o;
            }
            case "/api-v1/openAi/chatBot":
            case "/api-v1/openAi/chatBotTips": {
                JsonObject o = new JsonObject();
                String token = string(req, "token");
                if (token == null || token.isEmpty()) token = UUID.randomUUID().toString();
                String content = "[" + string(req, "lang") + "] " + string(req, "req_content");
                if (path.endsWith("Tips")) {
                    // The app sends the conversation's token as req_content: the tip follows its last question.
                    List<String> asked = conversations.get(string(req, "req_content"));
                    content = asked == null ? "" : "[" + string(req, "lang") + "] Tell me more about: " + asked.get(asked.size() - 1);
                } else {
                    conversations.computeIfAbsent(token, k -> new ArrayList<>()).add(string(req, "req_content"));
                }
                o.addProperty("success", content.isEmpty() ? 0 : 1);
                o.addProperty("resp_content", content);
                o.addProperty("token", token);
                o.addProperty("exceed_free", 0);
                o.addProperty("exceed_limit", 0);
                return o;
            }
            case "/api-v1/forecast/appStart":
                return weather(req, false);
            case "/api-v1/forecast/info":
                return weather(req, true);
            case "/api-v1/forecast/alarm": {
                JsonObject o = locationPart(req);
                o.add("alerts", alerts(reading(System.currentTimeMillis() / 1000)));
                return o;
            }
            case "/api-v1/forecast/bgImg":
                return backgrounds();
            case "/api-v1/upload/getToken":
                return uploadToken(req);
            case "/api-v1/upload/finish":
                for (JsonElement e : array(req, "content")) finishedUploads.add(e.getAsJsonObject());
                save();
                return result("1");
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- app API

    private JsonObject enter() {
        if (accessToken == null) accessToken = UUID.randomUUID().toString();
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "local-user");
        JsonObject o = new JsonObject();
        o.add("app_user", user);
        o.addProperty("dp_force", 0);
        o.addProperty("access_token", accessToken);
        return o;
    }

    private JsonObject newsPage(JsonObject req) {
        int category = req.has("top_category") && !req.get("top_category").isJsonNull() ? req.get("top_category").getAsInt() : 0;
        JsonArray inCategory = new JsonArray();
        for (JsonElement e : news) {
            if (e.getAsJsonObject().get("top_category").getAsInt() == category) inCategory.add(e);
        }
        // An article without a link of its own gets this server's page of it.
        for (JsonElement e : inCategory) {
            JsonObject article = e.getAsJsonObject();
            if (string(article, "link_path") == null || string(article, "link_path").isEmpty()) {
                article.addProperty("link_path", url() + "article/" + article.get("news_id").getAsLong());
            }
        }
        return page(inCategory, string(req, "token"));
    }

    /** {items, token}: PAGE_SIZE items from the offset in token; token is the next offset, or null at the end. */
    private JsonObject page(JsonArray all, String token) {
        int from = 0;
        try {
            if (token != null && !token.isEmpty()) from = Integer.parseInt(token);
        } catch (NumberFormatException ignored) {
        }
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) items.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("items", items);
        int next = from + PAGE_SIZE;
        if (next < all.size()) o.addProperty("token", String.valueOf(next));
        else o.add("token", JsonNull.INSTANCE);
        return o;
    }

    /** The entry whose "date" (MM-dd) is today, else one picked by the day of the year. */
    private JsonElement tihToday() {
        String today = new SimpleDateFormat("MM-dd", Locale.US).format(new Date());
        for (JsonElement e : tih) {
            if (today.equals(string(e.getAsJsonObject(), "date"))) return e;
        }
        return tih.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % tih.size());
    }

    private JsonElement tihById(long id) {
        for (JsonElement e : tih) {
            if (e.getAsJsonObject().get("news_id").getAsLong() == id) return e;
        }
        for (JsonElement e : news) {
            if (e.getAsJsonObject().get("news_id").getAsLong() == id) return e;
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement todayQuote() {
        return quotes.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % quotes.size());
    }

    /** A pushData answer; type is the push type StartActivity routes ("4" today in history, "1" text translation). */
    private JsonObject push(String type, JsonElement item) {
        JsonObject from = item.getAsJsonObject();
        JsonObject content = new JsonObject();
        content.addProperty("push_type", type);
        if (from.has("news_id")) {
            content.addProperty("id", from.get("news_id").getAsString());
            content.addProperty("title", string(from, "headline"));
            content.addProperty("content", string(from, "content"));
        } else {
            content.addProperty("id", string(from, "id"));
            content.addProperty("title", "");
            content.addProperty("content", string(from, "saying"));
        }
        content.addProperty("image_url", "");
        JsonObject o = new JsonObject();
        o.add("content", content);
        return o;
    }

    private JsonObject payGoods(JsonObject req) {
        JsonArray items = new JsonArray();
        // power_type 0 (or none) asks for every product.
        boolean filter = req.has("power_type") && !req.get("power_type").isJsonNull() && req.get("power_type").getAsInt() != 0;
        for (JsonElement e : goods) {
            if (!filter || e.getAsJsonObject().get("power_type").getAsInt() == req.get("power_type").getAsInt()) items.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    /**
     * Trusts the billing stand-in: an order with a purchase token whose order_status is absent or 1 (purchased)
     * makes the user VIP with that goods id. Any other order is refused: result "0" under code -320 (see codeOf).
     */
    private JsonObject verifyPay(JsonObject req) throws IOException {
        String token = string(req, "pay_token");
        boolean purchased = !req.has("order_status") || req.get("order_status").isJsonNull()
                || req.get("order_status").getAsInt() == 1;
        boolean ok = token != null && !token.isEmpty() && purchased;
        if (ok) {
            vip = true;
            vipGoodsId = string(req, "goods_id");
            save();
        }
        return result(ok ? "1" : "0");
    }

    /** The envelope's code: -320 for a refused purchase verification (result "0"), the app's final refusal; else 0. */
    private static int codeOf(String path, JsonElement data) {
        boolean refused = path.equals("/api-v1/payment/verifyGooglePay") && "0".equals(string(data.getAsJsonObject(), "result"));
        return refused ? -320 : 0;
    }

    private int powerType(String goodsId) {
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("goods_id").getAsString().equals(goodsId)) return g.get("power_type").getAsInt();
        }
        return 0;
    }

    private JsonObject userPower() {
        JsonObject info = new JsonObject();
        // A remove-ads purchase (goods of power_type 2, which the remove-ads sheet sells) makes the user ad-free: 2.
        info.addProperty("vip_flag", vip ? (powerType(vipGoodsId) == 2 ? 2 : 1) : 0);
        info.addProperty("vip_expire_time", 0);
        info.addProperty("vip_left_second", 0);
        // Power types 1 and 3 (the VIP plans and the discount offer) are subscriptions; remove-ads is bought for life.
        info.addProperty("sub_status", vip && powerType(vipGoodsId) != 2 ? 1 : 0);
        info.addProperty("try_flag", 0);
        info.addProperty("life_time_flag", vip && powerType(vipGoodsId) == 2 ? 1 : 0);
        info.addProperty("goods_id", vip ? vipGoodsId : null);
        JsonObject o = new JsonObject();
        o.add("user_power_info", info);
        return o;
    }

    /** has_new is 1 when the configured latest version is greater than the request's "version" (the app's version code). */
    private JsonObject versionCheck(JsonObject req) {
        long current = req.has("version") && !req.get("version").isJsonNull() ? req.get("version").getAsLong() : 0L;
        JsonObject o = new JsonObject();
        boolean newer = latestVersion > current;
        o.addProperty("has_new", newer ? 1 : 0);
        if (newer) {
            JsonObject info = config.getAsJsonObject("latest_version").deepCopy();
            info.addProperty("app_version", latestVersion);
            o.add("new_version_info", info);
        }
        return o;
    }

    private JsonObject collectSubmit(JsonObject req) throws IOException {
        for (JsonElement e : array(req, "items")) {
            JsonObject item = e.getAsJsonObject();
            String uuid = string(item, "uuid");
            if (uuid != null && !uuid.isEmpty()) favourites.put(uuid, item);
        }
        save();
        return result("1");
    }

    /** Items collected at or after start_time, oldest first, 50 a page; next_page_no is the next page, 0 after the last. */
    private JsonObject collectList(JsonObject req) {
        long start = req.has("start_time") ? req.get("start_time").getAsLong() : 0L;
        int pageNo = req.has("page_no") ? Math.max(1, req.get("page_no").getAsInt()) : 1;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject item : favourites.values()) {
            long t = item.has("collect_time") ? item.get("collect_time").getAsLong() : 0L;
            if (t >= start) matching.add(item);
        }
        matching.sort((a, b) -> Long.compare(a.get("collect_time").getAsLong(), b.get("collect_time").getAsLong()));
        JsonArray items = new JsonArray();
        int from = (pageNo - 1) * COLLECT_PAGE_SIZE;
        for (int i = from; i < Math.min(matching.size(), from + COLLECT_PAGE_SIZE); i++) items.add(matching.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("next_page_no", from + COLLECT_PAGE_SIZE < matching.size() ? pageNo + 1 : 0);
        o.add("items", items);
        return o;
    }

    private JsonObject feedback(JsonObject req) throws IOException {
        File dir = feedbackDir();
        dir.mkdirs();
        feedbackCount++;
        File file = new File(dir, System.currentTimeMillis() + "-" + feedbackCount + ".json");
        Files.write(file.toPath(), gson.toJson(req).getBytes(StandardCharsets.UTF_8));
        return result("1");
    }

    /** Issues a bearer token for a PUT of the file to host + file_path; exist is 1 when that file is already stored. */
    private JsonObject uploadToken(JsonObject req) {
        String path = "upload/" + safe(string(req, "file_key")) + "/" + safe(string(req, "file_name"));
        String token = UUID.randomUUID().toString();
        uploadTokens.put("/" + path, token);
        JsonObject o = new JsonObject();
        o.addProperty("bucket", "local");
        o.addProperty("exist", new File(uploadsDir(), path.substring("upload/".length())).exists() ? 1 : 0);
        o.addProperty("server_time", (int) (System.currentTimeMillis() / 1000));
        o.addProperty("file_path", path);
        o.addProperty("expire", System.currentTimeMillis() / 1000 + 3600);
        o.addProperty("host", url().substring(0, url().length() - 1));
        o.addProperty("token", token);
        return o;
    }

    private void putUpload(HttpExchange ex, String path, byte[] body) throws IOException {
        String expected;
        synchronized (this) {
            expected = uploadTokens.get(path);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (expected == null || !("Bearer " + expected).equals(auth)) {
            sendJson(ex, 401, new JsonObject());
            return;
        }
        File file = new File(uploadsDir(), path.substring("/upload/".length()));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
        ex.sendResponseHeaders(200, -1);
    }

    /** Plain readings: clear sky, 20 degrees, at the requested coordinates; hours and days repeat the reading. */
    private JsonObject weather(JsonObject req, boolean full) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject o = locationPart(req);
        o.add("current", reading(now));
        o.addProperty("timezone", 0);
        if (full) {
            JsonArray hours = new JsonArray();
            for (int i = 0; i < 24; i++) hours.add(reading(now + i * 3600L));
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) days.add(reading(now + i * 86400L));
            o.add("hours_list", hours);
            o.add("days_list", days);
        } else {
            o.addProperty("bg_image", "");
        }
        return o;
    }

    /** One entry per weather kind with an image in data/weather-bg/ ("clear_sky.png" is "clear sky"), day and night alike. */
    private JsonObject backgrounds() {
        JsonArray items = new JsonArray();
        File[] files = new File(dataDir, "weather-bg").listFiles((dir, name) -> name.endsWith(".png"));
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                String name = f.getName();
                JsonArray images = new JsonArray();
                images.add(url() + "weather-bg/" + name);
                JsonObject item = new JsonObject();
                item.addProperty("weather_code", name.substring(0, name.length() - 4).replace('_', ' '));
                item.addProperty("night_flag", 0);
                item.add("bg_images", images);
                items.add(item);
            }
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private void sendBackground(HttpExchange ex, String name) throws IOException {
        File file = new File(new File(dataDir, "weather-bg"), name);
        if (!name.matches("[a-z_]+\\.png") || !file.isFile()) {
            sendJson(ex, 404, new JsonObject());
            return;
        }
        send(ex, "image/png", Files.readAllBytes(file.toPath()));
    }

    /** The page of a news or today-in-history article: its headline and content; 404 for an unknown id. */
    private void sendArticle(HttpExchange ex, String id) throws IOException {
        JsonElement found;
        synchronized (this) {
            found = id.matches("\\d{1,18}") ? tihById(Long.parseLong(id)) : JsonNull.INSTANCE;
        }
        if (found.isJsonNull()) {
            sendJson(ex, 404, new JsonObject());
            return;
        }
        String title = escapeHtml(string(found.getAsJsonObject(), "headline"));
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + escapeHtml(string(found.getAsJsonObject(), "content")) + "</p></body></html>";
        send(ex, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escapeHtml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A heat advisory when the day's highest temperature reaches 77 °F (25 °C); none otherwise. */
    private static JsonArray alerts(JsonObject reading) {
        JsonArray alerts = new JsonArray();
        int max = reading.getAsJsonObject("main").get("temp_max").getAsInt();
        if (max >= 77) {
            String key = "heat-" + reading.get("dt").getAsLong() / 86400;
            JsonObject alert = new JsonObject();
            alert.addProperty("detail_key", key);
            alert.addProperty("headline_text", "Heat advisory: up to " + max + " °F today");
            alert.addProperty("text_md5", key);
            alerts.add(alert);
        }
        return alerts;
    }

    private JsonObject locationPart(JsonObject req) {
        double lat = req.has("lat") && !req.get("lat").isJsonNull() ? req.get("lat").getAsDouble() : 0.0;
        double lon = req.has("lon") && !req.get("lon").isJsonNull() ? req.get("lon").getAsDouble() : 0.0;
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lon", lon);
        location.addProperty("city", String.format(Locale.US, "%.2f, %.2f", lat, lon));
        JsonObject o = new JsonObject();
        o.add("location", location);
        o.add("location_version", req.has("area_version") ? req.get("area_version") : JsonNull.INSTANCE);
        o.add("location_id", req.has("area_id") ? req.get("area_id") : JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject reading(long dt) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.setTimeInMillis(dt * 1000);
        day.set(Calendar.HOUR_OF_DAY, 6);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        long sunrise = day.getTimeInMillis() / 1000;
        JsonObject weather = new JsonObject();
        weather.addProperty("id", 800);
        weather.addProperty("main", "Clear");
        weather.addProperty("description", "clear sky");
        JsonObject main = new JsonObject();
        // Temperatures in Fahrenheit, as the app reads them (68 °F = 20 °C).
        main.addProperty("temp", 68);
        main.addProperty("feels_like", 68);
        main.addProperty("dewpoint", 50);
        main.addProperty("temp_min", 59);
        main.addProperty("temp_max", 77);
        main.addProperty("pressure", 1013);
        main.addProperty("sea_level", 1013);
        main.addProperty("grnd_level", 1000);
        main.addProperty("humidity", 50);
        main.addProperty("aqi", 1);
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", 3);
        wind.addProperty("deg", 180);
        JsonObject sys = new JsonObject();
        sys.addProperty("sunrise", sunrise);
        sys.addProperty("sunset", sunrise + 12 * 3600);
        JsonObject components = new JsonObject();
        for (String k : new String[]{"co", "no", "no2", "o3", "so2", "pm2_5", "pm10", "nh3"}) components.addProperty(k, 1);
        JsonObject o = new JsonObject();
        o.add("weather", weather);
        o.add("main", main);
        o.add("wind", wind);
        o.add("sys", sys);
        o.add("components", components);
        o.addProperty("pop", 0);
        o.addProperty("visibility", 10000);
        o.addProperty("uvi", 3);
        o.addProperty("dt", dt);
        return o;
    }

    // ---------------------------------------------------------------- web translation engine

    /** sl=auto: [["[tl] q", "en"]]; else ["[tl] q"] -- the shapes GoogleWebTranslator parses. */
    private JsonElement webTranslate(Map<String, String> q) {
        String text = "[" + q.getOrDefault("tl", "") + "] " + q.getOrDefault("q", "");
        JsonArray inner = new JsonArray();
        inner.add(text);
        if ("auto".equals(q.get("sl"))) {
            inner.add("en");
            JsonArray outer = new JsonArray();
            outer.add(inner);
            return outer;
        }
        return inner;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject envelope(int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("data", data);
        return o;
    }

    private static JsonObject result(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", value);
        return o;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String safe(String s) {
        return s == null || s.isEmpty() ? "file" : s.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static JsonObject parseObject(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    /** Writes what the server keeps to state.json in the work folder (for a look after a run). */
    private void save() throws IOException {
        JsonObject state = new JsonObject();
        JsonArray fav = new JsonArray();
        for (JsonObject f : favourites.values()) fav.add(f);
        state.add("favourites", fav);
        state.add("push_settings", pushSettings);
        state.add("user_info", userInfo);
        state.addProperty("fcm_token", fcmToken);
        state.addProperty("vip", vip);
        state.addProperty("vip_goods_id", vipGoodsId);
        JsonArray uploads = new JsonArray();
        for (JsonObject u : finishedUploads) uploads.add(u);
        state.add("finished_uploads", uploads);
        Files.write(new File(workDir, "state.json").toPath(), gson.toJson(state).getBytes(StandardCharsets.UTF_8));
    }

    private void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server on its own until killed: prints its URL and the three settings to pass to the app. */
    public static void main(String[] args) throws Exception {
        LocalServer s = start();
        System.out.println("Local server: " + s.url());
        System.out.println("-D" + API_PROPERTY + "=" + s.url() + " -D" + TRANSLATE_PROPERTY + "=" + s.url()
                + " -D" + SHELL_PROPERTY + "=" + s.url());
        Thread.currentThread().join();
    }
}
