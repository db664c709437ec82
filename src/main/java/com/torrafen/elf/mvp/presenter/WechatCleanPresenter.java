/*
 * Runs two WeChat storage scans for a ProgressContract.View2 and pushes their results to the view.
 * scanJunk hands a callback to NativeUtil.nativeGetWXInfo. Its progress calls go straight to the
 * view, and its final result is split into two size totals on the main thread. scanWxImageSize
 * lists paths through JunkCleaner.findWeChatFile, sums their sizes with JunkCleaner.getFileSize
 * and sends the total to setOffset. Each Rx chain is passed to addDisposable.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.lorvono.util.AbsCallback;
import com.lorvono.util.AppFileItem;
import com.lorvono.util.AppJunkCategorySets;
import com.lorvono.util.AppJunkPackageSets;
import com.lorvono.util.ICallback;
import com.lorvono.util.NativeUtil;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.ProgressContract;
import com.torrafen.elf.utils.JunkCleaner;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WechatCleanPresenter extends BasePresenter<ProgressContract.View2> {

    public WechatCleanPresenter(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * The native scan is subscribed on the trampoline scheduler, so nativeGetWXInfo runs on
     * whatever thread calls scanJunk; only the handling of the final result moves to the main
     * thread.
     */
    public void scanJunk(){
        ICallback callback = new AbsCallback() {
            @Override
            public void scan(String curItem, double curProgress, float curStepProgress) {
                // Unlike result, this does not switch to the main thread: the view is called on
                // whatever thread the native scan reports progress from.
                viewRef.get().setProgressFor(curItem, curProgress);
            }

            @Override
            public void result(final List<AppJunkPackageSets> list) {
                AppLog.d("wLog", "back from native");

                // The emitted empty string is only a trigger; the work happens in accept on the
                // main thread and uses the captured list.
                addDisposable(Observable.just("")
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                double progress = 0;
                                double step = 0;
                                // A null or empty result skips the split, so the view receives 0
                                // for both totals.
                                if (list != null && !list.isEmpty()) {
                                    // Called once per non-empty result, before any category is
                                    // passed to a or b.
                                    android.support.v7.recyclerview.extensions.ListAdapter.iy.a_2.c().d();
                                    // Only the first package set is read; any further entries in
                                    // list are ignored.
                                    List<AppJunkCategorySets> items = list.get(0).getItems();
                                    for (AppJunkCategorySets item : items) {
                                        // Categories whose junk type is exactly "Junk" add to
                                        // progress and all others add to step; for example, sizes
                                        // 300 (Junk) and 200 (other) give progress 300 and step
                                        // 200.
                                        if(TextUtils.equals(item.getJunkType(), "Junk")) {
                                            android.support.v7.recyclerview.extensions.ListAdapter.iy.a_2.c().a(item);
                                            progress += item.getSize();
                                        } else {
                                            android.support.v7.recyclerview.extensions.ListAdapter.iy.a_2.c().b(item);
                                            step += item.getSize();
                                        }
                                    }
                                }
                                // Despite their names, progress and step hold sums of getSize, not
                                // fractions of a scan.
                                viewRef.get().setProgress(progress);
                                viewRef.get().setStep(step);
                            }


                        }));

            }

            @Override
            public void result2(List<AppFileItem> list) {

            }
        };

        // trampoline runs the map on the subscribing thread, so nativeGetWXInfo blocks the caller
        // of scanJunk until it returns; the value returned from map is discarded.
        addDisposable(Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        NativeUtil.nativeGetWXInfo(callback);
                        return s;
                    }
                })
                .subscribe());

    }

    /**
     * Reports per-path progress while getFileSize walks the WeChat paths, then the summed size
     * through setOffset.
     */
    public void scanWxImageSize(){

        AbsCallback callback = new AbsCallback() {
            @Override
            public void scan(final String path, final double progress, float curStepProgress) {

                // Each progress report becomes its own one-item Observable, so that setProgressFor
                // runs on the main thread.
                addDisposable(Observable.just("")
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                viewRef.get().setProgressFor(path, progress);
                            }
                        }));
            }

            @Override
            public void result2(List<AppFileItem> list) {

            }
        };

        // "image2" is passed unchanged as the argument to findWeChatFile. Because of trampoline,
        // both maps run on the calling thread, and only the final consumer moves to the main
        // thread.
        addDisposable(Observable.just("image2")
                .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                .map(new Function<String, List<Map<String, String>>>() {
                    @Override
                    public List<Map<String, String>> apply(String s) throws Exception {
                        long start = System.currentTimeMillis();
                        List<Map<String, String>> list = JunkCleaner.findWeChatFile(s);
                        long end = System.currentTimeMillis();
                        AppLog.d("wLog", "list size" + (list == null ? 0 : list.size()));
                        AppLog.d("wLog", "scanWXDir time: " + (end - start));
                        // A null list is replaced by an empty one, because RxJava 2 turns a null
                        // returned from map into an error.
                        return list == null ? new ArrayList<Map<String, String>>() : list;
                    }
                })
                .map(new Function<List<Map<String, String>>, Double>() {
                    @Override
                    public Double apply(List<Map<String, String>> mapList) throws Exception {
                        AppLog.d("wLog", "apply");
                        double offset = 0;
                        // An empty list returns 0 at once, so the timing log below is skipped.
                        if (mapList == null || mapList.size() == 0){
                            return 0D;
                        } else {
                            int size = mapList.size();
                            long start = System.currentTimeMillis();
                            for (Map<String, String> map : mapList) {
                                // Only the first entry of each map is read, and its value is the
                                // path given to getFileSize; an empty map would make next() throw
                                // NoSuchElementException.
                                Map.Entry<String, String> next = map.entrySet().iterator().next();
                                // Sizes are summed across maps: two paths of 1024 and 2048 give an
                                // offset of 3072. The same callback receives every progress report
                                // from getFileSize.
                                offset += JunkCleaner.getFileSize(next.getValue(),
                                        android.support.v7.recyclerview.extensions.ListAdapter.iy.e.a().b(), callback);
                            }
                            long end = System.currentTimeMillis();
                            AppLog.d("wLog", "getFileSize time: " + (end - start));
                        }
                        return offset;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Double>() {
                    @Override
                    public void accept(Double o) throws Exception {
                        // Receives the total on the main thread; the empty case arrives here as 0.
                        viewRef.get().setOffset(o);
                    }
                }));

    }

}
