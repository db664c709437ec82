package com.torrafen.elf.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Switch;

import com.torrafen.elf.Phone;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.FloatPermissionDialogActivity;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.activity.SecurityPrivacyActivity;
import com.torrafen.elf.mvp.view.activity.SplashActivity;
import com.torrafen.elf.mvp.view.activity.UserPrivacyActivity;
import com.torrafen.elf.mvp.view.fragment.AboutUsFragment;
import com.torrafen.elf.mvp.view.fragment.SettingsPageFragment;
import com.torrafen.elf.mvp.view.fragment.UserAgreementPrivacyFragment;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 20: the agreement dialog at the first start, the settings page, about, privacy and agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    @Test
    public void agreementDialogOpensBothDocumentsAndAgreesOnlyWhenTicked() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        FragmentActivity splash = controller.get();
        assertTrue(Ui.waitFor(() -> shown(splash) != null, 10));
        UserAgreementPrivacyFragment dialog = shown(splash);
        View root = dialog.getView();

        Ui.click(root.findViewById(R.id.privacy_agreement_useragreement));
        Ui.idle(100);
        assertEquals(UserPrivacyActivity.class.getName(), Ui.target(Ui.next(splash)));
        Ui.click(root.findViewById(R.id.privacy_agreement_privacy));
        Ui.idle(100);
        assertEquals(SecurityPrivacyActivity.class.getName(), Ui.target(Ui.next(splash)));

        // Agree without the tick: a toast, and the dialog stays.
        Ui.click(root.findViewById(R.id.dialog_privacy_agreement_btagree));
        Ui.idle(100);
        assertEquals("请确认已阅读《用户协议》及《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        // Disagree: a toast, and the dialog still stays.
        Ui.click(root.findViewById(R.id.dialog_privacy_agreement_btdisaagreement));
        Ui.idle(100);
        assertTrue(dialog.isAdded());

        Ui.click(root.findViewById(R.id.cb_check));
        Ui.click(root.findViewById(R.id.dialog_privacy_agreement_btagree));
        Ui.idle(100);
        assertFalse(dialog.isAdded());
        controller.pause().stop().destroy();
    }

    @Test
    public void settingsPageFromHomeOpensAboutStorageDocumentsAndAsksOverlayForQuickClean() {
        Phone phone = new Phone();
        phone.launch();
        Activity reached = phone.followTo(MainActivity.class, 30);
        assertTrue("reached " + phone.screens, reached instanceof MainActivity);
        MainActivity main = (MainActivity) reached;
        WifiHomeFragment home = Ui.fragment(main, WifiHomeFragment.class);
        Ui.click(home.getView().findViewById(R.id.iv_setting));
        Ui.idle(500);
        SettingsPageFragment settings = Ui.fragment(main, SettingsPageFragment.class);
        assertNotNull(settings);
        View page = settings.getView();
        assertTrue(Ui.texts(page).contains("设置"));
        // Quick clean is off without the overlay permission.
        Switch quickClean = page.findViewById(R.id.settings_quick_clean_switch);
        assertFalse(quickClean.isChecked());

        // The quick clean row without the overlay permission stays off and opens the permission popup.
        Ui.click(page.findViewById(R.id.settings_quick_clean));
        Ui.idle(100);
        assertFalse(quickClean.isChecked());
        assertEquals(FloatPermissionDialogActivity.class.getName(), Ui.target(Ui.next(main)));

        Ui.click(page.findViewById(R.id.settings_app_memory_space_analyze));
        Ui.idle(100);
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, Ui.next(main).getAction());
        Ui.click(page.findViewById(R.id.settings_user_contract));
        Ui.idle(100);
        assertEquals(UserPrivacyActivity.class.getName(), Ui.target(Ui.next(main)));
        Ui.click(page.findViewById(R.id.settings_private_policy));
        Ui.idle(100);
        assertEquals(SecurityPrivacyActivity.class.getName(), Ui.target(Ui.next(main)));
        Ui.click(page.findViewById(R.id.feedback));
        Ui.idle(100);
        Intent mail = Ui.next(main);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("mailto:feedback@mail.example",
                ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        Ui.click(page.findViewById(R.id.settings_about));
        Ui.idle(500);
        AboutUsFragment about = Ui.fragment(main, AboutUsFragment.class);
        assertNotNull(about);
        String version = about.getPackageInfo(main).versionName;
        assertTrue(Ui.texts(about.getView()).contains("关于我们"));
        assertTrue(Ui.texts(about.getView()).contains(main.getString(R.string.app_name)));
        // The version line shows the package's versionName (empty while the manifest names none).
        assertEquals(version == null ? "" : version,
                ((android.widget.TextView) about.getView().findViewById(R.id.AboutUs_textView2)).getText().toString());
        // Back on the about page returns to the settings page.
        Ui.click(about.getView().findViewById(R.id.iv_back));
        Ui.idle(500);
        assertNull(Ui.fragment(main, AboutUsFragment.class));
        assertTrue(settings.isVisible());
    }

    @Test
    public void privacyPageLoadsItsPdfAndAgreementPageShowsItsTextAndBothClose() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SecurityPrivacyActivity.start(app);
        Activity privacy = Robolectric.buildActivity(SecurityPrivacyActivity.class,
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Ui.idle(500);
        // Robolectric has no PdfRenderer, so no page is drawn here: the page hands the app's privacy
        // document to the PDF view, which reads it from the assets.
        java.io.File loaded = new java.io.File(app.getCacheDir(), "pdfview_privacy_zhence.pdf");
        org.junit.Assert.assertArrayEquals(app.getAssets().open("privacy_zhence.pdf").readAllBytes(),
                java.nio.file.Files.readAllBytes(loaded.toPath()));
        Ui.click(privacy.findViewById(R.id.img_back));
        assertTrue(privacy.isFinishing());

        UserPrivacyActivity.start(app);
        Activity agreement = Robolectric.buildActivity(UserPrivacyActivity.class,
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(Ui.texts(agreement.getWindow().getDecorView()).contains(app.getString(R.string.setting_user_privacy)));
        Ui.click(agreement.findViewById(R.id.iv_back));
        assertTrue(agreement.isFinishing());
    }

    private static UserAgreementPrivacyFragment shown(FragmentActivity activity) {
        UserAgreementPrivacyFragment f = Ui.fragment(activity, UserAgreementPrivacyFragment.class);
        return f != null && f.getView() != null ? f : null;
    }
}
