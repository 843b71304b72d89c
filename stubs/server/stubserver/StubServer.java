// Stand-in for the app's backend (its real server can't be had): an in-process HTTP server on a loopback port.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the paths the app's Retrofit interfaces call, answering in the app's envelope
 * {code, message, data}. All state is in memory ({@link Store}); catalogue data comes from
 * catalogue.json beside this class. The app is pointed at it through the system property
 * {@code doudou.server} (e.g. http://127.0.0.1:PORT/).
 */
public final class StubServer {
    public static final int OK = 200;

    private static HttpServer server;
    private static ExecutorService pool;
    private static Store store;
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, String> FAILING = new java.util.concurrent.ConcurrentHashMap<>();

    private StubServer() {
    }

    /** One path's work: returns the data to send on success, or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r, Store s);
    }

    /** A failure answer in the envelope, with the app's error code. */
    static final class Fail extends RuntimeException {
        final int code;
        final Map<String, Object> extra = new LinkedHashMap<>();

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as it is, outside the envelope (for the SDK stand-ins' own formats). */
    static final class Raw {
        final int status;
        final Object body;
        final String type;

        Raw(int status, Object body) {
            this(status, body, "application/octet-stream");
        }

        /** Bytes or text sent with their own content type (a picture, a web page). */
        Raw(int status, Object body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    static void route(String path, Handler h) {
        ROUTES.put(path, h);
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        if (ROUTES.isEmpty()) {
            AccountApi.register();
            RoomApi.register();
            WalletApi.register();
            SocialApi.register();
            ShopApi.register();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store();
        server.createContext("/", StubServer::serve);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        return server.getAddress().getPort();
    }

    /** The address to put in the {@code doudou.server} system property. */
    public static synchronized String baseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            store = null;
        }
    }

    /** Forgets all state (accounts, rooms, money, posts...) and starts from the catalogue again; the port stays. */
    public static synchronized void reset() {
        if (server != null) store = new Store();
    }

    /** The state of the running server (for tests). */
    public static synchronized Store store() {
        return store;
    }

    /** Makes calls to this path answer a server error with this message; null makes it answer as usual again (for tests). */
    public static void failing(String path, String message) {
        if (message == null) FAILING.remove(path); else FAILING.put(path, message);
    }

    /** The last SMS code the server made for this phone number, or null. */
    public static synchronized String smsCode(String phone) {
        if (store == null) return null;
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("doudou.server=http://127.0.0.1:" + port + "/");
    }

    private static void serve(HttpExchange ex) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Req r = new Req(ex);
            if (FAILING.containsKey(r.path)) throw fail(500, FAILING.get(r.path));
            Handler h = ROUTES.get(r.method + " " + r.path);
            if (h == null) h = ROUTES.get(r.path);
            for (String pre = r.path; h == null && pre.contains("/"); ) {
                pre = pre.substring(0, pre.lastIndexOf('/'));
                h = ROUTES.get(pre + "/*");
            }
            if (h == null) {
                send(ex, 404, Json.write(Store.obj("code", 404, "success", false, "message", "no such path: " + r.path)));
                return;
            }
            Object data;
            Store s = store;
            synchronized (s) {
                r.auth(s);
                data = h.handle(r, s);
            }
            if (data instanceof Raw) {
                Object body = ((Raw) data).body;
                if (body instanceof String) body = ((String) body).getBytes(StandardCharsets.UTF_8);
                if (body instanceof byte[]) {
                    ex.getResponseHeaders().set("Content-Type", ((Raw) data).type);
                    ex.sendResponseHeaders(((Raw) data).status, ((byte[]) body).length);
                    try (OutputStream o = ex.getResponseBody()) {
                        o.write((byte[]) body);
                    }
                } else {
                    send(ex, ((Raw) data).status, Json.write(body));
                }
                return;
            }
            env.put("code", OK);
            env.put("success", true);
            env.put("message", "success");
            env.put("data", data);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("success", false);
            env.put("message", f.getMessage());
            env.put("error", f.getMessage());
            env.putAll(f.extra);
        } catch (RuntimeException e) {
            env.put("code", 500);
            env.put("success", false);
            env.put("message", "server error: " + e);
        }
        env.put("timestamp", System.currentTimeMillis());
        send(ex, 200, Json.write(env));
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** One request: method, path without the leading '/', query and form parameters, caller. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> p = new HashMap<>();
        final String headerUid;
        final String headerTicket;
        /** The app's version, sent by the app as a header on every call. */
        final String appVersion;
        final byte[] body;
        byte[] file;
        long uid;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            path = raw.startsWith("/") ? raw.substring(1) : raw;
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            body = readAll(ex.getRequestBody());
            if (body.length > 0 && type != null && type.contains("x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0 && type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
                multipart(type.substring(type.indexOf("boundary=") + 9));
            }
            headerUid = ex.getRequestHeaders().getFirst("pub_uid");
            headerTicket = ex.getRequestHeaders().getFirst("pub_ticket");
            appVersion = ex.getRequestHeaders().getFirst("appVersion");
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
            return o.toByteArray();
        }

        /** Multipart form fields go into the parameters; the file part's bytes into {@link #file}. */
        private void multipart(String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) continue;
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                if (part.substring(0, head).contains("filename=")) {
                    file = value.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    p.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private void parse(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int e = kv.indexOf('=');
                if (e <= 0) continue;
                p.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            }
        }

        /**
         * The caller is the pub_uid header (its pub_ticket must match, except on the paths that sign in
         * and so may still carry an old ticket) or else the "uid" parameter.
         */
        void auth(Store s) {
            if (headerUid != null && !headerUid.isEmpty()) {
                uid = Long.parseLong(headerUid);
                Store.User u = s.users.get(uid);
                String ticket = headerTicket != null ? headerTicket : p.get("ticket");
                boolean signIn = path.startsWith("oauth/") || path.startsWith("sms/") || path.startsWith("client/")
                        || path.equals("user/signup") || path.equals("user/pwd/reset");
                if (!signIn && u != null && ticket != null && !ticket.isEmpty() && !ticket.equals(u.ticket)) {
                    throw fail(401, "登录已过期，请重新登录");
                }
            } else {
                uid = l("uid");
            }
        }

        /** The calling user; fails when no signed-in account is known. */
        Store.User me(Store s) {
            Store.User u = s.users.get(uid);
            if (u == null) throw fail(401, "请先登录");
            return u;
        }

        boolean has(String k) {
            String v = p.get(k);
            return v != null && !v.isEmpty();
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        /** A required parameter. */
        String need(String k) {
            if (!has(k)) throw fail(400, "缺少参数 " + k);
            return p.get(k);
        }

        long l(String k) {
            try {
                return has(k) ? Long.parseLong(p.get(k).trim()) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k, int def) {
            return has(k) ? (int) l(k) : def;
        }

        boolean b(String k) {
            String v = s(k);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        int page() {
            int pg = has("pageNo") ? i("pageNo", 1) : has("pageNum") ? i("pageNum", 1) : has("pageNumber") ? i("pageNumber", 1) : i("page", 1);
            return Math.max(pg, 1);
        }

        int pageSize() {
            return Math.max(i("pageSize", 20), 1);
        }
    }
}
