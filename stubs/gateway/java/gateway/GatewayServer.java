// Stands in for the app's real API gateway (and its notice CDN, upload and H5 hosts), which can't be had.
package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.logging.Logger;

public class GatewayServer {
    static final Logger LOG = Logger.getLogger("gateway");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String NOTICE_PATH = "/hkfwpobtutj2s8a8gmi5kbaf2flveo6t.json";

    final Store store;
    final Map<String, Function<Call, Object>> ops = new HashMap<>();
    private final HttpServer http;

    private GatewayServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        StartOps.register(this);
        UserOps.register(this);
        OrderOps.register(this);
        CircleOps.register(this);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gateway");
            t.setDaemon(true);
            return t;
        }));
    }

    public static GatewayServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            GatewayServer s = new GatewayServer(http, Store.load());
            http.start();
            LOG.info("gateway stand-in listening on " + s.url());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Sets the notice file the app's AnnouncementApi reads (empty title/content: no notice). */
    public void notice(String title, String content) {
        synchronized (store) {
            store.notice.put("title", title);
            store.notice.put("content", content);
        }
    }

    /** Sets the newest app version that the update check reports. */
    public void newestVersion(String version) {
        synchronized (store) {
            store.update.put("appVersion", version);
        }
    }

    /** The SMS code last sent to {@code mobile} (null if none), as the user would read it on the phone. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** The analytics events received through dot.base.push so far, each as the app sent it. */
    public List<Map<String, Object>> dots() {
        synchronized (store) {
            return new ArrayList<>(store.dots);
        }
    }

    /** The refunds stored for an order (reason, photos, money), as the after-sales desk sees them. */
    public List<Map<String, Object>> refunds(String orderId) {
        synchronized (store) {
            Store.Order o = store.order(orderId);
            return o == null ? new ArrayList<>() : new ArrayList<>(o.refunds);
        }
    }

    /** The shop ships a paid express order and the courier delivers it: no app op does this. */
    public void deliver(String orderId) {
        synchronized (store) {
            Store.Order o = store.order(orderId);
            if (o != null && "UNDELIVERED".equals(o.status)) o.status = "ARRIVED";
        }
    }

    /** The user's orders as the back office sees them: id, status, pay type, totals in cents, itemId → quantity. */
    public List<Map<String, Object>> orders(String mobile) {
        synchronized (store) {
            List<Map<String, Object>> r = new ArrayList<>();
            for (Store.Order o : store.orders) {
                if (!o.userId.equals(userOf(mobile).userId)) continue;
                Map<String, Object> items = new LinkedHashMap<>();
                for (Store.Line l : o.lines) items.put(l.itemId, l.quantity);
                r.add(m("orderId", o.orderId, "status", o.status, "payType", o.payType, "itemPrice", o.itemPrice,
                        "discountPrice", o.discountPrice, "payPrice", o.payPrice, "promotionIds", o.promotionIds, "items", items));
            }
            return r;
        }
    }

    /** The user's balance in cents and cart lines (itemId → quantity) at a shop. */
    public int balance(String mobile) {
        synchronized (store) {
            return userOf(mobile).balance;
        }
    }

    public Map<String, Integer> cart(String mobile, String shopId) {
        synchronized (store) {
            Map<String, Integer> r = new LinkedHashMap<>();
            for (Store.CartLine l : store.cart(userOf(mobile), shopId)) r.put(l.itemId, l.num);
            return r;
        }
    }

    private Store.User userOf(String mobile) {
        for (Store.User u : store.users.values()) if (mobile.equals(u.mobile)) return u;
        throw new IllegalArgumentException("no user " + mobile);
    }

    public static void main(String[] args) throws Exception {
        GatewayServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("gateway stand-in: " + s.url() + "  (app setting: -Ddaojia.gateway=" + s.url() + ")");
        Thread.currentThread().join();
    }

    void on(String api, Function<Call, Object> handler) {
        ops.put(api, handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && path.endsWith("/request")) {
                send(ex, 200, "application/json; charset=utf-8", gateway(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8),
                        ex.getRequestHeaders().getFirst("app-version-name")));
            } else if (NOTICE_PATH.equals(path)) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(store.notice).replace("{host}", url()));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", Images.png(path));
            } else if ("POST".equals(method) && (path.equals("/resource/upload") || path.equals("/upload"))) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(upload(ex, path)));
            } else if (path.startsWith("/files/")) {
                Store.StoredFile f = store.files.get(path.substring(7));
                if (f == null) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, f.type, f.data);
            } else {
                send(ex, 200, "text/html; charset=utf-8", page(path, ex.getRequestURI().getRawQuery()));
            }
        } catch (Exception e) {
            LOG.warning("gateway failure: " + e);
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Parses the envelope that InterceptorUtil sends and answers as GwBaseResp. */
    String gateway(String body, String appVersion) {
        JsonObject env = JsonParser.parseString(body).getAsJsonObject();
        String api = str(env, "api").trim();
        JsonElement p = env.get("params");
        Call c = new Call(this, api, p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject(), str(env, "token"));
        c.env = env;
        c.appVersion = appVersion == null ? "0" : appVersion;
        Map<String, Object> resp = new LinkedHashMap<>();
        Function<Call, Object> h = ops.get(api);
        try {
            if (h == null) throw new GwError(-32606, "服务接口描述未找到: " + api);
            Object result;
            synchronized (store) {
                result = h.apply(c);
            }
            resp.put("success", true);
            resp.put("result", result);
        } catch (GwError e) {
            boolean gatewayLevel = e.code <= -32000;
            resp.put("success", !gatewayLevel);
            resp.put(gatewayLevel ? "error" : "result", gatewayLevel ? m("code", e.code, "message", e.getMessage()) : fail(e.code, e.getMessage()));
        }
        String out = GSON.toJson(resp).replace("{host}", url());
        LOG.fine(api + " " + c.p + " -> " + out);
        return out;
    }

    private Map<String, Object> upload(HttpExchange ex, String path) throws IOException {
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> fields = new HashMap<>();
        List<Store.StoredFile> parts = Multipart.parse(ctype, body, fields);
        String token = path.equals("/upload") ? fields.get("token") : ex.getRequestHeaders().getFirst("res-token");
        synchronized (store) {
            if (token == null || !store.fileTokens.remove(token)) return m("code", 401, "msg", "invalid upload token");
            List<String> ids = new ArrayList<>();
            for (Store.StoredFile f : parts) {
                String id = fields.containsKey("resId") && parts.size() == 1 ? fields.get("resId") : "f" + store.seq();
                store.files.put(id, f);
                ids.add(id);
            }
            LOG.info("stored files " + ids);
            return m("code", 200, "msg", "ok", "data", m("files", ids, "url", url() + "/files"));
        }
    }

    private String page(String path, String query) {
        String title = "h5".equals(path) || "/".equals(path) ? "H5" : path.substring(path.lastIndexOf('/') + 1);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(path) + (query == null ? "" : "?" + esc(query)) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Builds an ordered JSON object from key/value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /** GwResultModel success. */
    static Map<String, Object> ok(Object result) {
        return m("success", true, "result", result == null ? m() : result);
    }

    /** GwResultModel business failure; the app shows the message. */
    static Map<String, Object> fail(int code, String message) {
        return m("success", false, "error", m("code", code, "message", message));
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> pageInfo(int total, int page, int size) {
        return m("isEnd", page * size >= total, "page", page, "pageSize", size);
    }

    static final class GwError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        GwError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One gateway call: its params, token and the helpers handlers read them with. */
    static final class Call {
        final GatewayServer srv;
        final Store st;
        final String api;
        final JsonObject p;
        final String token;
        /** The whole envelope: version and the behavior (captcha) answer besides params. */
        JsonObject env = new JsonObject();
        /** The version the app sends with every request (its app-version-name header). */
        String appVersion;

        Call(GatewayServer srv, String api, JsonObject p, String token) {
            this.srv = srv;
            this.st = srv.store;
            this.api = api;
            this.p = p;
            this.token = token;
        }

        String s(String k) {
            return str(p, k);
        }

        String s(String k, String def) {
            String v = s(k);
            return v.isEmpty() ? def : v;
        }

        int i(String k, int def) {
            try {
                String v = s(k);
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean b(String k) {
            return "true".equals(s(k)) || "1".equals(s(k));
        }

        JsonArray arr(String k) {
            JsonElement e = p.get(k);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException ignored) {
                    e = null;
                }
            }
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        int page() {
            return Math.max(1, i("page", i("pageNo", i("pager", 1))));
        }

        int size(int def) {
            return Math.max(1, i("pageSize", i("size", def)));
        }

        String shopId() {
            return s("shopId", s("deliveryShopId", "362"));
        }

        /** The logged-in user of the token; a missing or unknown token is the gateway's credential error. */
        Store.User user() {
            Store.User u = optUser();
            if (u == null) throw new GwError(-32002, "请先登录");
            return u;
        }

        Store.User optUser() {
            String id = token == null ? null : st.sessions.get(token);
            return id == null ? null : st.users.get(id);
        }
    }
}
