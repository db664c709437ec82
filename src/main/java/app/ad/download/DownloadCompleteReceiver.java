/*
 * Handles the system download-complete broadcast that AdDownloader.startDownload registers. When
 * the broadcast id matches the owner's current downloadId, it reports the finished file path to
 * the ad listener, adds to downloadFinishTimes for the ad position, and marks the owner as
 * downloaded and no longer downloading.
 */
package app.ad.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.recyclerview.extensions.ListAdapter.base.Logger;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tmsdk.module.ad.StyleAdEntity;

// 广播接收者用来监听(监听下载完成)
public class DownloadCompleteReceiver extends BroadcastReceiver {
    public final StyleAdEntity adEntity;
    public final AdDownloader owner;

    public DownloadCompleteReceiver(AdDownloader owner, StyleAdEntity adEntity) {
        this.owner = owner;
        this.adEntity = adEntity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics hook sees every broadcast before any filtering.
        VdsAgent.onBroadcastReceiver(this, context, intent);
        long _downloadId = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
        // This receiver also gets completion broadcasts for other downloads; the id comparison
        // ignores them.
        if(owner.downloadId == _downloadId) {
            String filePath = owner.getFilePath(adEntity);
            Logger.log("ToSdk", new Object[]{"应用广告下载成功上报"});
            owner.adListener.a(adEntity, filePath);
            android.support.v7.recyclerview.extensions.ListAdapter.stats.StatCollector statsManager = owner.statsManager;
            int adPosition = owner.adPosition;
            android.support.v7.recyclerview.extensions.ListAdapter.stats.AdStats adStats = statsManager.statsFor(adPosition);
            if (adStats != null) {
                adStats.downloadFinishTimes++;
            }
            statsManager.flushStats(adPosition);
            // These flags make the next startDownload take the already-downloaded branch while the
            // file exists.
            owner.isDownloaded = true;
            owner.isDownloading = false;
        }
    }
}
