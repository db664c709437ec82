// Stand-in for the downloader library's AIDL interface (AIDL, local calls only), with the members that the downloader files call.
package android.support.v7.recyclerview.extensions.ListAdapter.hl;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.DownloadException;

import java.util.List;

import org.json.JSONObject;

public interface x extends IInterface {
    int a() throws RemoteException;
    void a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException;
    void b(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException;
    void c(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException;
    void d(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException;
    void e(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException;
    void a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException exception) throws RemoteException;
    void f(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException;
    void g(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException;
    void h(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException;
    void b(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException exception) throws RemoteException;
    void c(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException exception) throws RemoteException;
    void i(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info) throws RemoteException;

    /** Binder side; calls stay in this process. */
    abstract class a_2 extends Binder implements x {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
