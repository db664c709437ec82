package com.torrafen.elf.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.util.CleanResultActivity;
import com.android.internal.util.HomeFuncAdActivity;
import com.android.internal.util.JunkCleanDialogActivity;
import com.android.internal.util.LockSettingActivity;
import com.android.internal.util.uifw;
import com.torrafen.elf.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pop-ups of the ad SDK's package (com.android.internal.util), each opened through its own start
 * method or the intent it reads: the home-function pop-up, the lock-screen settings page, the unlock
 * junk-clean result, and the full-screen ad page (uifw, the plain form of InterstitialAdActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class InternalPopupsTest {

    /** The pop-ups come after the user agreed and the app started its SDKs. */
    @Before
    public void startedApp() {
        LocalServer.get();
        android.support.v7.recyclerview.extensions.ListAdapter.iw.c.a("Agree");
        com.torrafen.elf.MyApplication.getInstance().init();
    }

    @Test
    public void homeFunctionPopupShowsEachFunctionThenEndsItsScan() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        String[] titles = {"垃圾清理", "内存加速", "电池优化"};
        String[] descs = {"发现[3-9][0-9]MB垃圾文件", "内存已使用了(6[5-9]|7[0-9])%", "发现[1-6]个耗电应用"};
        for (int type = 0; type < 3; type++) {
            waitOutSessionStart();
            HomeFuncAdActivity.startHomeFuncAd(type);
            Activity popup = open(app, HomeFuncAdActivity.class);
            assertEquals(titles[type], ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
            String desc = ((TextView) popup.findViewById(R.id.tv_desc)).getText().toString();
            assertTrue(desc, desc.matches(descs[type]));
            View scanning = popup.findViewById(R.id.rl_scanning);
            idle(5500);
            assertEquals(View.GONE, scanning.getVisibility());
            popup.findViewById(R.id.interstitialCancel).performClick();
            assertTrue(popup.isFinishing());
        }
    }

    @Test
    public void lockSettingPageSwitchesItsIconAndGoesBack() {
        Application app = RuntimeEnvironment.getApplication();
        LockSettingActivity.start(app);
        Activity page = open(app, LockSettingActivity.class);
        ImageView lock = page.findViewById(R.id.iv_lock_setting);
        assertEquals(R.drawable.ad_ic_lock_button_on, shadowOf(lock.getDrawable()).getCreatedFromResId());
        lock.performClick();
        assertEquals(R.drawable.ad_ic_lock_button_off, shadowOf(lock.getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.iv_loc_setting_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void junkCleanPopupEndsOnTheResultPageWithTheCleanedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JunkCleanDialogActivity dialog = Robolectric.buildActivity(JunkCleanDialogActivity.class).setup().get();
        Field size = JunkCleanDialogActivity.class.getDeclaredField("junkSize");
        size.setAccessible(true);
        size.set(dialog, "120MB");
        // The pop-up's end step (it has no caller in the tree, so it is run as the pop-up would).
        Constructor<?> end = Class.forName("com.android.internal.util.ActivityFinishRunnable")
                .getDeclaredConstructor(JunkCleanDialogActivity.class);
        end.setAccessible(true);
        ((Runnable) end.newInstance(dialog)).run();
        assertTrue(dialog.isFinishing());
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CleanResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(CleanResultActivity.class, next).setup().get();
        assertTrue(texts(result).contains(app.getString(R.string.unlock_result_content, "120MB")));
    }

    @Test
    public void fullScreenAdPageShowsTheLoadedAdItsIntentNamesAndCloses() throws Exception {
        // The settings position's waterfall (config 120 with the ad config 34) loads a view ad through the SDK.
        Map<Integer, String> configs = new HashMap<>();
        configs.put(120, Configs.group("{\"positions\":\"setting_bottom\",\"ad_id_2\":\"settings_ad\"}"));
        configs.put(34, Configs.group("{\"waterfalls\":{\"settings_ad\":[{\"loader\":\"\",\"unit_id\":\"945001\",\"weight\":10}]}}"));
        Configs.load(configs);
        Activity host = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2 loader =
                new android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2(120, 2048L, "setting_bottom", "test", null);
        String[] key = new String[1];
        loader.a(new android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.a_3() {
            @Override
            public void a(String adId) {
                key[0] = adId;
            }
        });
        for (int i = 0; i < 100 && loader.l() == null; i++) Thread.sleep(50);
        assertTrue(loader.a(host, 320));
        for (int i = 0; i < 100 && key[0] == null; i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertNotNull(key[0]);
        // As the full-screen presenter hands an ad to the page.
        Object ad = android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(key[0]);
        assertTrue(new android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.a_3(host, uifw.class)
                .a(key[0]).c(R.layout.commercialize_ad_full_screen).b(true).a(ad));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(uifw.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(uifw.class, next).setup().get();
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("AD"));
        page.getWindow().getDecorView().findViewWithTag("interstitialCancel").performClick();
        assertTrue(page.isFinishing());
    }

    /** The pop-up stays away for 2 s (real time) after an app screen started the SDK's session. */
    private static void waitOutSessionStart() throws InterruptedException {
        for (int i = 0; i < 25 && com.zentetec.common.sdk.SdkManager.getInstance().wasRecentlyStarted(); i++) {
            Thread.sleep(100);
        }
    }

    /** Opens the last activity of the given class that the app started. */
    private static <T extends Activity> T open(Application app, Class<T> type) {
        idle(10);
        Intent found = null;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found = next;
        }
        assertNotNull(type.getSimpleName() + " not started", found);
        return Robolectric.buildActivity(type, found).setup().get();
    }

    private static List<String> texts(Activity activity) {
        return com.torrafen.elf.Phone.texts(activity.getWindow().getDecorView());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
