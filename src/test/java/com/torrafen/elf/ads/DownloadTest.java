package com.torrafen.elf.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.torrafen.elf.http.download.httpdownload.DownState;
import com.torrafen.elf.http.download.httpdownload.DownloadManager2;
import com.torrafen.elf.http.download.httpdownload.DownloadTask2;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpExchange;

/** Job 35: DownloadManager2 resumes a stopped download with a Range request, and retries a refused connection. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static final byte[] CONTENT = new byte[20000];

    static {
        new Random(7).nextBytes(CONTENT);
    }

    /** The download callback as the speed test writes it, recording what it hears. */
    static class Recorder extends android.support.v7.recyclerview.extensions.ListAdapter.iq.DownloadCallback<DownloadTask2> {
        volatile long read;
        volatile DownloadTask2 done;
        volatile Throwable error;
        Runnable onProgress;

        @Override
        public void onResult(DownloadTask2 data) {
            done = data;
        }

        @Override
        public void onError(Throwable throwable) {
            error = throwable;
        }

        @Override
        public void onProgress(long readLength, long countLength) {
            read = readLength;
            if (onProgress != null) onProgress.run();
        }
    }

    /** Serves CONTENT from the Range's first byte; with a gate, stops after `cut` bytes until the gate opens. */
    static void serve(HttpExchange exchange, String range, int cut, CountDownLatch gate) throws IOException {
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (CONTENT.length - 1) + "/" + CONTENT.length);
        exchange.sendResponseHeaders(from == 0 ? 200 : 206, CONTENT.length - from);
        OutputStream out = exchange.getResponseBody();
        if (gate != null) {
            out.write(CONTENT, from, cut);
            out.flush();
            try {
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        out.write(CONTENT, from, CONTENT.length - from);
        out.close();
    }

    private static DownloadTask2 task(String url, String name) {
        DownloadTask2 task = new DownloadTask2();
        task.setSavePath(RuntimeEnvironment.getApplication().getExternalCacheDir() + File.separator + "temp" + File.separator + name);
        task.setUrl(url);
        return task;
    }

    /** Waits for the task's FINISH, which onComplete sets after onResult, or for an error. */
    private static void waitFor(Recorder recorder, DownloadTask2 task, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (task.getState() != DownState.FINISH && recorder.error == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void stoppedDownloadResumesFromItsLastByte() throws Exception {
        final CountDownLatch gate = new CountDownLatch(1);
        LocalServer server = LocalServer.get();
        server.answer((exchange, request) -> serve(exchange, request.range, 8000, request.range.equals("bytes=0-") ? gate : null));
        final DownloadTask2 task = task(server.url + "files/test.apk", "resume.apk");
        new File(task.getSavePath()).delete();

        final Recorder first = new Recorder();
        first.onProgress = () -> {
            if (first.read >= 8000) DownloadManager2.getInstance().stopDownload(task);
        };
        DownloadManager2.getInstance().startDownload(task, first);
        long end = System.currentTimeMillis() + 5000;
        while (task.getState() != DownState.STOP && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        gate.countDown();
        assertEquals(DownState.STOP, task.getState());
        assertEquals(8000, task.getDownloadedSize());

        Recorder second = new Recorder();
        DownloadManager2.getInstance().startDownload(task, second);
        waitFor(second, task, 5000);
        assertNull(second.error);
        assertEquals(task, second.done);
        assertEquals(20000, second.read);
        assertEquals("bytes=8000-", server.requests().get(1).range);
        assertEquals(DownState.FINISH, task.getState());
        assertArrayEquals(CONTENT, Files.readAllBytes(new File(task.getSavePath()).toPath()));
        DownloadManager2.getInstance().stopAll();
    }

    @Test
    public void refusedConnectionIsRetriedAfterThreeSeconds() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = probe.getLocalPort();
        }
        DownloadTask2 task = task("http://127.0.0.1:" + port + "/files/retry.apk", "retry.apk");
        new File(task.getSavePath()).delete();
        Recorder recorder = new Recorder();
        DownloadManager2.getInstance().startDownload(task, recorder);
        Thread.sleep(1000);
        HttpServer late = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        late.createContext("/", exchange -> {
            serve(exchange, exchange.getRequestHeaders().getFirst("Range"), 0, null);
            exchange.close();
        });
        late.start();
        try {
            waitFor(recorder, task, 8000);
            assertNull(recorder.error);
            assertEquals(DownState.FINISH, task.getState());
            assertTrue(Arrays.equals(CONTENT, Files.readAllBytes(new File(task.getSavePath()).toPath())));
        } finally {
            late.stop(0);
            DownloadManager2.getInstance().stopAll();
        }
    }
}
