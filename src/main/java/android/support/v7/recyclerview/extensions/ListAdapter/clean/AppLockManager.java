/*
 * Keeps the app-lock state: a set of locked package names and a password, both stored in the
 * default preferences, plus an in-memory list of launcher apps to show. One instance is built
 * lazily through the holder class, and it reads both stored values once when constructed. The
 * setters write changes back through PreferenceHelper. Launcher apps come out through RxJava
 * Observables that query the PackageManager when subscribed; getLockableApps keeps its result
 * until reset clears the loaded flag. getForegroundPackage picks a lookup method by Android
 * version to find the package in front.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.zentetec.common.AppContext;
import com.zentetec.common.utils.thread.ThreadPool;
import com.torrafen.elf.bean.PinyinSortItem;
import com.torrafen.elf.utils.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppLockManager {

    /**
     * Package names the user chose to lock. It is replaced by the set parsed in the constructor,
     * and after that it is changed only in place by setLockedPackages, removeApp and reset.
     */
    private Set<String> lockedPackages = new HashSet<>();

    /**
     * Cached launcher apps used by the lockable-app screen. It is filled once by loadLockableApps
     * and changed by addApp, removeApp and setAppList; getters hand out copies.
     */
    private List<PinyinSortItem> appList = new ArrayList<>();
    private String password;
    /**
     * True once loadLockableApps has filled appList. While it stays true, later subscriptions
     * reuse the cache instead of querying the PackageManager again.
     */
    private boolean loaded;

    private Gson gson = new Gson();

    // Packages shown as preselected in the installed app list
    private static final ArrayList<String> systemWhitelist = new ArrayList<String>();

    static {
        // Four fixed package names start the preselected list. System apps that can pick images
        // are added to it later.
        systemWhitelist.add("com.tencent.mobileqq");
        systemWhitelist.add("com.tencent.mm");
        systemWhitelist.add("com.smile.gifmaker");
        systemWhitelist.add("com.ss.android.ugc.aweme");
        // The PackageManager query runs on the thread pool, not during class initialisation. A
        // load that runs before it finishes sees only the four fixed names.
        ThreadPool.execute(() -> addPickerSystemApps());
    }

    // Adds system apps that can pick images to the whitelist
    private static void addPickerSystemApps() {
        PackageManager packageManager = AppContext.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The query asks for activities that accept ACTION_PICK on external images. Only those
        // that belong to system apps are kept, so an installed user app that can pick images is
        // not added.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (int i = 0; i < resolveInfos.size(); i++) {
            String pname = resolveInfos.get(i).activityInfo.packageName;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(pname, 0);
                if (packageInfo != null) {
                    if (packageInfo.applicationInfo != null) {
                        boolean isSystemPkg = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                        if (isSystemPkg) {
                            systemWhitelist.add(pname);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that disappears between the query and the lookup is logged and
                // skipped, and the loop goes on.
                e.printStackTrace();
            }
        }

    }

    /**
     * Reached only through InstanceHolder. If no JSON is stored, the empty HashSet from the field
     * initialiser stays. The password may come back empty, which hasNoPassword reports.
     */
    private AppLockManager() {
        String packagesString = PreferenceHelper.getDefault().getString("sp_lock_apps_j");
        if (!TextUtils.isEmpty(packagesString)) {
            lockedPackages = gson.fromJson(packagesString, new TypeToken<Set<String>>() {
            }.getType());
        }
        password = PreferenceHelper.getDefault().getString("sp_app_lock_password");
    }

    /**
     * Each setter writes its value to preferences, so the stored password and the locked set are
     * cleared too. The next getLockableApps query then rebuilds the list from scratch.
     */
    public void reset() {
        setPassword("");
        loaded = false;
        setAppList(new ArrayList<>());
        setLockedPackages(new HashSet<>());
    }

    /**
     * The JVM initialises this holder class only on the first getInstance call, and only once, so
     * the constructor's preference reads are deferred and happen a single time.
     */
    private static class InstanceHolder {
        static AppLockManager instance = new AppLockManager();
    }

    public static AppLockManager getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * The values are copied into the existing set rather than stored by reference, and the whole
     * set is saved back as JSON under the same key the constructor reads.
     */
    public void setLockedPackages(Set<String> packages) {
        lockedPackages.clear();
        lockedPackages.addAll(packages);
        PreferenceHelper.getDefault().put("sp_lock_apps_j", gson.toJson(lockedPackages));
    }

    public void addApp(String pkg) {
        // A probe item carrying only the package name is used for the contains check, so
        // deduplication depends on PinyinSortItem's equality. The label and icon are loaded only
        // when the app is missing from the list.
        PinyinSortItem pinyinSortItem = new PinyinSortItem(null, pkg, null);
        if (!appList.contains(pinyinSortItem)) {
            try {
                PackageManager pm = AppContext.getContext().getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
                appList.add(new PinyinSortItem(pm.getApplicationLabel(info).toString(), pkg, pm.getApplicationIcon(pkg)));
            } catch (PackageManager.NameNotFoundException e) {
                // An uninstalled package is logged and the list is left unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * This updates memory only. The persisted set keeps the package until setLockedPackages is
     * called again.
     */
    public void removeApp(String pkg) {
        PinyinSortItem pinyinSortItem = new PinyinSortItem(null, pkg, null);
        appList.remove(pinyinSortItem);
        lockedPackages.remove(pkg);
    }

    /**
     * Nothing is queried until subscription, and the work runs on whatever scheduler the
     * subscriber uses. Each subscription gets one fresh list and then completion.
     */
    public Observable<List<PinyinSortItem>> getInstalledApps() {
        return Observable.create((ObservableOnSubscribe<List<PinyinSortItem>>) e -> loadInstalledApps(e));
    }

    /**
     * Builds a new list on each call and does not touch the instance cache. Here an item's
     * selected flag means membership in the whitelist, not in the locked set.
     */
    private static void loadInstalledApps(ObservableEmitter e) throws Exception {

        PackageManager packageManager = AppContext.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        List<PinyinSortItem> appList = new ArrayList<>();
        for (int i = 0; i < resolveInfos.size(); i++) {
            Drawable icon = resolveInfos.get(i).activityInfo.loadIcon(packageManager);
            String title = resolveInfos.get(i).activityInfo.applicationInfo.loadLabel(packageManager).toString();
            String pname = resolveInfos.get(i).activityInfo.packageName;
            // The app's own launcher entry is left out.
            if (!TextUtils.equals(pname, AppContext.getPackageName())) {
                PinyinSortItem pinyinSortItem = new PinyinSortItem(title, pname, icon);
                pinyinSortItem.setSelected(systemWhitelist.contains(pname));
                // One package can have several launcher activities; an item equal to one already
                // listed is skipped, so the first activity's title and icon are kept.
                if (!appList.contains(pinyinSortItem)) {
                    appList.add(pinyinSortItem);
                }
            }
        }
        e.onNext(appList);
        e.onComplete();
    }

    public Observable<List<PinyinSortItem>> getLockableApps() {
        return Observable.create((ObservableOnSubscribe<List<PinyinSortItem>>) e -> loadLockableApps(e));
    }

    private void loadLockableApps(ObservableEmitter e) throws Exception {
        // Selected flags are taken from lockedPackages only on this first pass. Later changes to
        // the locked set do not update cached items until reset clears the flag.
        if (!loaded) {
            PackageManager packageManager = AppContext.getContext().getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            for (int i = 0; i < resolveInfos.size(); i++) {
                Drawable icon = resolveInfos.get(i).activityInfo.loadIcon(packageManager);
                String title = resolveInfos.get(i).activityInfo.applicationInfo.loadLabel(packageManager).toString();
                String pname = resolveInfos.get(i).activityInfo.packageName;

                if (!TextUtils.equals(pname, AppContext.getPackageName())) {

                    PinyinSortItem pinyinSortItem = new PinyinSortItem(title, pname, icon);
                    pinyinSortItem.setSelected(lockedPackages.contains(pname));
                    if (!appList.contains(pinyinSortItem)) {
                        appList.add(pinyinSortItem);
                    }
                }

            }
            loaded = true;
        }
        // A copy is emitted, so subscribers cannot change the cache. Emitting it again on cached
        // calls means no PackageManager query is made.
        e.onNext(new ArrayList<>(appList));
        e.onComplete();
    }

    public List<PinyinSortItem> getAppList() {
        return new ArrayList<>(appList);
    }

    /**
     * The cache is cleared and refilled in place, and the loaded flag is left as it is.
     */
    public void setAppList(List<PinyinSortItem> appList) {
        this.appList.clear();
        this.appList.addAll(appList);
    }

    public boolean isLoaded() {
        return loaded;
    }


    public void setPassword(String password) {
        this.password = password;
        PreferenceHelper.getDefault().put("sp_app_lock_password", password);
    }

    /**
     * Empty input is always rejected. So when no password is set, no input matches it.
     */
    public boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) return false;
        return TextUtils.equals(this.password, password);
    }

    public boolean isAppLocked(String pkgName) {
        // Null or empty names are reported as unlocked without checking the set.
        if (TextUtils.isEmpty(pkgName)) return false;
        return lockedPackages.contains(pkgName);
    }

    public boolean hasNoPassword() {
        return TextUtils.isEmpty(password);
    }


    /**
     * Returns an empty string whenever no package is found or any exception is thrown.
     */
    public static String getForegroundPackage(final Context context) {
        String topPackageName = "";
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Before Lollipop, the top activity of the single most recent task gives the
                // answer. An empty task list throws, which the catch turns into an empty result.
                ActivityManager.RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(1)
                        .get(0);
                topPackageName = foregroundTaskInfo.topActivity.getPackageName();
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                if (processes.size() == 0) {
                    return topPackageName;
                } else {
                    for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                        // On Lollipop itself, the first process with foreground importance is
                        // used. Its process name stands in for the package name.
                        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            topPackageName = processInfo.processName;
                            return topPackageName;
                        }
                    }
                }
            } else {
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getApplicationContext()
                        .getSystemService(Context.USAGE_STATS_SERVICE);
                long end = System.currentTimeMillis();
                // Events are read from a 30-minute window: 1000 * 60 * 30 = 1,800,000 ms before
                // now. If no MOVE_TO_FOREGROUND event falls in that window, the result stays
                // empty.
                long begin = end - 1000 * 60 * 30;
                final UsageEvents usageEvents = usageStatsManager.queryEvents(begin, end);
                if (usageEvents != null) {
                    UsageEvents.Event event = new UsageEvents.Event();
                    // The last app moved to the foreground in the last 30 minutes wins
                    while (usageEvents.hasNextEvent()) {

                        usageEvents.getNextEvent(event);

                        if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                            event.getTimeStamp();
                            topPackageName = event.getPackageName();
                        }
                    }

                }
            }
        } catch (Exception e) {
        }
        return topPackageName;
    }


}
