package com.torrafen.elf.wifi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** A file on 127.0.0.1 that the speed test downloads; it sends steadily, in small chunks. */
final class SpeedServer implements AutoCloseable {
    final AtomicInteger requests = new AtomicInteger();
    final AtomicLong sent = new AtomicLong();
    volatile String range;
    private final HttpServer server;

    SpeedServer(final long size) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/test.apk", exchange -> {
            requests.incrementAndGet();
            range = exchange.getRequestHeaders().getFirst("Range");
            exchange.sendResponseHeaders(200, size);
            byte[] chunk = new byte[16 * 1024];
            try (OutputStream out = exchange.getResponseBody()) {
                for (long left = size; left > 0; left -= chunk.length) {
                    int n = (int) Math.min(chunk.length, left);
                    out.write(chunk, 0, n);
                    out.flush();
                    sent.addAndGet(n);
                    Thread.sleep(10);
                }
            } catch (IOException | InterruptedException stoppedByClient) {
                // the app stops the download once it has its samples
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        System.setProperty("elf.speedtest.url", url());
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/test.apk";
    }

    @Override
    public void close() {
        System.clearProperty("elf.speedtest.url");
        server.stop(0);
    }
}
