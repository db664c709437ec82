/*
 * Keeps a process-wide cache of installed apps' display names and total sizes, keyed by package
 * name and filled on a background thread. loadAppInfo clears both maps and asks AppListUtils for
 * the app list. On each callback with a non-empty list it writes the entries and posts an
 * AppRefreshEvent on the default EventBus, so listeners can re-read through getAppName and
 * getAppSize. Both maps are synchronized because the loader writes off the caller's thread while
 * other code reads.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.iw;

import android.content.Context;

import com.zentetec.common.AppContext;
import com.torrafen.elf.bean.event.AppRefreshEvent;
import com.torrafen.elf.utils.AppListUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppInfoCache {

    /**
     * Package name to display name; the synchronized wrapper lets the loader's clear and puts
     * overlap reads from other threads.
     */
    private static Map<String, String> appNames = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Package name to cache + code + data size, summed as a long.
     */
    private static Map<String, Long> appSizes = Collections.synchronizedMap(new HashMap<String, Long>());

    public static void loadAppInfo(Context context) {
        new Thread(){
            @Override
            public void run() {
                // Clearing first means readers see a null name and size 0 until a callback fills
                // the maps, and packages gone since the last load drop out.
                appNames.clear();
                appSizes.clear();
                // The list is loaded with AppContext's context, while the passed context is used
                // only for the own-package check.
                AppListUtils.loadAppList(AppContext.getContext(),new AppListUtils.AppListCallback() {
                    @Override
                    public void onAppListLoaded(List<AppListUtils.AppListItem> list) {
                        if(list!=null && list.size()!=0){
                            for (AppListUtils.AppListItem item : list) {
                                // The app's own package is kept out of both maps.
                                if (!context.getPackageName().equals(item.packageName)) {
                                    appNames.put(item.packageName, item.appName);
                                    // Example: cache 10, code 200 and data 50 are stored as 260.
                                    appSizes.put(item.packageName, item.cacheSize + item.codeSize + item.dataSize);
                                }
                            }
                            EventBus.getDefault().post(new AppRefreshEvent());
                        }
                    }

                    // Same merge as onAppListLoaded: puts overwrite existing keys, so an update
                    // refreshes a package's name and size but never removes a package.
                    @Override
                    public void onAppListUpdated(List<AppListUtils.AppListItem> list, int i) {
                        if(list!=null && list.size()!=0){
                            for (AppListUtils.AppListItem item : list) {
                                if (!context.getPackageName().equals(item.packageName)) {
                                    appNames.put(item.packageName, item.appName);
                                    appSizes.put(item.packageName, item.cacheSize + item.codeSize + item.dataSize);
                                }
                            }
                            EventBus.getDefault().post(new AppRefreshEvent());
                        }
                    }
                });
            }
        }.start();
    }

    public static String getAppName(String packageName) {
        return appNames.get(packageName);
    }

    public static long getAppSize(String packageName) {
        // An empty cache, such as before the first callback arrives, returns 0 without a lookup.
        if (appSizes.size() == 0) {
            return 0;
        } else {
            Long size = appSizes.get(packageName);
            // packages missing from the cache count as zero
            return size == null ? 0 : size;
        }

    }
}
