package app.ad.download;

import com.tmsdk.module.ad.b_2;

/**
 * Download-and-install flow of one advertised app: report the ad, download the package, install
 * and open it. T is the ad entity type.
 */
public interface DownloadAdController<T> {

    /** Reports the finished ad (submits the matching coin tasks). */
    void showAd(b_2 adEntity);

    void openApp(b_2 adEntity);

    void handleInstall(b_2 adEntity);

    /** @return true when a new download was started */
    boolean startDownload(b_2 adEntity);

    void onAdClicked(b_2 adEntity);

    void onAdExposed(b_2 adEntity);

    void release();

    /** What happens to the download and install of the ad's app. */
    interface DownloadListener2<T extends b_2> {
        void onDownloadStart(long downloadId, T adEntity);

        void onProgress(long downloadId, T adEntity, float progress);

        void onFailed(long downloadId, T adEntity);

        void onComplete(long downloadId, T adEntity, String filePath);

        void onInstallSuccess(T adEntity);

        void onAlreadyInstalled(T adEntity);

        void onAlreadyDownloaded(T adEntity);
    }
}
