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

public interface l extends IInterface {
    long a(int first, int second) throws RemoteException;

    /** Binder side; calls stay in this process. */
    abstract class a_2 extends Binder implements l {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
