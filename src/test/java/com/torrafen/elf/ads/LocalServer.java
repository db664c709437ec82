package com.torrafen.elf.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * One HTTP server on 127.0.0.1 for the tests of this package, started before the app's clients
 * read their settings: the elf.* properties point the config, statistics and coin statistics
 * clients at it. Each test sets the handler that answers and reads the requests that came.
 */
public final class LocalServer {
    /** What the server saw of one request. */
    public static final class Request {
        public final String method;
        public final String uri;
        public final String range;
        public final String body;

        Request(String method, String uri, String range, String body) {
            this.method = method;
            this.uri = uri;
            this.range = range;
            this.body = body;
        }
    }

    /** Answers one request. */
    public interface Handler {
        void handle(HttpExchange exchange, Request request) throws IOException;
    }

    private static LocalServer instance;

    public final String url;
    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();
    private volatile Handler handler;

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) body.write(buffer, 0, n);
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                    exchange.getRequestHeaders().getFirst("Range"), body.toString("UTF-8"));
            synchronized (requests) {
                requests.add(request);
                requests.notifyAll();
            }
            Handler current = handler;
            try {
                if (current != null) current.handle(exchange, request);
                else send(exchange, 404, "");
            } finally {
                exchange.close();
            }
        });
        server.start();
        for (String key : new String[]{"elf.server", "elf.config.url", "elf.config.prefetch.url", "elf.api.url",
                "elf.user.url", "elf.stat.url", "elf.timesync.url"}) {
            System.setProperty(key, url);
        }
    }

    public static synchronized LocalServer get() {
        if (instance == null) {
            try {
                instance = new LocalServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public void answer(Handler handler) {
        synchronized (requests) {
            requests.clear();
        }
        this.handler = handler;
    }

    /** Waits (real time, the clients run on their own threads) until a request whose URI holds the text came. */
    public Request await(String uriPart, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (requests) {
            while (true) {
                for (Request r : requests) if (r.uri.contains(uriPart)) return r;
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                requests.wait(left);
            }
        }
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
