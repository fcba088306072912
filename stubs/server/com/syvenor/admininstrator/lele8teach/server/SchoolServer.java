// Stand-in for the school server that the app talks to (the real one can't be had). A small
// com.sun.net.httpserver server on 127.0.0.1 that answers by request path (the made-up hosts are
// ignored): it keeps the school's records from seed.json, checks UserCode/PassWord, stores what the
// app posts and lists it back. Tests and the start command point the JVM's http(s).proxyHost/Port at
// it (useAsProxy), so the app's own URLs reach it unchanged.
//
// Adding an endpoint: one short handler per path, in the *Endpoints class of its screens (registered in the
// constructor below, like StartEndpoints), on the helpers below, e.g.
//   s.on("Info/InsInfoKind", r -> { s.save("Info", "InfoID", r); return SchoolServer.ret(true, "成功", 1); });
package com.syvenor.admininstrator.lele8teach.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class SchoolServer {

    /** Answers one path. A String result is sent as it is, a byte[] as a file; anything else is sent as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One request: its path without the leading '/', and its query and body parameters. */
    public static final class Request {
        public final String path;
        public final JsonObject params;
        public final String body;

        Request(String path, JsonObject params, String body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }

        /** The parameter as text, or null when it is absent. */
        public String str(String name) {
            JsonElement e = params.get(name);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    private static final String SEED = "seed.json";
    private static SchoolServer shared;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ServerSocket tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final SSLContext tls;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, AtomicInteger> served = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> inClear = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> overHttp = new ConcurrentHashMap<>();
    private final AtomicInteger codes = new AtomicInteger();
    private JsonObject data;

    /** The one server of this class loader, started on first use. */
    public static synchronized SchoolServer shared() {
        if (shared == null) {
            try {
                shared = new SchoolServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return shared;
    }

    public SchoolServer() throws IOException {
        data = loadSeed();
        StartEndpoints.register(this);
        AccountEndpoints.register(this);
        PeopleEndpoints.register(this);
        PlanEndpoints.register(this);
        FeaturedEndpoints.register(this);
        ResourceEndpoints.register(this);
        ObservationEndpoints.register(this);
        HomeSchoolEndpoints.register(this);
        AffairsEndpoints.register(this);
        OldHomeEndpoints.register(this);
        HubEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        tls = tlsContext();
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = tunnel.accept();
                    new Thread(() -> tunnel(client), "school-server-tls").start();
                }
            } catch (IOException closed) {
                // stopped
            }
        }, "school-server-tls-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * Points the JVM's HTTP and HTTPS proxies at this server, so every made-up host reaches it.
     * HTTPS to the school's made-up hosts (*.example) is answered over TLS with this server's own
     * certificate, which the JVM is set to trust for them; the tunnel to any other host (WeChat,
     * camera cloud) is refused, so those services answer as absent and nothing leaves the machine.
     */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> host.endsWith(".example"));
    }

    public void stop() throws IOException {
        http.stop(0);
        tunnel.close();
    }

    /** The key and certificate of the school's made-up hosts, trusted by this JVM's HTTPS clients. */
    private static SSLContext tlsContext() throws IOException {
        try (InputStream in = openSeed("school-tls.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "stand-in".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "stand-in".toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** One HTTPS proxy connection: CONNECT to a *.example host is opened, TLS ends here, and the requests go to the handlers. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String request = readLine(in);
            while (!readLine(in).isEmpty()) {
                // skip the headers
            }
            String[] parts = request.split(" ");
            String host = parts.length > 1 ? parts[1].replaceFirst(":\\d+$", "") : "";
            if (!parts[0].equals("CONNECT") || !host.endsWith(".example")) {
                c.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(c, host, c.getPort(), true);
            secure.setUseClientMode(false);
            try (Socket plain = new Socket(InetAddress.getLoopbackAddress(), port())) {
                Thread up = new Thread(() -> copy(secure, plain), "school-server-tls-up");
                up.start();
                copy(plain, secure);
                up.join();
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static void copy(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // closed
        } finally {
            try {
                to.close();
                from.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.append((char) b);
            }
        }
        return line.toString();
    }

    /** Puts the records back as seed.json has them. */
    public synchronized void reset() throws IOException {
        data = loadSeed();
        served.clear();
        inClear.clear();
        overHttp.clear();
    }

    public synchronized void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** How many requests on the path were answered. */
    public int served(String path) {
        AtomicInteger n = served.get(path);
        return n == null ? 0 : n.get();
    }

    /** How many requests on the path carried a password over plain http (not through the TLS tunnel). */
    public int sentInClear(String path) {
        AtomicInteger n = inClear.get(path);
        return n == null ? 0 : n.get();
    }

    /** How many requests on the path came over plain http, with or without a password. */
    public int sentOverHttp(String path) {
        AtomicInteger n = overHttp.get(path);
        return n == null ? 0 : n.get();
    }

    // ---- shared helpers for handlers (called under the server's lock) ----

    /** A named list of records (seed lists such as Accounts, Classes, Children, or a posted one). */
    public synchronized JsonArray list(String name) {
        JsonElement e = data.get(name);
        if (e == null) {
            e = new JsonArray();
            data.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The records of the list whose field holds the value (all of them when field is null). */
    public synchronized List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || (value != null && value.equals(text(o, field)))) {
                found.add(o);
            }
        }
        return found;
    }

    public synchronized JsonObject find(String list, String field, String value) {
        List<JsonObject> found = where(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Stores the posted parameters as a new record of the list, under a new code in codeField. */
    public synchronized JsonObject save(String list, String codeField, Request r) {
        JsonObject record = r.params.deepCopy();
        record.remove("PassWord");
        record.addProperty(codeField, newCode(codeField));
        list(list).add(record);
        return record;
    }

    public String newCode(String prefix) {
        return prefix + codes.incrementAndGet();
    }

    /** The account whose UserCode and PassWord the request carries, or null. */
    public synchronized JsonObject user(Request r) {
        JsonObject account = find("Accounts", "UserCode", r.str("UserCode"));
        if (account == null || !text(account, "PassWord").equals(r.str("PassWord"))) {
            return null;
        }
        return account;
    }

    /** A top-level seed object such as Kind, or a text value such as CurrentYearCode. */
    public synchronized JsonElement get(String name) {
        return data.get(name);
    }

    public synchronized void put(String name, JsonElement value) {
        data.add(name, value);
    }

    /** The status block that most answers carry as "Return". */
    public static JsonObject ret(boolean success, String message, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", success ? "1" : "0");
        o.addProperty("Message", message);
        o.addProperty("Count", String.valueOf(count));
        return o;
    }

    /** The field as text; "" when it is absent. */
    public static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- plumbing ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = HttpURLConnection.HTTP_OK;
        String answer;
        byte[] file = null;
        try {
            String body = readText(exchange.getRequestBody());
            Request request = new Request(path, params(exchange, body), body);
            if ("http".equals(exchange.getRequestURI().getScheme())) {
                overHttp.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            }
            if ("http".equals(exchange.getRequestURI().getScheme()) && (body + exchange.getRequestURI().getRawQuery()).contains("PassWord")) {
                inClear.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            }
            Handler handler;
            synchronized (this) {
                handler = handlers.get(path);
                if (handler == null) {
                    for (Map.Entry<String, Handler> e : handlers.entrySet()) {
                        if (e.getKey().equalsIgnoreCase(path)) {
                            handler = e.getValue();
                        }
                    }
                }
            }
            if (handler == null) {
                System.err.println("stand-in school server: no handler for " + path);
                status = HttpURLConnection.HTTP_NOT_FOUND;
                answer = "no handler for " + path;
            } else {
                Object result;
                synchronized (this) {
                    result = handler.handle(request);
                }
                file = result instanceof byte[] ? (byte[]) result : null;
                answer = result instanceof String ? (String) result : file != null ? "" : gson.toJson(result);
                served.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            answer = String.valueOf(e);
        }
        byte[] bytes = file != null ? file : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Query parameters, then the body: a JSON object, or form fields. */
    private static JsonObject params(HttpExchange exchange, String body) throws IOException {
        JsonObject params = new JsonObject();
        addForm(params, exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && !body.trim().isEmpty()) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            addForm(params, body);
        }
        return params;
    }

    private static void addForm(JsonObject params, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.add(name, new JsonPrimitive(value));
        }
    }

    /** seed.json, with the records of each *Endpoints class's seed-<name>.json added to it. */
    private static JsonObject loadSeed() throws IOException {
        JsonObject seed = loadSeed(SEED);
        for (String endpoints : new String[] {"account", "people", "plan", "featured", "resource", "observation", "home-school", "affairs", "old-home", "hub"}) {
            JsonObject more = loadSeed("seed-" + endpoints + ".json");
            if (more == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                if (e.getValue().isJsonArray() && seed.has(e.getKey())) {
                    seed.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    seed.add(e.getKey(), e.getValue());
                }
            }
        }
        return seed;
    }

    /** A seed file from the class path, else from stubs/server in the working directory; null if there is none. */
    private static JsonObject loadSeed(String name) throws IOException {
        InputStream in = openSeed(name);
        if (in == null) {
            return null;
        }
        try {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    private static InputStream openSeed(String name) throws IOException {
        InputStream in = SchoolServer.class.getResourceAsStream(name);
        if (in == null) {
            String dir = SchoolServer.class.getPackage().getName().replace('.', File.separatorChar);
            File file = new File("stubs" + File.separator + "server" + File.separator + dir, name);
            if (!file.exists()) {
                return null;
            }
            in = new FileInputStream(file);
        }
        return in;
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
