// Stand-in for the downloader library's local interface (plain interface), with the members that the downloader files call.
package android.support.v7.recyclerview.extensions.ListAdapter.hl;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.DownloadException;

import java.util.List;

import org.json.JSONObject;

public interface ac {
    void a(android.support.v7.recyclerview.extensions.ListAdapter.hn.c info, DownloadException e, int errorCode);
}
