// Stand-in for the school's server: answers the app's POST <model><path> calls over HTTP, in-memory, seeded from school-seed.json; used by the tests and the start command.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP side of the stand-in: the route table, the request/response envelope and the session check.
 * Endpoints are registered with {@link #route}; the user and message ones live in {@link UserEndpoints}.
 */
public final class SchoolServer {

    /** The error codes used here, mirroring the app's school.entity.enums.ErrorCode. */
    public enum Code {
        SUCCESS("000000", "成功"),
        ERROR("000001", "系统错误"),
        PARAM_ERROR("000002", "参数错误"),
        USER_DOES_NOT_EXIST("000003", "用户不存在"),
        USER_ALREADY_EXIST("000004", "手机号已经存在"),
        NEED_LOGIN("000005", "请登录"),
        GET_VERIFICATION_CODE("000009", "请获取验证码"),
        OPERATION_ERROR("000010", "操作有误"),
        HAVE_NO_PRIVILEGE("000014", "没有权限"),
        USER_TYPE_DOES_NOT_EXIST("000015", "用户类型不存在"),
        DUPLICATE_USERNAME("000018", "用户名已经存在"),
        USERNAME_OR_PASSWORD_ERROR("000019", "用户名或密码错误"),
        PASSWORD_ERROR("000020", "旧密码错误"),
        VERIFICATION_CODE_CANNOT_BE_EMPTY("000022", "验证码不能为空"),
        VERIFICATION_CODE_INCORRECT("000023", "验证码不正确"),
        STUDENT_DOES_NOT_EXIST("000025", "学生不存在"),
        DEVICE_DOES_NOT_EXIST("000026", "设备不存在"),
        PHONE_NUMBER_DOES_NOT_EXIST("000029", "手机号不存在"),
        USERNAME_DOES_NOT_EXIST("000030", "用户名不存在");

        public final String code;
        public final String msg;

        Code(String code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /** One call: the JSON body, the token header and the logged-in user (null when none). */
    public static final class Request {
        public final String path;
        public final JsonObject body;
        public final String token;
        public final JsonObject user;

        Request(String path, JsonObject body, String token, JsonObject user) {
            this.path = path;
            this.body = body;
            this.token = token;
            this.user = user;
        }

        /** A body value as text; whole numbers sent as doubles (1.0) come back as "1". Null if absent. */
        public String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonPrimitive()) {
                JsonPrimitive p = e.getAsJsonPrimitive();
                if (p.isNumber()) {
                    double d = p.getAsDouble();
                    if (d == Math.rint(d) && !Double.isInfinite(d)) return Long.toString((long) d);
                }
                return p.getAsString();
            }
            return e.toString();
        }

        /** A body value as an int (accepts 1, 1.0 and "1"); the fallback when absent or not a number. */
        public int integer(String key, int fallback) {
            String s = str(key);
            if (s == null) return fallback;
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** The envelope sent back: {code, msg, data} with data always a string. */
    public static final class Reply {
        public final String code;
        public final String msg;
        public final String data;

        private Reply(String code, String msg, String data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        public static Reply ok(String data) {
            return new Reply(Code.SUCCESS.code, Code.SUCCESS.msg, data == null ? "" : data);
        }

        /** Success with an object or array, JSON-encoded into the data string. */
        public static Reply ok(JsonElement data) {
            return ok(GSON.toJson(data));
        }

        public static Reply fail(Code c) {
            return new Reply(c.code, c.msg, "");
        }
    }

    public interface Handler {
        Reply handle(Request request);
    }

    /** Source of GET downloads: the bytes stored under that name, or null (404). */
    public interface Download {
        byte[] bytes(String name);
    }

    private static final class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new HashMap<String, Route>();
    /** GET path prefix (e.g. "/files/") -> download source; no token needed. */
    private final Map<String, Download> downloads = new HashMap<String, Download>();
    private final Store store;
    private HttpServer http;
    /** The websocket endpoint on its own port, started by DeviceEndpoints. */
    DeviceSocket socket;
    private ExecutorService executor;

    private SchoolServer(Store store) {
        this.store = store;
        UserEndpoints.register(this, store);
        AppEndpoints.register(this, store);
        MessageEndpoints.register(this, store);
        SchoolEndpoints.register(this, store);
        AccountEndpoints.register(this, store);
        AttendanceEndpoints.register(this, store);
        AcademicEndpoints.register(this, store);
        DeviceEndpoints.register(this, store);
        MonitorEndpoints.register(this, store);
        PaymentEndpoints.register(this, store);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port), seeded from /standin/school-seed.json. */
    public static SchoolServer start(int port) {
        SchoolServer server = new SchoolServer(Store.fromResource("/standin/school-seed.json"));
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        server.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** ws://127.0.0.1:<port>/ws of the websocket endpoint. */
    public String websocketUrl() {
        return socket.url();
    }

    public void stop() {
        socket.shutdown();
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code "sent" to that phone and not yet used, or null. */
    public String smsCode(String phoneNumber) {
        synchronized (store) {
            return store.smsCodes.get(phoneNumber);
        }
    }

    /** Adds or replaces the endpoint at the full path (model + path, e.g. "/system/user/login"). */
    public void route(String path, boolean needsLogin, Handler handler) {
        routes.put(path, new Route(needsLogin, handler));
    }

    /** Serves GET <prefix><name> from the source (e.g. "/files/" + a stored file's name). */
    public void download(String prefix, Download source) {
        downloads.put(prefix, source);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && serveDownload(ex, path)) return;
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "not found: " + path);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "POST only");
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body;
            try {
                JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                body = null;
            }
            if (type != null && type.startsWith("multipart/form-data")) body = multipart(type, raw);
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null) token = "";
            Reply reply;
            synchronized (store) {
                JsonObject user = store.sessionUser(token);
                if (body == null) {
                    reply = Reply.fail(Code.PARAM_ERROR);
                } else if (route.needsLogin && user == null) {
                    reply = Reply.fail(Code.NEED_LOGIN);
                } else {
                    try {
                        reply = route.handler.handle(new Request(path, body, token, user));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = Reply.fail(Code.ERROR);
                    }
                }
            }
            System.out.println("[school-server] " + path + " -> " + reply.code + " " + reply.msg);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", reply.code);
            envelope.addProperty("msg", reply.msg);
            envelope.addProperty("data", reply.data);
            send(ex, 200, GSON.toJson(envelope));
        } finally {
            ex.close();
        }
    }

    /** Answers a GET under a download prefix with the bytes and their Content-Length; false if no prefix matches. */
    private boolean serveDownload(HttpExchange ex, String path) throws IOException {
        for (Map.Entry<String, Download> d : downloads.entrySet()) {
            if (!path.startsWith(d.getKey())) continue;
            String name = path.substring(d.getKey().length());
            byte[] bytes;
            synchronized (store) {
                bytes = d.getValue().bytes(name);
            }
            System.out.println("[school-server] GET " + path + " -> " + (bytes == null ? "404" : bytes.length + " bytes"));
            if (bytes == null) {
                send(ex, 404, "not found: " + path);
                return true;
            }
            String type = URLConnection.guessContentTypeFromName(name);
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
            return true;
        }
        return false;
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A multipart/form-data body as JSON: text parts as strings, file parts as {fileName, content (base64)}. */
    private static JsonObject multipart(String type, byte[] raw) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "").trim();
        JsonObject body = new JsonObject();
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            byte[] value = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (file.find()) {
                JsonObject f = new JsonObject();
                f.addProperty("fileName", file.group(1));
                f.addProperty("content", Base64.getEncoder().encodeToString(value));
                body.add(name.group(1), f);
            } else {
                body.addProperty(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
        return body;
    }

    /** Page: the items of the request's currentPage (pageSize a page; 1 and 10 when absent) with the totals; nextPage stays on the last page. */
    static JsonObject page(Iterable<? extends JsonElement> all, Request r) {
        List<JsonElement> items = new ArrayList<JsonElement>();
        for (JsonElement e : all) items.add(e);
        int size = Math.max(1, r.integer("pageSize", 10));
        int current = Math.max(1, r.integer("currentPage", 1));
        int totalPages = (items.size() + size - 1) / size;
        JsonArray pageItems = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(items.size(), current * size); i++) pageItems.add(items.get(i));
        JsonObject out = new JsonObject();
        out.add("pageItems", pageItems);
        out.addProperty("currentPage", current);
        out.addProperty("pageSize", size);
        out.addProperty("totalCount", items.size());
        out.addProperty("totalPages", totalPages);
        out.addProperty("nextPage", current < totalPages ? current + 1 : current);
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
