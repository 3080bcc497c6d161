package com.garvavan.woodpersons.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

/**
 * Stand-in for the app's backend (appserver.example/public/index.php/) and for WeChat's sns web API
 * (api.weixin.qq.com/sns/), neither of which can be reached here. A small working server on
 * 127.0.0.1 built on the JDK's HttpServer and Gson: state lives in memory ({@link Store}), every
 * answer is computed from the request and that state, in the shapes the app's beans read
 * ({code, msg, data}: 0 success, 1 login expired). The app is pointed at it by the system
 * property {@code woodpersons.server} (see BaseHttpManager).
 */
public class StubServer {
    /** A handler answers one endpoint; it returns the object that is sent as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One request: its path after the host prefix, its form/query/multipart fields, its user. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        final Store store;

        Request(String path, Map<String, String> params, Map<String, byte[]> files, Store store) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.store = store;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user named by the token field, or null. */
        public Map<String, Object> user() {
            return store.userByToken(get("token"));
        }
    }

    /** Thrown by a handler to answer with an error code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final String APP_PREFIX = "/public/index.php/";
    public static final String WX_PREFIX = "/sns/";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new HashMap<>();
    public final Store store = new Store();
    private HttpServer http;

    public StubServer() {
        Endpoints.register(this);
        MessageEndpoints.register(this);
        ProductEndpoints.register(this);
        UserEndpoints.register(this);
        TrainEndpoints.register(this);
        CalculatorEndpoints.register(this);
        SpecEndpoints.register(this);
        SearchEndpoints.register(this);
        PlaceEndpoints.register(this);
        BuyEndpoints.register(this);
        NoticeEndpoints.register(this);
        OperatorEndpoints.register(this);
        ManageEndpoints.register(this);
        RailEndpoints.register(this);
        VideoEndpoints.register(this);
    }

    /** Serves an app endpoint such as "Login/wxLogin" (relative to index.php/). */
    public void app(String path, Handler handler) {
        routes.put(APP_PREFIX + path, handler);
    }

    /** Serves a WeChat sns endpoint such as "userinfo". */
    public void wx(String path, Handler handler) {
        routes.put(WX_PREFIX + path, handler);
    }

    /** Starts on 127.0.0.1 at a free port and returns the base URL for the app's setting. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A successful answer with its data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("//+", "/"); // as index.php takes "index.php//News/..."
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, params, files);
        } else if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        Object answer;
        int status = 200;
        Handler h = routes.get(path);
        if (h == null) {
            status = 404;
            answer = fail(404, "no such endpoint: " + path);
            System.err.println("stand-in server: no such endpoint " + path);
        } else {
            try {
                synchronized (store) {
                    answer = h.handle(new Request(path, params, files, store));
                }
            } catch (Fail f) {
                answer = fail(f.code, f.getMessage());
            } catch (Exception e) {
                status = 500;
                answer = fail(500, String.valueOf(e));
            }
        }
        byte[] out = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        boolean page = answer instanceof String && ((String) answer).startsWith("<!DOCTYPE html>");
        ex.getResponseHeaders().add("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** Runs the server alone until killed: prints its URL. */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer();
        System.out.println(s.start());
    }
}
