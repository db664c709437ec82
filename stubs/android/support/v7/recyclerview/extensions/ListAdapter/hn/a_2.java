// Stand-in for the downloader library's AIDL download task (AIDL, local calls only), with the members that the downloader files call.
package android.support.v7.recyclerview.extensions.ListAdapter.hn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {
    c a() throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.t b() throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.x b(int i) throws RemoteException;
    int a(int i) throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.x a(int channelIndex, int index) throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.d c() throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.j d() throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.w e() throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.u f() throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.y j() throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.ak g() throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.l h() throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.ae i() throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.v k() throws RemoteException;
    android.support.v7.recyclerview.extensions.ListAdapter.hl.aa l() throws RemoteException;

    /** Binder side; calls stay in this process. */
    abstract class a_3 extends Binder implements a_2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
