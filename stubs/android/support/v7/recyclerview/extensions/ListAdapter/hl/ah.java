// Stand-in for the downloader library's download listener with the extra event g (plain interface), with the members that the downloader files call.
package android.support.v7.recyclerview.extensions.ListAdapter.hl;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.DownloadException;

import java.util.List;

import org.json.JSONObject;

public interface ah extends b_2 {
    void g(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info);
}
