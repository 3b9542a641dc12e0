// Stand-in for the sales app's backend, which can't be had here. Plain Java on the JDK's HTTP
// server, listening on loopback, serving the paths that app/service/SalesApi and AuthApi declare,
// on in-memory data seeded from seed.json beside this file. Tests and the start command run it;
// the app never links it.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StandInServer {
    public static final ObjectMapper JSON = new ObjectMapper();
    public static final Path SEED = Paths.get("stubs/server/standin/seed.json");

    /** The data every endpoint reads and writes: one array per top-level key of seed.json. */
    public final ObjectNode data;
    /** Session token to user. */
    public final Map<String, ObjectNode> sessions = new ConcurrentHashMap<>();
    /** One-time codes sent, by mobile number (the SMS outbox). */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Paths that fail as an overloaded or unreachable server would: the HTTP status to answer with (0: the connection drops). */
    public final Map<String, Integer> failing = new ConcurrentHashMap<>();
    /** Paths whose next call waits until its gate opens, so a test can keep one reply in flight. */
    public final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean authed;
        final Handler handler;

        Route(String method, String path, boolean authed, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.authed = authed;
            this.handler = handler;
        }
    }

    public StandInServer(int port) throws IOException {
        data = (ObjectNode) JSON.readTree(SEED.toFile());
        AuthRoutes.register(this);
        // issue 4
        AccountRoutes.register(this);
        // issue 5
        OrderRoutes.register(this);
        // issue 6
        PaymentRoutes.register(this);
        // issue 7
        FieldRoutes.register(this);
        // issue 8
        PlanningRoutes.register(this);
        // issue 9
        DocumentRoutes.register(this);
        // issue 10
        MagazineRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** A path open to anyone, e.g. "sendLoginOTP" or "printOrder/{id}". */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A path that needs the session token of a signed-in user ("token" parameter). */
    public void authed(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** Back to the seed data, with no sessions and no codes sent. */
    public synchronized void reset() throws IOException {
        data.removeAll();
        data.setAll((ObjectNode) JSON.readTree(SEED.toFile()));
        sessions.clear();
        sentCodes.clear();
        failing.clear();
        held.clear();
    }

    public synchronized ArrayNode list(String key) {
        if (!data.has(key)) {
            data.putArray(key);
        }
        return (ArrayNode) data.get(key);
    }

    /** The item of list key whose field has this value, or null. */
    public synchronized ObjectNode find(String key, String field, String value) {
        for (JsonNode item : list(key)) {
            if (item.path(field).asText().equals(value)) {
                return (ObjectNode) item;
            }
        }
        return null;
    }

    public synchronized int nextId(String key) {
        int max = 0;
        for (JsonNode item : list(key)) {
            max = Math.max(max, item.path("id").asInt());
        }
        return max + 1;
    }

    /** Page page (from 1) of size items. */
    public static ArrayNode page(ArrayNode items, int page, int size) {
        ArrayNode out = JSON.createArrayNode();
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    public String newSession(ObjectNode user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            CountDownLatch gate = held.remove(path);
            if (gate != null) {
                gate.await(10, TimeUnit.SECONDS);
            }
            Integer status = failing.get(path);
            if (status != null) {
                if (status > 0) {
                    byte[] body = ("{\"status\":\"fail\",\"status_code\":" + status + ",\"message\":\"Server error\"}").getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(status, body.length);
                    exchange.getResponseBody().write(body);
                }
                return;
            }
            Request request = new Request(exchange, path);
            Reply reply = null;
            for (Route route : routes) {
                Map<String, String> params = match(route, path);
                if (params == null || !route.method.equals(exchange.getRequestMethod())) {
                    continue;
                }
                request.params.putAll(params);
                if (route.authed) {
                    request.user = sessions.get(request.get("token"));
                    if (request.user == null) {
                        reply = Reply.expired();
                        break;
                    }
                }
                // Under the lock, so a test that reads the data meanwhile sees no half-stored item.
                synchronized (this) {
                    reply = route.handler.handle(request);
                }
                break;
            }
            if (reply == null) {
                reply = Reply.notFound();
            }
            reply.send(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            byte[] body = ("{\"status\":\"fail\",\"status_code\":500,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> match(Route route, String path) {
        String[] parts = path.split("/");
        if (parts.length != route.parts.length) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String want = route.parts[i];
            if (want.startsWith("{")) {
                params.put(want.substring(1, want.length() - 1), parts[i]);
            } else if (!want.equals(parts[i])) {
                return null;
            }
        }
        return params;
    }

    /** One call: query, form fields, path parameters and uploaded files, and the signed-in user. */
    public static final class Request {
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();
        public ObjectNode user;
        /** The Host header: the address the app reached the stand-in at. */
        public final String host;

        Request(HttpExchange exchange, String path) throws IOException {
            host = exchange.getRequestHeaders().getFirst("Host");
            parse(exchange.getRequestURI().getRawQuery(), query);
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), form);
            } else if (type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), form, files);
            }
        }

        /** A parameter from the path, the form or the query, in that order; "" when absent. */
        public String get(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            return query.getOrDefault(name, "");
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        private static void parse(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.put(key, value);
            }
        }
    }

    /** An uploaded file. */
    public static final class Part {
        public final String filename;
        public final byte[] data;

        public Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /** A reply: the JSON envelope the app's models read, or a file. */
    public static final class Reply {
        final ObjectNode body;
        final byte[] file;
        final String fileName;

        private Reply(ObjectNode body, byte[] file, String fileName) {
            this.body = body;
            this.file = file;
            this.fileName = fileName;
        }

        private static Reply envelope(String status, int code, String message) {
            ObjectNode body = JSON.createObjectNode();
            body.put("status", status);
            body.put("status_code", code);
            body.put("message", message);
            return new Reply(body, null, null);
        }

        public static Reply ok(String message, Object data) {
            Reply reply = envelope("success", 200, message);
            reply.body.set("data", JSON.valueToTree(data));
            return reply;
        }

        public static Reply fail(String message) {
            return envelope("fail", 400, message);
        }

        /** The token is unknown: the app ends its session. */
        public static Reply expired() {
            return envelope("fail", 101, "Your session has expired, please sign in again.");
        }

        static Reply notFound() {
            return envelope("fail", 404, "No such endpoint");
        }

        /** A reply whose body is this object as it is (for the calls that answer without the envelope). */
        public static Reply raw(ObjectNode body) {
            return new Reply(body, null, null);
        }

        public static Reply file(String fileName, byte[] bytes) {
            return new Reply(null, bytes, fileName);
        }

        /** Another top-level field beside the envelope's. */
        public Reply with(String key, Object value) {
            body.set(key, JSON.valueToTree(value));
            return this;
        }

        void send(HttpExchange exchange) throws IOException {
            byte[] bytes;
            if (file != null) {
                bytes = file;
                exchange.getResponseHeaders().set("Content-Type", "application/pdf");
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
            } else {
                bytes = JSON.writeValueAsBytes(body);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the stand-in on the port of the app's base_url until the process ends. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + (args.length > 0 ? args[0] : "8765") + "/api/");
    }
}
