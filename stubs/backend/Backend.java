/*
 * Stand-in for the app's own backend server (the api_android/..., yunan/..., yjwRecharge/... paths
 * of the Api classes and YdnApi), which can't be had. A small HTTP server on 127.0.0.1 (JDK
 * com.sun.net.httpserver) that does the real work on data it keeps in a Store: accounts it creates,
 * codes it issues and checks, catalogues it loads from seed/<table>.json, lists it pages.
 * Every answer has the app's envelope: {"code":0,"msg":"...","data":...}; code 1001 means "not
 * logged in / token expired" (the callers then clear the stored token).
 *
 * Start it with Backend.start() (idempotent, returns the port) and point the app at it with the
 * system property AppConfig.HOST_PROPERTY ("yunjiwan.host") = Backend.hostUrl(), set before the
 * Application starts. Tests call Backend.reset() to start from the seed data again.
 *
 * How to add an endpoint (one class per area, so areas don't touch each other's code):
 *   1. In your area's class (XxxRoutes implements Backend.Routes; a new one gets one line in AREAS
 *      below) register it in register():
 *          backend.route(new XxxApi().getApi(), req -> { ...; return data; });
 *      The path is the app's getApi() / YdnApi string; its query part is ignored and case doesn't
 *      matter.
 *   2. Read the parameters with req.str("name") / req.integer("name", 0): query string, form fields
 *      (the Api class's fields) and JSON body (json(map)) alike. req.user() is the logged-in user's
 *      row (null if none), req.requireUser() answers code 1001 when there is none.
 *   3. Return the answer's "data" (JSONObject, JSONArray, List, Map or null); set req.msg for
 *      another message. To refuse, throw new Backend.Fail(code, "中文消息").
 *   Uploads (multipart/form-data) arrive in req.files; req.store.saveUpload keeps one, and
 *   hostUrl() + UPLOADS + its name serves it back.
 *   4. Keep data in req.store: table("name") is a list of JSON rows, seeded from
 *      stubs/backend/seed/name.json on first use (ship one for a new catalogue); insert, find,
 *      rows and Store.page do the usual work.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {

    /** The areas' endpoints: one line per area. */
    private static final List<Routes> AREAS = Arrays.asList(
            new AccountRoutes(),
            new StartRoutes(),
            new HelpRoutes(),
            new PlayRoutes(),
            new CircleRoutes(),
            new SocialRoutes(),
            new WalletRoutes(),
            new DownloadRoutes(),
            new RoomRoutes(),
            new HomeRoutes(),
            new RentRoutes(),
            new DetailRoutes(),
            new ProfileRoutes());

    /** One area's endpoints. */
    public interface Routes {
        void register(Backend backend);
    }

    /** One endpoint: returns the answer's data. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A refusal: answered as {"code":code,"msg":msg}. */
    public static final class Fail extends RuntimeException {
        public final int code;
        /** The answer's data (null: none). */
        public final Object data;

        public Fail(int code, String msg) {
            this(code, msg, null);
        }

        public Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** Code of the answers to requests that need a logged-in user and have none. */
    public static final int NOT_LOGGED_IN = 1001;

    private static Backend instance;

    private final HttpServer server;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();

    private Backend() throws IOException {
        for (Routes area : AREAS) {
            area.register(this);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        // one worker: requests are served one at a time, in order
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts the server once; returns its port on 127.0.0.1. */
    public static synchronized int start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance.server.getAddress().getPort();
    }

    /** The address to give the app: http://127.0.0.1:port/ */
    public static String hostUrl() {
        return "http://127.0.0.1:" + start() + "/";
    }

    /** The heartbeat websocket's address to give the app: ws://127.0.0.1:port/ (see PlayRoutes) */
    public static String socketUrl() {
        start();
        return "ws://127.0.0.1:" + PlayRoutes.socket.port() + "/";
    }

    /** The cloud-device PaaS's address to give the app: http://127.0.0.1:port/ (see PaasServer) */
    public static String paasUrl() {
        start();
        return PaasServer.base();
    }

    public static Store store() {
        start();
        return instance.store;
    }

    /**
     * Forgets every account, session, code and change; tables reload from the seed files. The
     * in-process IM server forgets its groups and conversations with them, as ids start again.
     */
    public static void reset() {
        store().reset();
        V2TIMManager.reset();
    }

    public void route(String path, Handler handler) {
        routes.put(key(path), handler);
    }

    private static String key(String path) {
        int query = path.indexOf('?');
        String p = query < 0 ? path : path.substring(0, query);
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p.toLowerCase(Locale.ROOT);
    }

    /** Path of the uploaded files: hostUrl() + UPLOADS + the stored name. */
    public static final String UPLOADS = "uploads/";

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/" + UPLOADS)) {
            byte[] file = store.upload(path.substring(UPLOADS.length() + 1));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (file != null) {
                    out.write(file);
                }
            }
            return;
        }
        int status = 200;
        JSONObject answer = new JSONObject(true);
        try {
            Req req = new Req(exchange, store);
            Handler handler = routes.get(key(exchange.getRequestURI().getPath()));
            if (handler == null) {
                throw new Fail(404, "接口不存在: " + exchange.getRequestURI().getPath());
            }
            Object data;
            synchronized (store) {
                data = handler.handle(req);
            }
            answer.put("code", 0);
            answer.put("msg", req.msg);
            answer.put("data", data);
        } catch (Fail fail) {
            status = fail.code == 404 ? 404 : 200;
            answer.put("code", fail.code);
            answer.put("msg", fail.getMessage());
            if (fail.data != null) {
                answer.put("data", fail.data);
            }
        } catch (Exception e) {
            status = 500;
            answer.put("code", 500);
            answer.put("msg", "服务器错误: " + e);
        }
        byte[] body = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
