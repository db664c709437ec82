/*
 * Writes formatted log text to rotating files from a dedicated HandlerThread, using two buffers.
 * Callers append to the active buffer. A flush message, sent every configured interval or at once
 * when the active buffer reaches the buffer size, makes the worker swap the buffers and write the
 * now-inactive one under a file lock. Each handled flush schedules the next one, so a single
 * periodic cycle keeps running. The target file is re-resolved from LogConfig before every write,
 * so files roll over by day and size, and expired day folders are cleaned once, 15 seconds after
 * construction.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.logging;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.recyclerview.extensions.ListAdapter.util.ChunkedStringBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * 策略：
 * 
 * 使用handler，定时flush。每次flush都是一个同步的过程，从而保证旧buffer的数据在新的buffer要重新flush之前，可以被完全flush。
 * 
 * 使用双缓冲buffer，active专供业务逻辑写入，inactive专供工作线程flush。根据size和定时请求flush。
 */

public class FileLogger extends BaseLogger implements Handler.Callback {

    private HandlerThread thread;
    private Handler handler;
    private FileOutputStream stream;
    private File file;
    private LogConfig config;
    /**
     * Guard that keeps flushBuffers from being re-entered while a flush is under way.
     */
    private volatile boolean flushing = false;
    private volatile ChunkedStringBuilder bufferA;
    private volatile ChunkedStringBuilder bufferB;
    /**
     * active receives appends from logging threads and inactive is the buffer the worker writes;
     * the two always point at bufferA and bufferB in some order.
     */
    private volatile ChunkedStringBuilder active;
    private volatile ChunkedStringBuilder inactive;
    /**
     * Scratch array sized to the configured buffer size, reused by every flush to copy text out to
     * the writer.
     */
    private char[] charBuffer;

    public FileLogger(LogConfig config) {
        this(BaseLogger.LEVEL_ALL, true, LogFormatter.INSTANCE, config);
    }

    /**
     * config must be non-null, since its buffer size, thread name and priority are read here. The
     * stream is opened before the thread starts, so a file is chosen immediately.
     */
    public FileLogger(int level, boolean enabled, LogFormatter formatter, LogConfig config) {
        super(level, enabled, formatter);
        setConfig(config);
        bufferA = new ChunkedStringBuilder();
        bufferB = new ChunkedStringBuilder();
        active = bufferA;
        inactive = bufferB;
        charBuffer = new char[config.getBufferSize()];

        openStream();

        thread = new HandlerThread(config.getPrefix(), config.getThreadPriority());
        if (thread != null) {
            thread.start();
        }
        if (thread.isAlive()) {
            handler = new Handler(thread.getLooper(), this);
        }

        // Starts the periodic cycle; handleMessage reschedules after each flush.
        scheduleFlush();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getConfig().cleanExpired();
            }
        }, 15000);
    }

    /**
     * Pending delayed flushes are removed before an immediate one is sent, so a size-triggered
     * flush does not leave a second timer running; handleMessage then starts a fresh interval.
     */
    public void requestFlush() {
        if (handler.hasMessages(MSG_FLUSH)) {
            handler.removeMessages(MSG_FLUSH);
        }
        handler.sendEmptyMessage(MSG_FLUSH);
    }

    @Override
    protected void write(int level, Thread thread, long time, String tag, String message, Throwable error) {
        write(getFormatter().format(level, thread, time, tag, message, error));
    }

    @Override
    protected void write(String message) {
        active.append(message);
        // Example: with the default 4096-char buffer, the append that brings the active buffer to
        // 4096 chars or more triggers an immediate flush.
        if (active.length() >= getConfig().getBufferSize()) {
            requestFlush();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_FLUSH) {
            try {
                flushBuffers();
            } catch (Throwable t) {
                // ignored so the next flush is still scheduled
            }
            scheduleFlush();
        }
        return true;
    }

    private void scheduleFlush() {
        handler.sendEmptyMessageDelayed(MSG_FLUSH, getConfig().getInterval());
    }

    /**
     * Returns at once unless called on the worker thread, so swapping and writing happen only
     * there.
     */
    private void flushBuffers() {
        if (Thread.currentThread() != thread) {
            return;
        }
        if (flushing) {
            return;
        }
        flushing = true;
        FileLock lock = null;
        // Swapping first hands the filled buffer to this flush while new appends go to the other
        // buffer.
        swapBuffers();
        try {
            // openStream may switch files; if it returns null, nothing is written but the buffer
            // is still cleared.
            FileOutputStream stream = openStream();
            if (stream != null) {
                final FileChannel channel = stream.getChannel();
                lock = channel.lock();
                Writer writer = new OutputStreamWriter(stream);
                inactive.writeTo(writer, charBuffer);
            }
        } catch (Exception e) {
        } finally {
            if (lock != null) {
                try {
                    lock.release();
                } catch (Exception e) {
                }
            }
            // Cleared whether or not the write succeeded, so the next swap gives writers an empty
            // buffer.
            inactive.clear();
        }
        flushing = false;
    }

    /**
     * Reopens in append mode when the previous file has vanished or become unwritable, or when
     * LogConfig now resolves a different file, for example after midnight or once the last
     * numbered file has passed the size limit. Otherwise the existing stream is reused.
     */
    private FileOutputStream openStream() {
        File file = getConfig().currentFile();
        boolean create = false;
        if (this.file != null && (!this.file.exists() || !this.file.canWrite())) {
            create = true;
        }
        if (create || (file != null && !file.equals(this.file))) {
            this.file = file;
            closeStream();
            try {
                this.stream = new FileOutputStream(this.file, true);
            } catch (IOException e) {
                return null;
            }
        }
        return this.stream;
    }

    private void closeStream() {
        try {
            if (stream != null) {
                stream.flush();
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on this, so both references change together.
     */
    private void swapBuffers() {
        synchronized (this) {
            if (active == bufferA) {
                active = bufferB;
                inactive = bufferA;
            } else {
                active = bufferA;
                inactive = bufferB;
            }
        }
    }

    public LogConfig getConfig() {
        return config;
    }

    public void setConfig(LogConfig config) {
        this.config = config;
    }
}
