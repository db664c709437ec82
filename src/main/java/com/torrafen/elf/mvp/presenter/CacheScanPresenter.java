/*
 * Gives a scan view six item beans, each taken straight from the CleanItemProvider obtained
 * through getInstance. It also gives the same rotating 22-path feed as the result screen.
 * startPolling cancels any earlier poll, and refreshCache sends one path per 100 ms tick to
 * onResult.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.AppTreeBean;
import com.torrafen.elf.mvp.contract.ScanContract;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CacheScanPresenter extends BasePresenter<ScanContract.View2> {

    /**
     * Entry i % 22 is shown on tick i, so after the last path the feed starts over at the first.
     */
    private static final String[] cachePaths = new String[]{
        "Android/data/com.activision.callofduty.heroes/cache/UnityShaderCache",
        "Android/data/mobi.infolife.ezweather/cache",
        "Android/data/net.giosis.shopping.jp/files/PageLog",
        "Android/data/net.giosis.shopping.jp/files/Log",
        "Android/data/net.giosis.shopping.jp/files/ContentsNew",
        "Android/data/net.giosis.shopping.jp/cache",
        "TunnyBrowser/app_appcache",
        "TunnyBrowser/feedback",
        "Android/data/mobi.mgeek.TunnyBrowser/cache/images",
        "TunnyBrowser/cache",
        "TunnyBrowser/files/EN/adblock",
        "Android/data/com.ea.gp.minions/files/.vungle",
        "moji/crash",
        "moji/ugcImgCache",
        "moji/temp",
        "Android/data/jp.co.bandainamcoent.BNEI0242/cache/UnityShaderCache",
        "360/MobileSafe/temp",
        "360/MobileSafe/persistence/data",
        "flashscore/image",
        "Android/data/jp.recochoku.android.store/albumthumbs",
        "Android/data/com.square_enix.hoshinodqjp/files/html/css",
        ".data/mail"
    };
    private final android.support.v7.recyclerview.extensions.ListAdapter.clean.CleanItemProvider scanner;
    private io.reactivex.disposables.Disposable pollDisposable;

    public CacheScanPresenter(Context context) {
        super(context);
        // The provider comes from getInstance rather than a new object, unlike the per-presenter
        // factory used for results.
        scanner = android.support.v7.recyclerview.extensions.ListAdapter.clean.CleanItemProvider.getInstance();
    }

    /**
     * Each of the six getters forwards to one provider method. The method called, not the getter's
     * name, decides which item comes back; for example, getImages returns the APK item and getLogs
     * the large-file item.
     */
    public AppTreeBean getSummary() {
        return scanner.createCacheItem();
    }

    public AppTreeBean getDetails() {
        return scanner.getAdItem();
    }

    public AppTreeBean getHistory() {
        return scanner.getResidualItem();
    }

    public AppTreeBean getTemporary() {
        return scanner.getMemoryItem();
    }

    public AppTreeBean getImages() {
        return scanner.getApkItem();
    }

    public AppTreeBean getLogs() {
        return scanner.getLargeFileItem();
    }

    /**
     * canShowFloat is captured once. False means one (false, "") call and a stream that ends on
     * its first tick. True means a path every 100 ms until disposed.
     */
    public void startPolling(final boolean canShowFloat) {
        if (!canShowFloat) {
            getView().onResult(false, "");
        }

        // Without this, a second call would leave two polls writing to the same view.
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        // Shows a rotating cache path every 100 ms while canShowFloat is set
        pollDisposable = Observable.interval(0L, 100L, TimeUnit.MILLISECONDS)
                .takeWhile((io.reactivex.functions.Predicate<Long>) i -> canShowFloat)
                .observeOn(android.support.v7.recyclerview.extensions.ListAdapter.iu.a_2.a().d())
                .subscribe((io.reactivex.functions.Consumer<Long>) i -> refreshCache(canShowFloat, i));
        addDisposable(pollDisposable);
    }

    private void refreshCache(boolean canShowFloat, Long i) throws Exception {
        // Example: tick 45 gives 45 % 22 = 1, so the second path is shown again.
        getView().onResult(canShowFloat, cachePaths[(int) (i % cachePaths.length)]);
    }
}
