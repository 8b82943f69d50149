// Stand-in for the app's backend server (which cannot be had): a plain HTTP server on 127.0.0.1 built on the
// JDK's com.sun.net.httpserver and gson. It answers the app's endpoints from in-memory state seeded from the
// class path resource /backend-seed.json (stubs/backend/data). Routing is by path only: the app rewrites the
// hosts 203.0.113.10 and legacy-api.example to this server, keeping path and query.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private final HttpServer server;
    private final ExecutorService pool;
    private final State state;
    private final StartApi start;
    private final ShellApi shell;
    private final YueApi yue;
    /** Exact paths ("/login") to handlers. */
    private final Map<String, Handler> routes = new HashMap<>();
    /** Path prefixes ("/img/") to handlers, for served files. */
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        state = new State(url(), loadSeed());

        // One class per area; each adds its paths here.
        start = new StartApi(state);
        start.register(this);
        new LoginApi(state).register(this);
        new MemberApi(state).register(this);
        new MessageApi(state).register(this);
        new PayApi(state).register(this);
        new WalletApi(state).register(this);
        new HomeTabsApi(state).register(this);
        new TestDriveApi(state).register(this);
        yue = new YueApi(state);
        yue.register(this);
        new InstantApi(state).register(this);
        new OrderApi(state).register(this);
        new LongShortRentApi(state).register(this);
        new Files(state).register(this);
        shell = new ShellApi(state);
        shell.register(this);
        new UserApi(state).register(this);

        server.createContext("/", this::exchange);
        server.setExecutor(pool);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            System.out.println("[backend] listening on " + backend.url());
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for this phone number, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastCodes.get(phone);
        }
    }

    /** Copies of the orders whose car has a Bluetooth box (bltable 1), for the car-box stand-in (stubs/host). */
    public java.util.List<JsonObject> bleOrders() {
        synchronized (state) {
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject o : state.orders) {
                if (o.has("bltable") && o.get("bltable").getAsInt() == 1) {
                    list.add(o.deepCopy());
                }
            }
            return list;
        }
    }

    /** Moves the stand-in's clock on, as time passing would (for a test: a booking's time coming, a drive ending). */
    public void passTime(long millis) {
        synchronized (state) {
            state.clockOffset += millis;
        }
    }

    /** Releases an app update of this version (null withdraws it); upgradeFlag 1 forces it. */
    public void release(String version, String content, int upgradeFlag) {
        synchronized (state) {
            start.release(version, content, upgradeFlag);
        }
    }

    /** Sends the member with this token a push notice with this flag (and its message); answers the notice's extras. */
    public String push(String token, String flag, String title) {
        synchronized (state) {
            return shell.push(token, flag, title);
        }
    }

    /** Moves each open ride of the member with this phone number on by one stage, as the dispatch would. */
    public void dispatchRides(String phone) {
        synchronized (state) {
            Member member = state.memberByMobile(phone);
            if (member != null) {
                yue.dispatch(member);
            }
        }
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) {
                throw new IOException("class path resource /backend-seed.json not found");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path);
            Handler handler = routes.get(path);
            if (handler == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        handler = e.getValue();
                        break;
                    }
                }
            }
            if (handler == null) {
                System.out.println("[backend] no handler for " + path);
                reply = Reply.fail("404", "未知接口: " + path).status(404);
            } else {
                byte[] body = readBody(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                // A multipart upload's file is not read as parameters; its bytes stay in the request.
                Request req = new Request(ex.getRequestMethod(), path, params(ex.getRequestURI().getRawQuery(),
                        type != null && type.startsWith("multipart/") ? "" : new String(body, StandardCharsets.UTF_8).trim()), state);
                req.body = body;
                synchronized (state) {
                    try {
                        reply = handler.handle(req);
                    } catch (ApiException e) {
                        reply = Reply.fail(e.code, e.getMessage());
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail("500", "服务器错误: " + e).status(500);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** Query parameters, overlaid by the body: a JSON object (Retrofit @Body) or a form (@FieldMap). */
    private static JsonObject params(String rawQuery, String body) {
        JsonObject params = new JsonObject();
        addForm(params, rawQuery);
        if (body.startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> e : json.entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else if (!body.startsWith("--")) {
            addForm(params, body);
        }
        return params;
    }

    private static void addForm(JsonObject params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.addProperty(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer backend = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        new CountDownLatch(1).await();
    }
}
