/*
 * Collects strings as separate chunks in a concurrent queue and keeps a running total of their
 * length. writeTo streams the chunks through a caller-supplied char buffer. append may be called
 * from several threads. The total counts chars, and clear resets both the queue and the total.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.util;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 分片存储的字符串构建器。避免内存重新拷贝和频繁分配内存。
 */
public class ChunkedStringBuilder implements Iterable<String> {
    private ConcurrentLinkedQueue<String> chunks = null;
    //inc with append()
    private AtomicInteger totalLength = null;

    public ChunkedStringBuilder() {
        this.chunks = new ConcurrentLinkedQueue<>();
        this.totalLength = new AtomicInteger(0);
    }
    /**
     * Returns the new total length. A null string throws before anything is added, so the count
     * and the queue stay in step.
     */
    public int append(String s) {
        int length = s.length();
        chunks.add(s);
        return totalLength.addAndGet(length);
    }

    /**
     * Does nothing for a null writer or an empty buffer. Otherwise it copies chunks into buf and
     * writes each time buf fills. With a buffer of 4 and chunks "abc" and "de", it writes "abcd",
     * then a final "e", then flushes. Errors are printed and rethrown.
     */
    public void writeTo(Writer out,char[] buf) throws IOException{
        if(out == null || buf == null || buf.length == 0){
            return;
        }
        int bufSize = buf.length;
        int emptyBuf = bufSize;
        int bufPos = 0;
        try {
            for (String chunk : this) {
                int chunkSize = chunk.length();
                int chunkBegin = 0;
                while (chunkSize > 0) {//chunk还有剩余数据
                    int chunkCopy = chunkSize;
                    if (emptyBuf <= chunkSize) {
                        chunkCopy = emptyBuf;
                    }
                    chunk.getChars(chunkBegin, chunkBegin + chunkCopy, buf, bufPos);
                    emptyBuf -= chunkCopy;
                    chunkSize -= chunkCopy;
                    bufPos += chunkCopy;
                    chunkBegin = chunkBegin + chunkCopy;

                    if (emptyBuf == 0) {//缓冲区已经满了
                        out.write(buf,0,bufSize);
                        emptyBuf = bufSize;
                        bufPos = 0;
                    }
                }
            }
            if(bufPos>0){
                out.write(buf,0,bufPos);
            }
            out.flush();
        }catch (Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }

    public int length() {
        return totalLength.get();
    }

    public void clear() {
        chunks.clear();
        totalLength.set(0);
    }

    @Override
    public Iterator<String> iterator() {
        return chunks.iterator();
    }
}
