// Stub server standing in for the photo service: REST API, images, tweet socket, crash receiver and Facebook picture, on loopback.
package com.cynetor.picsolve.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts once per JVM: HTTPS 127.0.0.1:443 (api.photo-service.example, graph.facebook.com), HTTPS 127.0.0.1:5985
 * (crash-reports.example) and WSS 127.0.0.2:443 (api-ws.service.example), from seed.json. A copy of this class in
 * another class loader (a Robolectric sandbox) hands its calls to the copy in the system class loader.
 */
public final class StubServer {

    static final String HOST = "https://api.photo-service.example";
    private static final String CRASH_AUTH = "Basic "
            + Base64.getEncoder().encodeToString("CrashReporter:PASSWORD_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
    private static StubServer instance;

    /** Bodies of the crash reports received. */
    public final List<String> crashReports;
    /** One line per request: "METHOD /path -> status". */
    public final List<String> requests;

    private final Object owner;
    PhotoService service;
    TweetSocket socket;

    @SuppressWarnings("unchecked")
    private StubServer(Object owner) throws ReflectiveOperationException {
        this.owner = owner;
        crashReports = owner == null ? Collections.synchronizedList(new ArrayList<>())
                : (List<String>) owner.getClass().getField("crashReports").get(owner);
        requests = owner == null ? Collections.synchronizedList(new ArrayList<>())
                : (List<String>) owner.getClass().getField("requests").get(owner);
    }

    public static synchronized StubServer ensureStarted() {
        if (instance != null) {
            return instance;
        }
        try {
            ClassLoader system = ClassLoader.getSystemClassLoader();
            if (StubServer.class.getClassLoader() != system) {
                try {
                    Class<?> shared = Class.forName(StubServer.class.getName(), true, system);
                    instance = new StubServer(shared.getMethod("ensureStarted").invoke(null));
                    return instance;
                } catch (ClassNotFoundException notShared) {
                    // this loader is the only one holding the class: start here
                }
            }
            StubServer server = new StubServer(null);
            long deadline = System.currentTimeMillis() + Long.getLong("stub.wait.seconds", 300) * 1000;
            for (boolean told = false; !server.start() && System.currentTimeMillis() < deadline; told = true) {
                if (!told) {
                    System.out.println("[stub server] ports 443/5985 are taken by another JVM; waiting for them");
                }
                Thread.sleep(1000);
            }
            instance = server;
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** Stores a new tweet of the park and pushes it to the sockets that fetched that park. */
    public void addTweet(int parkId, String body) {
        if (owner != null) {
            call("addTweet", new Class<?>[]{int.class, String.class}, parkId, body);
        } else {
            socket.push(service.addTweet(parkId, body));
        }
    }

    /** Reloads seed.json: users, claims, uploads, deletes and tweets; handshake keys stay valid. */
    public void reset() {
        if (owner != null) {
            call("reset", new Class<?>[0]);
        } else {
            service.load();
        }
    }

    private void call(String name, Class<?>[] types, Object... args) {
        try {
            owner.getClass().getMethod(name, types).invoke(owner, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void log(String line, String signer) {
        requests.add(line);
        System.out.println("[stub server] " + line + (signer == null ? "" : " (signed by " + signer + ")"));
    }

    /** False when a port is taken. */
    private boolean start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        SSLContext tls = sslContext();
        service = new PhotoService();
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        HttpsServer api;
        HttpsServer crash;
        try {
            api = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            try {
                crash = HttpsServer.create(new InetSocketAddress("127.0.0.1", 5985), 10);
            } catch (BindException taken) {
                api.stop(0);
                return false;
            }
        } catch (BindException taken) {
            return false;
        }
        api.setHttpsConfigurator(new HttpsConfigurator(tls));
        api.createContext("/", this::serveApi);
        api.setExecutor(pool);
        api.start();
        crash.setHttpsConfigurator(new HttpsConfigurator(tls));
        crash.createContext("/", this::serveCrash);
        crash.setExecutor(pool);
        crash.start();
        socket = new TweetSocket(this, new InetSocketAddress("127.0.0.2", 443), tls);
        socket.start();
        if (!socket.started.await(10, TimeUnit.SECONDS) || socket.startError != null) {
            throw socket.startError != null ? socket.startError : new IOException("tweet socket did not start");
        }
        return true;
    }

    /** On Conscrypt when it is on the class path, so it keeps working after Robolectric installs Conscrypt. */
    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream("/server.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context;
        try {
            context = SSLContext.getInstance("TLS",
                    (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError noConscrypt) {
            context = SSLContext.getInstance("TLS");
        }
        context.init(kmf.getKeyManagers(), null, null);
        context.createSSLEngine();
        return context;
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        PhotoService.Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            reply = service.handle(exchange.getRequestMethod(), exchange.getRequestURI(),
                    exchange.getRequestHeaders()::getFirst, body);
        } catch (Exception e) {
            e.printStackTrace();
            reply = PhotoService.error(500, "Server error");
        }
        send(exchange, reply);
    }

    private void serveCrash(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        PhotoService.Reply reply;
        if (!"PUT".equals(exchange.getRequestMethod())
                || !exchange.getRequestURI().getPath().startsWith("/crash_report/")) {
            reply = PhotoService.error(404, "Not found");
        } else if (!CRASH_AUTH.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            reply = PhotoService.error(401, "Unauthorized");
        } else {
            String report = new String(body, StandardCharsets.UTF_8);
            crashReports.add(report);
            int trace = report.indexOf("\"STACK_TRACE\":\"") + 15;
            System.out.println("[stub server] crash report: " + (trace < 15 ? "" : report.substring(trace).split("\\\\n")[0]));
            reply = new PhotoService.Reply(201, "application/json", "{\"ok\":true}".getBytes(StandardCharsets.UTF_8), null);
        }
        send(exchange, reply);
    }

    private void send(HttpExchange exchange, PhotoService.Reply reply) throws IOException {
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status(), reply.signer());
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("[stub server] listening: https://api.photo-service.example, https://graph.facebook.com,"
                + " https://crash-reports.example:5985, wss://api-ws.service.example/streaming/subscribe");
        Thread.sleep(Long.MAX_VALUE);
    }
}
