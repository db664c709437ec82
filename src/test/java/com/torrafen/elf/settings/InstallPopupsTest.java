package com.torrafen.elf.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.AppInfoCache;
import android.view.View;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.http.broacastReceiver.UnAndInstallReceiver;
import com.torrafen.elf.mvp.view.activity.AppManagerActivity;
import com.torrafen.elf.mvp.view.activity.InstallResultActivity;
import com.torrafen.elf.mvp.view.activity.UnInstallSoftwareDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Job 26: an uninstall seen by UnAndInstallReceiver while the app manager is in front opens the
 * residual-junk popup with the app's name; its clean runs the animation and opens the result card.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallPopupsTest {

    @org.junit.Before
    public void startedApp() {
        Ui.agreedAndStarted();
    }

    @Test
    public void uninstallOpensPopupWithAppNameThenCleanOpensResultCardThatClosesAfterCountdown() {
        Application app = RuntimeEnvironment.getApplication();
        allowUninstallPopups(app);
        install(app, "com.example.notes", "Notes");
        ActivityController<AppManagerActivity> manager = Robolectric.buildActivity(AppManagerActivity.class).setup();

        uninstall(app, "com.example.notes");
        Intent popup = nextStarted(app, UnInstallSoftwareDialogActivity.class, 1100);
        assertNotNull(popup);
        assertEquals("Notes", popup.getStringExtra("applicationUninstallName"));
        assertEquals(1, popup.getIntExtra("applicationUninstallNum", 0));
        manager.pause().stop().destroy();

        Activity dialog = Robolectric.buildActivity(UnInstallSoftwareDialogActivity.class, popup).setup().get();
        String content = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        assertTrue(content, content.matches("检测到您已卸载Notes，残留[1-2][0-9]KB垃圾，是否清理？"));
        String size = content.replaceAll(".*残留(\\d+KB).*", "$1");

        Ui.click(dialog.findViewById(R.id.clean_up));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.clean_animator_rl).getVisibility());
        // The animation (loaded by Lottie on a background thread) lasts a second; its end opens the card.
        Intent[] started = new Intent[1];
        assertTrue(Ui.waitFor(() -> (started[0] = nextStarted(app, InstallResultActivity.class, 0)) != null, 10));
        Intent result = started[0];
        assertTrue(dialog.isFinishing());

        Activity card = Robolectric.buildActivity(InstallResultActivity.class, result).setup().get();
        assertTrue(Ui.texts(card.getWindow().getDecorView()).contains("手机管家"));
        assertEquals("检测到卸载残留" + size + "垃圾，建议立即清理", ((TextView) card.findViewById(R.id.tv_desc)).getText().toString());
        View close = card.findViewById(R.id.iv_close);
        assertEquals(View.GONE, close.getVisibility());
        assertEquals("3s", ((TextView) card.findViewById(R.id.tv_countdown)).getText().toString());
        Ui.idle(4100);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void uninstallsWithinOneSecondGiveOnePopupWithTheirCountAndALaterOneWaitsForTheManager() {
        Application app = RuntimeEnvironment.getApplication();
        allowUninstallPopups(app);
        install(app, "com.example.a", "A");
        install(app, "com.example.b", "B");
        install(app, "com.example.c", "C");
        ActivityController<AppManagerActivity> manager = Robolectric.buildActivity(AppManagerActivity.class).setup();

        uninstall(app, "com.example.a");
        Ui.idle(600);
        uninstall(app, "com.example.b");
        Ui.idle(600);
        uninstall(app, "com.example.c");
        Ui.idle(900);
        assertEquals(null, nextStarted(app, UnInstallSoftwareDialogActivity.class, 0));
        Intent popup = nextStarted(app, UnInstallSoftwareDialogActivity.class, 200);
        assertNotNull(popup);
        assertEquals("C", popup.getStringExtra("applicationUninstallName"));
        assertEquals(3, popup.getIntExtra("applicationUninstallNum", 0));
        Activity dialog = Robolectric.buildActivity(UnInstallSoftwareDialogActivity.class, popup).setup().get();
        String content = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        assertTrue(content, content.startsWith("检测到您已卸载3个应用"));
        Ui.click(dialog.findViewById(R.id.close));
        assertTrue(dialog.isFinishing());

        // An uninstall started from the manager (which sets installFlag) while the system's uninstall
        // screen covers it is reported after the manager is back.
        install(app, "com.example.d", "D");
        UnAndInstallReceiver.installFlag = true;
        manager.pause();
        uninstall(app, "com.example.d");
        assertEquals(null, nextStarted(app, UnInstallSoftwareDialogActivity.class, 1500));
        manager.resume();
        popup = nextStarted(app, UnInstallSoftwareDialogActivity.class, 1100);
        assertNotNull(popup);
        assertEquals("D", popup.getStringExtra("applicationUninstallName"));
        manager.pause().stop().destroy();
    }

    @Test
    public void removalOfAPackageThatIsStillThereIsNotAnUninstall() {
        Application app = RuntimeEnvironment.getApplication();
        allowUninstallPopups(app);
        install(app, "com.example.kept", "Kept");
        ActivityController<AppManagerActivity> manager = Robolectric.buildActivity(AppManagerActivity.class).setup();
        // An update sends PACKAGE_REMOVED while the package stays installed.
        deliver(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.kept")));
        assertNull(nextStarted(app, UnInstallSoftwareDialogActivity.class, 1500));
        manager.pause().stop();
    }

    @Test
    public void outerUninstallPopupAndResultCardNameTheAppAndClose() {
        Application app = RuntimeEnvironment.getApplication();
        com.android.internal.util.UninstallCleanActivity.start(app, "Notes", 1);
        Intent popup = nextStarted(app, com.android.internal.util.UninstallCleanActivity.class, 0);
        assertNotNull(popup);
        Activity dialog = Robolectric.buildActivity(com.android.internal.util.UninstallCleanActivity.class, popup).setup().get();
        String content = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        assertTrue(content, content.startsWith("检测到您已卸载Notes,该应用还存在"));
        Ui.click(dialog.findViewById(R.id.clean_up));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.clean_animator_rl).getVisibility());
        Ui.click(dialog.findViewById(R.id.interstitialCancel));
        assertTrue(dialog.isFinishing());

        com.android.internal.util.InstallResultActivity.startUninstallResult(app, "35MB", false, false, 1);
        Intent result = nextStarted(app, com.android.internal.util.InstallResultActivity.class, 0);
        Activity card = Robolectric.buildActivity(com.android.internal.util.InstallResultActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.install_result_desc, "35MB"),
                ((TextView) card.findViewById(R.id.tv_desc)).getText().toString());
        Ui.idle(4100);
        Ui.click(card.findViewById(R.id.interstitialCancel));
        assertTrue(card.isFinishing());
    }

    /** The remote strategy (config 127) that turns the install and uninstall popups on, as fetched earlier. */
    public static void allowUninstallPopups(Context context) {
        context.getSharedPreferences("elf_remote_config", Context.MODE_PRIVATE).edit()
                .putString("config_127", "{\"\":[{\"positions\":\"install,uninstall\"}]}").commit();
        android.support.v7.recyclerview.extensions.ListAdapter.ih.a_2 strategy =
                android.support.v7.recyclerview.extensions.ListAdapter.ih.a_2.b();
        assertTrue(Ui.waitFor(() -> strategy.a(127, 8L) != null && strategy.a(127, 4L) != null, 5));
    }

    static void install(Application app, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        AppInfoCache.loadAppInfo(app);
        assertTrue(Ui.waitFor(() -> label.equals(AppInfoCache.getAppName(packageName)), 5));
    }

    /**
     * Removes the package and hands the system's broadcast to the manifest's receiver (Robolectric
     * registers manifest receivers without their data scheme, so a package: broadcast would not reach it).
     */
    private static void uninstall(Application app, String packageName) {
        shadowOf(app.getPackageManager()).removePackage(packageName);
        deliver(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
    }

    public static void deliver(Application app, Intent broadcast) {
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.broadcastReceiver instanceof UnAndInstallReceiver
                    && registered.intentFilter.hasAction(broadcast.getAction())) {
                registered.broadcastReceiver.onReceive(app, broadcast);
            }
        }
        Ui.idle(10);
    }

    /** Lets the given time pass and returns the last start of the given activity, or null. */
    private static Intent nextStarted(Application app, Class<? extends Activity> type, long millis) {
        Ui.idle(millis);
        Intent found = null;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (type.getName().equals(Ui.target(next))) found = next;
        }
        return found;
    }
}
