// Stand-in for the app's backend (the real servers can't be had here): a small working server on this machine,
// state in memory seeded from seed.json, answering by path whatever the host. The app reaches it through the JVM's
// proxy settings (http[s].proxyHost/proxyPort), HTTPS through a CONNECT tunnel with the stand-in certificate.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class BackendServer {
    /** One request: its query, form and path parameters, and the session's user (0 if none). */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        /** The uploaded files of a multipart body, in the order sent. */
        public final List<byte[]> files = new ArrayList<>();
        public String method;
        /** The host the app addressed (the proxy passes it on). */
        public String host;
        public int userId;

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
        }
    }

    private static final Gson GSON = new Gson();
    private static final Pattern IMAGE = Pattern.compile(".*\\.(png|jpe?g|gif|webp|mp4)$", Pattern.CASE_INSENSITIVE);
    private final JsonObject data;
    private final Map<String, Function<Request, JsonObject>> routes = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ServerSocket proxy;
    private ExecutorService pool;
    private final SSLContext tls;

    public BackendServer() {
        data = new JsonObject();
        reset();
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream ks = BackendServer.class.getResourceAsStream("standin.p12")) {
                keys.load(ks, "standin".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            trustStandInCertificate(keys);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in can't load its data", e);
        }
    }

    /** Forgets every change, code and replaced route: the data is the seed again. */
    public void reset() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            new ArrayList<>(data.keySet()).forEach(data::remove);
            seed.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in can't load its data", e);
        }
        captchas.clear(); // sessions stay: a request still under way from before the reset keeps its answer
        uploads.clear();
        routes.clear();
        Routes.register(this);
    }

    /** The stand-in's data, for the routes and for a test's own setup. */
    public JsonObject data() {
        return data;
    }

    /** Serves a path pattern ({name} matches one segment) for any method: the app sends some queries as POST. */
    public void route(String pathPattern, Function<Request, JsonObject> handler) {
        routes.put(pathPattern, handler);
    }

    /** Starts the server and points this JVM's proxy settings at it; returns the proxy port. */
    public int start() throws IOException {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptProxy);
        String port = String.valueOf(proxy.getLocalPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("http.nonProxyHosts", "");
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code last sent by SMS to a mobile number (the stand-in's outbox). */
    public String lastCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    String sendCaptcha(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(mobile, code);
        return code;
    }

    String newSession(int userId) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, userId);
        return id;
    }

    /** Keeps an uploaded file; returns the path it is served under. */
    String store(byte[] file) {
        boolean video = file.length > 8 && new String(file, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp"); // an MP4's first box
        String path = "fileServer/files/" + UUID.randomUUID().toString().replace("-", "") + (video ? ".mp4" : ".jpg");
        uploads.put(path, file);
        return path;
    }

    /** An uploaded file as it was uploaded (null if none has this path). */
    public byte[] uploaded(String path) {
        return uploads.get(path.replaceAll("^https?://[^/]+/", ""));
    }

    static boolean expired(String isoDate) {
        return isoDate != null && LocalDate.parse(isoDate).isBefore(LocalDate.now());
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", 0);
        o.addProperty("errMsg", "");
        return o;
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", code);
        o.addProperty("errMsg", msg);
        return o;
    }

    /** The answer to a request without a valid session. */
    static JsonObject unauthorized() {
        JsonObject o = error(401, "请先登录");
        o.addProperty("_status", 401);
        return o;
    }

    /** The answer for a path or file that isn't here. */
    static JsonObject notFound(String msg) {
        JsonObject o = error(404, msg);
        o.addProperty("_status", 404);
        return o;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The id after the highest of the rows. */
    static int nextId(JsonArray rows) {
        int max = 0;
        for (JsonElement e : rows) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** One page (pageNo from 1) of the rows; a request without a pageSize gets defaultSize rows a page. */
    static JsonArray page(Iterable<? extends JsonElement> rows, Request r, int defaultSize) {
        long size = r.intParam("pageSize") > 0 ? r.intParam("pageSize") : defaultSize;
        long from = (Math.max(r.intParam("pageNo"), 1) - 1) * size;
        JsonArray page = new JsonArray();
        long i = 0;
        for (JsonElement row : rows) {
            if (i >= from && i < from + size) {
                page.add(row);
            }
            i++;
        }
        return page;
    }

    /** A file answer: a zip holding one entry, such as a package's manifest.json. */
    static JsonObject zipped(String entry, JsonObject content) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("_bytes", Base64.getEncoder().encodeToString(bytes.toByteArray()));
        return o;
    }

    static JsonObject find(JsonArray array, String key, int value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath().replaceAll("^/+", "");
        if (IMAGE.matcher(path).matches()) {
            serveImage(ex, path);
            return;
        }
        Request req = new Request();
        req.method = ex.getRequestMethod();
        req.host = ex.getRequestHeaders().getFirst("Host");
        parseForm(uri.getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), req);
        }
        req.userId = sessions.getOrDefault(sessionOf(ex.getRequestHeaders().getFirst("Cookie")), 0);
        JsonObject answer = null;
        int status = 200;
        Map<String, String> pathVars = new HashMap<>();
        for (Map.Entry<String, Function<Request, JsonObject>> r : routes.entrySet()) {
            if (matches(r.getKey(), path, pathVars)) {
                req.params.putAll(pathVars);
                answer = r.getValue().apply(req);
                break;
            }
        }
        if (answer == null) {
            answer = notFound("not served: " + ex.getRequestMethod() + " " + path);
        }
        if (answer.has("_status")) {
            status = answer.remove("_status").getAsInt();
        }
        if (answer.has("_setCookie")) {
            ex.getResponseHeaders().add("Set-Cookie", answer.remove("_setCookie").getAsString() + "; Path=/");
        }
        // "_bytes" (base64) makes a file answer: a download such as a mini program's package.
        boolean file = answer.has("_bytes");
        byte[] out = file ? Base64.getDecoder().decode(answer.remove("_bytes").getAsString()) : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
        // A file is served in parts when asked for a range, as the app's upgrade download asks for each of its threads.
        String range = ex.getRequestHeaders().getFirst("Range");
        if (file && range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] ends = range.substring("bytes=".length()).split("-", -1);
            int from = Integer.parseInt(ends[0]);
            int to = ends[1].isEmpty() ? out.length - 1 : Math.min(Integer.parseInt(ends[1]), out.length - 1);
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + out.length);
            out = Arrays.copyOfRange(out, from, to + 1);
            status = 206;
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** An uploaded file as it was uploaded, any other image path the one placeholder image. */
    private void serveImage(HttpExchange ex, String path) throws IOException {
        byte[] out = uploads.get(path);
        if (out == null) {
            try (InputStream in = BackendServer.class.getResourceAsStream("placeholder.png")) {
                out = readAll(in);
            }
        }
        ex.getResponseHeaders().add("Content-Type", path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Splits a multipart body: file parts into req.files, the other parts into req.params. */
    private static void parseMultipart(byte[] body, String boundary, Request req) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                req.files.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String sessionOf(String cookie) {
        if (cookie == null) {
            return "";
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                return kv[1];
            }
        }
        return "";
    }

    private static boolean matches(String pattern, String path, Map<String, String> vars) {
        vars.clear();
        String[] p = pattern.split("/");
        String[] s = path.split("/");
        if (p.length != s.length) {
            return false;
        }
        for (int i = 0; i < p.length; i++) {
            if (p[i].startsWith("{")) {
                vars.put(p[i].substring(1, p[i].length() - 1), s[i]);
            } else if (!p[i].equals(s[i])) {
                return false;
            }
        }
        return true;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The proxy front: plain requests are passed to the server, CONNECT tunnels are opened with TLS first. */
    private void acceptProxy() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                pool.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String first = readLine(in);
            Socket upstream = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
            Socket front = client;
            if (first.startsWith("CONNECT ")) {
                String host = first.split(" ")[1].split(":")[0];
                while (!readLine(in).isEmpty()) {
                    // skip the CONNECT request's headers
                }
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(client, host, 443, true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                front = ssl;
            } else {
                upstream.getOutputStream().write((first + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            Socket f = front;
            pool.execute(() -> pipe(f, upstream));
            pipe(upstream, f);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    /** Makes this JVM trust the stand-in certificate (and nothing else), as a device would after installing it. */
    private static void trustStandInCertificate(KeyStore keys) throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", keys.getCertificate("standin"));
        File file = File.createTempFile("standin-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            trust.store(out, "standin".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }
}
