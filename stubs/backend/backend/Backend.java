package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valnetec.base.http.utils.HttpConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.HttpClientManager;

/**
 * Stand-in for the app's backend servers: one local HTTP server on 127.0.0.1 (JDK httpserver),
 * keeping its state in memory and computing every answer from the request and that state.
 *
 * Answer format (what unnamed.BaseApi reads): HTTP 200 with a JSON object
 * {"code": 0, "message": "ok", "data": ...}. Code 0 is success; any other code is a failure that
 * the app turns into an ApiError with that code (40000: not logged in; 40001: the access token
 * is not, or no longer, valid). A path with no route answers HTTP 404.
 *
 * Pointing the app here (a setting, no code change): the app reads the system property
 * "backend.hosts" (or the environment variable BACKEND_HOSTS) when it builds its HTTP client, as
 * comma-separated "host=address" pairs; "*=127.0.0.1:PORT" sends every host that ApiUrls2,
 * ApiUrls3, SdkConstants and the other URLs name to this server over plain HTTP, keeping the
 * path. {@link #pointAppHere()} sets it for a test in the same JVM. Routes are matched by path
 * alone; the host the app named is in {@link Call#host}.
 *
 * Routes: each area writes a class {@code <Area>Routes implements Backend.Routes} and registers
 * it with one line in the constructor. A route returns the data of its answer (any object Gson
 * writes, or null) or throws {@link Failure} with a code and message. The device and account
 * state that all areas share is {@link #accounts}; {@link Call#account()} is the caller's account.
 *
 * IM command messages: {@link #queueCommand(String, String)} (or POST /backend/im/queue with bid
 * and message) queues a message for a user; {@link #takeCommands(String)} hands them out.
 *
 * Standalone: {@code java backend.Backend [port]} (default 8090).
 */
public class Backend {
    public static final int DEFAULT_PORT = 8090;

    /** Answers one path. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** An area's routes, registered with one line in the constructor. */
    public interface Routes {
        void register(Backend backend);
    }

    /** A failure answer: HTTP 200 with this code and message. */
    public static class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path, the host the app named, headers and parameters (query and form). */
    public class Call {
        public final String path;
        public final String host;
        public final Map<String, String> params;
        private final Map<String, String> headers = new HashMap<>();

        Call(HttpExchange exchange, Map<String, String> params) {
            this.path = exchange.getRequestURI().getPath();
            String forwarded = exchange.getRequestHeaders().getFirst("X-Forwarded-Host");
            this.host = forwarded != null ? forwarded : exchange.getRequestHeaders().getFirst("Host");
            this.params = params;
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** A parameter that must be there, else a failure with code 400. */
        public String required(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Failure(400, "missing " + name);
            }
            return value;
        }

        /**
         * The caller's account: by the "accessToken" parameter or header, else by the game token
         * header "apatg" of a registered device. A failure when there is none: 40001 for an
         * access token this server does not know, 40000 when the caller sent no way to know it.
         */
        public Accounts.Account account() {
            String token = param("accessToken") != null ? param("accessToken") : header("accessToken");
            if (token != null && !token.isEmpty()) {
                Accounts.Account account = accounts.forAccessToken(token);
                if (account == null) {
                    throw new Failure(40001, "请重新登录");
                }
                return account;
            }
            Accounts.Account account = accounts.forGameToken(header("apatg"));
            if (account == null) {
                throw new Failure(40000, "未登录");
            }
            return account;
        }
    }

    public final Accounts accounts = new Accounts();
    public final DeviceRoutes devices = new DeviceRoutes();
    public final TopSpeedRoutes topSpeed = new TopSpeedRoutes();
    public final CategoryRoutes categories = new CategoryRoutes();
    public final VoiceRoomRoutes voiceRooms = new VoiceRoomRoutes();
    public final OrderRoutes coinRecharge = new OrderRoutes();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Deque<String>> commands = new HashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Starts a server on 127.0.0.1 at the port, 0 for any free one. */
    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        route("/backend/im/queue", call -> {
            queueCommand(call.required("bid"), call.required("message"));
            return null;
        });
        devices.register(this);
        new AccountRoutes().register(this);
        topSpeed.register(this);
        categories.register(this);
        voiceRooms.register(this);
        coinRecharge.register(this);
        new ImRoutes().register(this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend on " + backend.address() + "; start the app with -Dbackend.hosts=*=" + backend.address());
    }

    /** Sets the path's route, and returns the one it replaces. */
    public Route route(String path, Route route) {
        return routes.put(path, route);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:PORT". */
    public String address() {
        return "127.0.0.1:" + port();
    }

    /**
     * Points every host the app names at this server, for an app in the same JVM: the setting, and
     * the HTTP config the running app has already built from it.
     */
    public void pointAppHere() {
        System.setProperty("backend.hosts", "*=" + address());
        HttpConfig config = HttpClientManager.getInstance().getConfig();
        if (config != null) {
            ConcurrentHashMap<String, List<String>> hosts = new ConcurrentHashMap<>();
            hosts.put("*", Collections.singletonList(address()));
            config.setHostAddressMap(hosts);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Queues an IM command message (its JSON text) for the user. */
    public synchronized void queueCommand(String bid, String message) {
        commands.computeIfAbsent(bid, key -> new ArrayDeque<>()).add(message);
    }

    /** The user's queued IM command messages in order, removed from the queue. */
    public synchronized List<String> takeCommands(String bid) {
        Deque<String> queue = commands.remove(bid);
        return queue == null ? new ArrayList<>() : new ArrayList<>(queue);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer = new JsonObject();
        try {
            Route route = routes.get(exchange.getRequestURI().getPath());
            if (route == null) {
                status = 404;
                answer.addProperty("code", 404);
                answer.addProperty("message", "no route " + exchange.getRequestURI().getPath());
            } else {
                Call call = new Call(exchange, readParams(exchange));
                Object data = route.answer(call);
                answer.addProperty("code", 0);
                answer.addProperty("message", "ok");
                answer.add("data", gson.toJsonTree(data));
            }
        } catch (Failure failure) {
            answer.addProperty("code", failure.code);
            answer.addProperty("message", failure.getMessage());
        } catch (Exception e) {
            status = 500;
            answer.addProperty("code", 500);
            answer.addProperty("message", String.valueOf(e));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        addParams(params, exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, read);
            }
            addParams(params, body.toString("UTF-8"));
        }
        return params;
    }

    private static void addParams(Map<String, String> params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
