package com.torrafen.elf.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.recyclerview.extensions.ListAdapter.hn.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.c;

import com.ss.android.socialbase.downloader.impls.DownloadBinder;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 36: calls on the downloader service's binder reach its handler and the download cache. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderBinderTest {
    @Test
    public void taskRecordAndChunksGoThroughTheBinderToTheCache() throws Exception {
        final c record = new c();
        record.f(1000);
        a_2 task = (a_2) Proxy.newProxyInstance(a_2.class.getClassLoader(), new Class<?>[]{a_2.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("a") && method.getParameterCount() == 0) return record;
                    if (method.getReturnType() == int.class) return 0;
                    return null;
                });
        DownloadBinder binder = new DownloadBinder();
        binder.tryDownload(task);
        assertSame(record, binder.getDownloadInfo(record.g()));

        binder.pause(record.g());
        assertEquals(-2, binder.getStatus(record.g()));
        binder.resume(record.g());
        assertEquals(1, binder.getStatus(record.g()));

        b_2 chunk = new b_2();
        binder.addDownloadChunk(chunk);
        assertTrue(binder.getDownloadChunks(record.g()).contains(chunk));

        binder.clearDownloadData(record.g());
        assertNull(binder.getDownloadInfo(record.g()));
        assertTrue(binder.getDownloadChunks(record.g()) == null || binder.getDownloadChunks(record.g()).isEmpty());
    }
}
