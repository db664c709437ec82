/*
 * Builds the list of user-installed apps for software management and keeps selection state over
 * it. scan runs on the thread pool in two passes: first apps with usage stats from the last seven
 * days, then the remaining installed non-system apps. Both passes skip this app itself. When it
 * finishes, it calls the callback on the worker thread and posts CloseLoadingEvent. The sorted
 * getters each return a sorted copy of scannedApps, so they are meaningful only after a scan has
 * finished. selectApp and deselectApp keep selectedApps and the select flags on scanned items in
 * step.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.zentetec.common.utils.thread.ThreadPool;
import com.torrafen.elf.bean.event.CloseLoadingEvent;
import com.torrafen.elf.bean.softwaremanagement.SoftInfo;
import com.torrafen.elf.utils.DateUtils2;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.AppInfoCache;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SoftwareScanner {
    private List<SoftInfo> scannedApps = new ArrayList<>();
    private List<SoftInfo> selectedApps = new ArrayList<>();
    private List<String> scannedPackages = new ArrayList<>();
    /**
     * Created once with the context of the first getInstance caller. Later calls ignore their
     * context argument.
     */
    private static SoftwareScanner instance;
    private Context context;

    private SoftwareScanner(Context context) {
        this.context = context;
    }

    public List<SoftInfo> getSelectedApps() {
        // Returns the live list, not a copy.
        return selectedApps;
    }

    public static SoftwareScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (SoftwareScanner.class) {
                if (instance == null) {
                    instance = new SoftwareScanner(context);
                }
            }
        }
        return instance;
    }

    public void selectApp(SoftInfo softInfo) {
        // New selections go to the front of the list. Every scanned entry with the same package
        // name is marked selected, not just the first one.
        selectedApps.add(0, softInfo);
        Iterator<SoftInfo> iterator3 = scannedApps.iterator();
        while (iterator3.hasNext()) {
            SoftInfo program = (SoftInfo) iterator3.next();
            if (softInfo.getPackageName().equals(program.getPackageName())) {
                AppLog.d("setSelect:", "packagename" + softInfo.getPackageName());
                program.setSelect(true);
            }
        }
    }


    public void deselectApp(SoftInfo softInfo) {
        // Removal from selectedApps uses SoftInfo equality, while unmarking scanned entries
        // matches by package name.
        selectedApps.remove(softInfo);
        Iterator<SoftInfo> iterator2 = scannedApps.iterator();
        while (iterator2.hasNext()) {
            SoftInfo program = (SoftInfo) iterator2.next();
            if (softInfo.getPackageName().equals(program.getPackageName())) {
                program.setSelect(false);
            }
        }

    }

    public void removeSelectedByPackage(String packageName) {
        for (SoftInfo softInfo : selectedApps) {
            if (packageName.equals(softInfo.getPackageName())) {
                // The loop breaks right after removing, so the for-each iterator never advances
                // over the changed list. This avoids a ConcurrentModificationException, and only
                // the first match is removed.
                selectedApps.remove(softInfo);
                break;
            }
        }
    }

    public void removeScannedByPackage(String packageName) {
        for (SoftInfo softInfo : scannedApps) {
            if (packageName.equals(softInfo.getPackageName())) {
                // As in removeSelectedByPackage, it stops at the first match right after removing,
                // so the iteration ends before the iterator would detect the change.
                scannedApps.remove(softInfo);
                break;
            }
        }
    }

    public void scan(final ScanCallback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void run() {
                // Apps used during the last seven days
                UsageStatsManager usm = (UsageStatsManager) context.getSystemService("usagestats");
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                // The aggregated map has one entry per package that recorded usage between seven
                // days ago and now. Only these entries get a last-used time.
                Map<String, UsageStats> lUsageStatsMap = usm.queryAndAggregateUsageStats(calendar.getTimeInMillis(), System.currentTimeMillis());
                // Both lists are cleared at the start of each scan, so readers on other threads
                // can see a partly filled list while it runs.
                scannedApps.clear();
                scannedPackages.clear();
                for (Map.Entry<String, UsageStats> entry : lUsageStatsMap.entrySet()) {
                    UsageStats onestats = entry.getValue();
                    try {
                        SoftInfo softinfo = new SoftInfo();
                        PackageInfo packageInfo;
                        // 获取通过此包名获取应用程序的所有信息

                        packageInfo = context.getPackageManager().getPackageInfo(onestats.getPackageName(), PackageManager.GET_ACTIVITIES);
                        // Apps flagged FLAG_SYSTEM are left out. A package that can no longer be
                        // found throws NameNotFoundException, is logged, and is skipped.
                        boolean ifsystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0 ? true : false;
                        if (!ifsystem & !context.getPackageName().equals(packageInfo.packageName)) {
                            AppLog.d("GET_ACTIVITIESi ", packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                            //进行数据的收集
                            softinfo.setName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                            softinfo.setIcon(context.getPackageManager().getApplicationIcon(onestats.getPackageName()));
                            long firstInstallTime = packageInfo.firstInstallTime;
                            // Install time is kept only as a yyyy-MM-dd string in the device time
                            // zone. DateComparator parses it back, so ordering by install date
                            // works at day granularity.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = new Date(firstInstallTime);
                            String time = format.format(date);
                            softinfo.setFirstInstallTime(time);
                            softinfo.setPackageName(onestats.getPackageName());
                            softinfo.setLastTimeUsed(onestats.getLastTimeUsed());
                            softinfo.setSize(AppInfoCache.getAppSize(onestats.getPackageName()));
                            scannedApps.add(softinfo);
                            scannedPackages.add(onestats.getPackageName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Installed user apps without usage stats
                List<PackageInfo> installedPackageList = context.getPackageManager().getInstalledPackages(0);
                for (int j = 0; j < installedPackageList.size(); j++) {
                    PackageInfo packageInfo = installedPackageList.get(j);
                    // The second pass adds installed user apps that the usage pass did not record.
                    // scannedPackages prevents duplicates, and these entries get no last-used
                    // time.
                    if (((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) & !context.getPackageName().equals(packageInfo.packageName) & !scannedPackages.contains(packageInfo.packageName)) {
                        SoftInfo softInfo = new SoftInfo();
                        softInfo.setName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                        softInfo.setIcon(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
                        long firstInstallTime = packageInfo.firstInstallTime;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date(firstInstallTime);
                        String time = format.format(date);
                        softInfo.setFirstInstallTime(time);
                        softInfo.setPackageName(packageInfo.packageName);
                        softInfo.setSize(AppInfoCache.getAppSize(packageInfo.packageName));
                        scannedApps.add(softInfo);
                        scannedPackages.add(packageInfo.packageName);
                    }

                }

                // The callback runs on the pool thread, not the main thread. The loading event is
                // posted after it.
                callback.onScanFinished();
                EventBus.getDefault().post(new CloseLoadingEvent(false));

            }
        });
    }

    /**
     * 多任务按时间排序。
     */
    public List<SoftInfo> getSortedByLastUsed() {
        List<SoftInfo> sortedList = new ArrayList<SoftInfo>();
        if (scannedApps.size() != 0) {
            sortedList.addAll(scannedApps);
        }
        // Newest use first, so apps from the usage pass come before any that have a smaller stored
        // last-used value.
        Collections.sort(sortedList, new LastUsedComparator());
        return sortedList;
    }

    public List<SoftInfo> getSortedByDate() {
        List<SoftInfo> sortedList = new ArrayList<SoftInfo>();
        if (scannedApps.size() != 0) {
            sortedList.addAll(scannedApps);
        }
        // Newest install date first. Apps installed on the same day compare equal.
        Collections.sort(sortedList, new DateComparator());
        return sortedList;

    }

    /**
     * 三天以上未使用的个数
     */
    public int countUnusedApps() {
        int cnt = 0;
        Iterator<SoftInfo> itr = scannedApps.iterator();
        while (itr.hasNext()) {
            SoftInfo item = itr.next();
            // 1000 * 60 * 60 * 24 * 3 = 259,200,000 ms, which still fits in an int. An app counts
            // as unused when its last use is older than three days before now.
            if (item.getLastTimeUsed() < System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 3) {
                cnt++;
            }
        }

        return cnt;
    }

    public List<SoftInfo> getSortedBySize() {
        List<SoftInfo> sortedList = new ArrayList<SoftInfo>();
        if (scannedApps.size() != 0) {
            sortedList.addAll(scannedApps);
        }
        // Largest size first.
        Collections.sort(sortedList, new SizeComparator());
        return sortedList;

    }

    /**
     * 清除被选中的项目
     */
    public void clearSelected() {
        selectedApps.clear();
    }


    private static class LastUsedComparator implements Comparator {
        @Override
        public int compare(Object arg0, Object arg1) {
            SoftInfo task0 = (SoftInfo) arg0;
            SoftInfo task1 = (SoftInfo) arg1;
            return compareByLastUsed(task0, task1);
        }

        public int compareByLastUsed(SoftInfo task0, SoftInfo task1) {
            // The arguments are swapped to give descending order: a last use of 200 sorts before
            // 100.
            return Long.compare(task1.getLastTimeUsed(), task0.getLastTimeUsed());
        }
    }

    class DateComparator implements Comparator {
        private Date firstDate;
        private Date secondDate;

        @Override
        public int compare(Object arg0, Object arg1) {
            SoftInfo softInfo0 = (SoftInfo) arg0;
            SoftInfo softInfo1 = (SoftInfo) arg1;
            try {
                String date0 = softInfo0.getFirstInstallTime();
                String date1 = softInfo1.getFirstInstallTime();
                firstDate = DateUtils2.parseDate(date0, "yyyy-MM-dd");
                secondDate = DateUtils2.parseDate(date1, "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Arguments reversed for newest-first order. The parsed dates are kept in fields, so a
            // failed parse reuses the previous comparison's value.
            return secondDate.compareTo(firstDate);
        }
    }

    class SizeComparator implements Comparator {


        @Override
        public int compare(Object arg0, Object arg1) {
            SoftInfo softInfo0 = (SoftInfo) arg0;
            SoftInfo softInfo1 = (SoftInfo) arg1;
            long size0 = softInfo0.getSize();
            long size1 = softInfo1.getSize();
            // Returning 1 when the first is smaller puts larger sizes first. For example, 5 MB
            // versus 2 MB returns -1, so the 5 MB app comes first.
            if (size0 < size1)
                return 1;
            else if (size0 == size1)
                return 0;
            else
                return -1;
        }


    }

    /**
     * 扫描完毕
     */
    public interface ScanCallback {
        void onScanFinished();
    }
}
