package com.torrafen.elf.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrafen.elf.Phone;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.AppManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/** Job 9: the app manager lists installed apps four ways and uninstalls the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private static final long DAY = 24L * 3600 * 1000;

    /** An installed user app with an install time, an apk of the given size and a last use. */
    private static void app(String pkg, String label, long installedDaysAgo, long apkBytes, long usedMinutesAgo) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long now = ShadowSystem.currentTimeMillis();
        File apk = new File(context.getCacheDir(), pkg + ".apk");
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            f.setLength(apkBytes);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = now - installedDaysAgo * DAY;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(pkg, new android.graphics.drawable.ColorDrawable(0xFF2277FF));
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        ((ShadowUsageStatsManager) org.robolectric.shadow.api.Shadow.extract(usm)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now - DAY).setLastTimeStamp(now - 60000)
                        .setLastTimeUsed(now - usedMinutesAgo * 60000).build());
    }

    /** Old, Mid and New, installed 30, 10 and 1 days ago, of 300, 900 and 100 KB, used 5, 600 and 60 minutes ago. */
    private static void threeApps() throws Exception {
        // The framework's clock shows wall time, as a phone's does (Calendar reads the real one).
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        app("com.example.old", "Old", 30, 300_000, 5);
        app("com.example.mid", "Mid", 10, 900_000, 600);
        app("com.example.new", "New", 1, 100_000, 60);
    }

    private static void usageAccess(int mode) {
        Context context = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName(), mode);
    }

    /** The app names that the page at this tab shows, top to bottom. */
    private static List<String> page(Activity activity, int tab) {
        ViewGroup tabs = activity.findViewById(R.id.slide_tap_layout);
        tabs.getChildAt(tab).performClick();
        Screens.settle();
        List<String> names = new ArrayList<>();
        for (String row : Screens.rows(list(activity, tab))) {
            // The app's own row: the code leaves out another package name as "this app".
            if (!row.startsWith("elf ")) names.add(row.split(" ")[0]);
        }
        return names;
    }

    private static RecyclerView list(Activity activity, int tab) {
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().get(tab).getView().findViewById(R.id.software_manage_recycler_date);
    }

    /** Ticks the box of the named app's row as a finger would. */
    @SuppressWarnings("unchecked")
    private static void tick(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            if (name.equals(((TextView) holder.itemView.findViewById(R.id.name)).getText().toString())) {
                View box = holder.itemView.findViewById(R.id.select_checkbox);
                box.setPressed(true);
                box.performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void startAfterUsageAccessWasGrantedListsTheAppsBySize() throws Exception {
        threeApps();
        usageAccess(AppOpsManager.MODE_ALLOWED);
        Phone phone = new Phone();
        phone.launch();
        assertTrue(phone.followTo(com.torrafen.elf.mvp.view.activity.MainActivity.class, 30)
                instanceof com.torrafen.elf.mvp.view.activity.MainActivity);
        Screens.settle();
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppManagerActivity.class)).setup().get();
        Screens.settle();
        assertEquals(java.util.Arrays.asList("Mid", "Old", "New"), page(activity, 2));
        String biggest = Screens.rows(list(activity, 2)).get(0);
        assertTrue(biggest, biggest.startsWith("Mid ") && biggest.endsWith(" 878.9KB"));
    }

    @Test
    public void grantsUsageAccessThenListsFourWaysAndUninstallsChecked() throws Exception {
        threeApps();
        usageAccess(AppOpsManager.MODE_IGNORED);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppManagerActivity.class)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_permission_layout).getVisibility());

        Screens.tap(activity.findViewById(R.id.promission_open));
        Intent settings = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if ("android.settings.USAGE_ACCESS_SETTINGS".equals(next.intent.getAction())) settings = next.intent;
        }
        assertNotNull(settings);
        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        Screens.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_permission_layout).getVisibility());

        assertEquals(java.util.Arrays.asList("New", "Mid", "Old"), page(activity, 0));
        assertEquals(java.util.Arrays.asList("Old", "New", "Mid"), page(activity, 1));
        assertEquals(java.util.Arrays.asList("Mid", "Old", "New"), page(activity, 2));
        assertEquals(java.util.Arrays.asList("Old", "New", "Mid"), page(activity, 3));

        tick(list(activity, 2), "Mid");
        tick(list(activity, 2), "New");
        Screens.idle(200);
        shadowOf(activity).clearNextStartedActivities();
        Screens.tap(activity.findViewById(R.id.tv_unintall));
        List<String> deleted = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, next.getAction());
            deleted.add(next.getData().getSchemeSpecificPart());
        }
        java.util.Collections.sort(deleted);
        assertEquals(java.util.Arrays.asList("com.example.mid", "com.example.new"), deleted);
    }
}
