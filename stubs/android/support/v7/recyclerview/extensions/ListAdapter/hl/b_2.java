// Stand-in for the downloader library's local download listener (plain interface), with the members that the downloader files call.
package android.support.v7.recyclerview.extensions.ListAdapter.hl;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.DownloadException;

import java.util.List;

import org.json.JSONObject;

public interface b_2 {
    void a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info);
    void b(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info);
    void c(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info);
    void d(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info);
    void e(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info);
    void a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException exception);
    void f(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info);
    void h(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info);
    void i(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info);
    void b(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException exception);
    void c(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException exception);
}
