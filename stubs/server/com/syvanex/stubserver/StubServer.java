// Stand-in for the app's API server: HTTP, routing, envelope, tokens, paging and file storage.
package com.syvanex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {
    interface Route {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Db db = new Db();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final String seed;

    private StubServer(int port) throws IOException {
        seed = readSeed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        new AccountRoutes(this).register();
        new CourseRoutes(this).register();
        new NewsRoutes(this).register();
        new LiveRoutes(this).register();
        new DeptRoutes(this).register();
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.reset();
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void reset() {
        db.load(seed, url());
        tokens.clear();
        files.clear();
    }

    public Db db() {
        return db;
    }

    public int inFlight() {
        return inFlight.get();
    }

    public void stop() {
        http.stop(0);
    }

    /** Issues a login token for the user with this phone, as a login does. */
    public String tokenFor(String phone) {
        JsonObject u = db.find("users", "phone", phone);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        return issueToken(u);
    }

    String issueToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, Db.str(user, "userId"));
        return t;
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    private static String readSeed() throws IOException {
        String p = System.getProperty("stub.data");
        File f = new File(p != null ? p : "stubs/server/data.json");
        if (f.isFile()) {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("seed not found: " + f.getAbsolutePath() + " (set -Dstub.data)");
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Route route = routes.get(path);
            String tail = null;
            if (route == null) {
                int cut = path.lastIndexOf('/');
                route = routes.get(path.substring(0, cut + 1));
                tail = route == null ? null : decode(path.substring(cut + 1));
            }
            if (route == null || "PUT".equals(method)) {
                serveFile(ex, method, decode(path), body);
                return;
            }
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            String uid = token == null ? null : tokens.get(token);
            JsonObject user = uid == null ? null : db.find("users", "userId", uid);
            Req r = new Req(method, path, params, user);
            r.tail = tail;
            JsonObject env = new JsonObject();
            try {
                Object data;
                synchronized (this) {
                    data = route.handle(r);
                }
                env.addProperty("code", 200);
                env.addProperty("msg", "操作成功");
                env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            } catch (Req.ApiError e) {
                env.addProperty("code", e.code);
                env.addProperty("msg", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                env.addProperty("code", 500);
                env.addProperty("msg", "服务器错误");
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            inFlight.decrementAndGet();
        }
    }

    /** Object storage: a PUT (or a non-form POST) stores the body, a GET serves it back. */
    private void serveFile(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if ("PUT".equals(method) || "POST".equals(method)) {
            files.put(path, body);
            try {
                StringBuilder tag = new StringBuilder("\"");
                for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                    tag.append(String.format("%02X", b));
                }
                ex.getResponseHeaders().add("ETag", tag.append('"').toString());
            } catch (Exception ignored) {
            }
            ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] f = files.get(path);
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        if (f != null) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", f);
        } else if (path.startsWith("/files/") && (name.endsWith(".png") || name.endsWith(".jpg"))) {
            send(ex, 200, "image/png", png(name.hashCode() & 0x7f7f7f | 0x404040));
        } else if (path.startsWith("/files/")) {
            send(ex, 200, "application/octet-stream", ("file " + name).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/h5/")) {
            String[] p = path.split("/");
            boolean known = p.length == 4 && Arrays.asList("article", "course", "live", "notice").contains(p[2]);
            JsonObject row = known ? db.find(p[2] + "s", p[2] + "Id", p[3]) : null;
            String title = row == null ? name : Db.str(row, row.has("title") ? "title" : "name");
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + title + "</h3><p>"
                    + (row == null ? "" : Db.str(row, "content")) + "</p></body></html>";
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            } else if (!pair.isEmpty()) {
                into.put(decode(pair), "");
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A 16x16 PNG of one colour, for the seed's pictures. */
    private static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** {"rows":[page of rows],"total":n} by pageNum (from 1) and pageSize (default 10). */
    static JsonObject page(Req r, List<? extends JsonElement> rows) {
        int size = Math.max(1, r.i("pageSize", 10));
        int from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            out.add(rows.get(i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("rows", out);
        o.addProperty("total", rows.size());
        return o;
    }

    static JsonObject rows(List<? extends JsonElement> rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            out.add(e.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("rows", out);
        o.addProperty("total", rows.size());
        return o;
    }
}
