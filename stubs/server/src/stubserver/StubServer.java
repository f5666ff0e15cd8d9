/*
 * Stand-in for the app's backend, which can't be had: a plain HTTP and HTTPS server on this machine's
 * loopback. It answers the paths that the app's Retrofit interfaces declare, each answer computed from the
 * request and the Store (seeded from stubs/server/data.json). The setting that points the app at it is made
 * by Setup: a hosts file (-Djdk.net.hosts.file) mapping the code's ".example" hosts to the loopback address
 * the server listens on, and a trust store (-Djavax.net.ssl.trustStore) holding its certificate.
 * Start: see README ("The backend stand-in"); tests: new StubServer().start() ... stop().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** One endpoint: the request's query, form or JSON body fields in, the whole response body (a BaseModel) out. */
    public interface Endpoint {
        JsonElement answer(Map<String, String> params, Store store);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Store store;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;
    private String address;

    public StubServer() throws IOException {
        this.store = Store.load(Setup.home().resolve("data.json"));
        StartPathEndpoints.register(this);
        ClassEndpoints.register(this);
        ReportEndpoints.register(this);
        QbankEndpoints.register(this);
        QbankReciteEndpoints.register(this);
        VideoVipEndpoints.register(this);
        VideoEndpoints.register(this);
        MockEndpoints.register(this);
        IntegralEndpoints.register(this);
        OfflineEndpoints.register(this);
        RecruitEndpoints.register(this);
        CustomerServiceEndpoints.register(this);
        LoginEndpoints.register(this);
        ShellEndpoints.register(this);
        PayEndpoints.register(this);
        LiveEndpoints.register(this);
        CommunityEndpoints.register(this);
        TeachMaterialEndpoints.register(this);
        OldQbankEndpoints.register(this);
        ForumEndpoints.register(this);
        OldAppEndpoints.register(this);
        DownEndpoints.register(this);
        MeEndpoints.register(this);
    }

    public Store store() {
        return store;
    }

    public String address() {
        return address;
    }

    /** path is the Retrofit path without its leading slash; a request path ending in it is answered. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Binds ports 80 and 443 on 127.0.0.1 (or the next free loopback address) and writes the hosts file. */
    public StubServer start() throws Exception {
        Path out = Setup.outDir();
        if (!Files.exists(out.resolve(Setup.KEYSTORE))) {
            Setup.make();
        }
        initJdkTls();
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(out.resolve(Setup.KEYSTORE).toFile())) {
            ks.load(in, Setup.PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, Setup.PASSWORD.toCharArray());
        ssl.init(kmf.getKeyManagers(), null, null);

        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        // Several worktrees may run their tests side by side: each takes the first loopback address free.
        for (int last = 1; http == null; last++) {
            String ip = "127.0.0." + last;
            try {
                HttpServer plain = HttpServer.create(new InetSocketAddress(ip, 80), 0);
                try {
                    https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
                } catch (BindException e) {
                    plain.stop(0);
                    throw e;
                }
                http = plain;
                address = ip;
            } catch (BindException e) {
                if (last >= 20) {
                    throw e;
                }
            }
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(pool);
            s.start();
        }
        Setup.writeHosts(address);
        return this;
    }

    /**
     * The JDK's TLS sets up its named groups once, reading EC parameters from the first security provider.
     * Under Robolectric that is Conscrypt, which can't read them all, and the server's handshakes would fail:
     * so that set-up runs here with the JDK's own providers first.
     */
    private static void initJdkTls() throws Exception {
        Provider first = Security.getProviders()[0];
        boolean foreign = !"SUN".equals(first.getName());
        if (foreign) {
            Security.removeProvider(first.getName());
        }
        try {
            SSLContext jdk = SSLContext.getInstance("TLS", "SunJSSE");
            jdk.init(null, null, null);
            jdk.createSSLEngine();
        } finally {
            if (foreign) {
                Security.insertProviderAt(first, 1);
            }
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // No keep-alive: a client's pooled connection would outlive this server (a test's), and OkHttp retries a dead
        // one on its old address, which by then may be a later server's or another run's.
        exchange.getResponseHeaders().set("Connection", "close");
        try {
            if (OfflineEndpoints.serveFile(exchange, store) || OldQbankEndpoints.serveQuestionDb(exchange, store)) {
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
            } else if (type != null && type.startsWith("application/json") && body.length > 0) {
                // A JSON body's top-level fields: values as text, objects and arrays as their JSON.
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            Endpoint endpoint = find(path);
            JsonElement answer;
            int status = 200;
            if (endpoint == null) {
                status = 404;
                answer = Store.fail(-1, "no such endpoint: " + path);
                if (Boolean.getBoolean("stub.server.log404")) {
                    // A line per unanswered call (-Dstub.server.log404=true), to list the calls a job's screens make.
                    System.out.println("[stub] 404 " + exchange.getRequestMethod() + " " + path);
                }
            } else {
                synchronized (store) {
                    answer = endpoint.answer(params, store);
                }
            }
            send(exchange, status, GSON.toJson(answer == null ? JsonNull.INSTANCE : answer));
        } catch (RuntimeException e) {
            send(exchange, 500, GSON.toJson(Store.fail(-1, String.valueOf(e))));
        }
    }

    /** The longest declared path that the request path is, or ends with (base URLs may carry a prefix). */
    private Endpoint find(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        String best = null;
        for (String key : endpoints.keySet()) {
            if ((p.equals(key) || p.endsWith("/" + key)) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : endpoints.get(best);
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * The fields of a multipart form: the text fields (parts without a file name, e.g. Retrofit's @PartMap text bodies),
     * and a file's bytes in Base64 under "file:" and its part's name.
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        // one char per byte, so that a file's bytes come out whole
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote("--" + boundary.replace("\"", "")))) {
            int blank = part.indexOf("\r\n\r\n");
            if (blank < 0) {
                continue;
            }
            String headers = part.substring(0, blank);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                String value = part.substring(blank + 4);
                byte[] bytes = (value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value)
                        .getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    into.put("file:" + name.group(1), java.util.Base64.getEncoder().encodeToString(bytes));
                } else {
                    into.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer().start();
        System.out.println("stub server on " + server.address() + " ports 80 and 443; hosts file "
                + Setup.outDir().resolve(Setup.HOSTS) + ", trust store " + Setup.outDir().resolve(Setup.TRUSTSTORE));
        Thread.currentThread().join();
    }
}
