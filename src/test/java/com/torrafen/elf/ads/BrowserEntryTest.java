package com.torrafen.elf.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.torrafen.elf.mvp.contract.SwitchContract;
import com.torrafen.elf.mvp.presenter.BrowserEntryPresenter;
import com.torrafen.elf.mvp.view.activity.BrowserActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 34: the home page's browser entry follows remote config 126 and opens the in-app browser on its URL. */
@RunWith(RobolectricTestRunner.class)
public class BrowserEntryTest {
    private SwitchContract.View2 view;

    @Test
    public void configSwitchesTheEntryOnAndItOpensTheBrowserOnTheUrl() throws Exception {
        final boolean[] checked = {false};
        BrowserEntryPresenter presenter = new BrowserEntryPresenter(RuntimeEnvironment.getApplication());
        // The presenter holds its view weakly: the test keeps it.
        view = new SwitchContract.View2() {
            @Override
            public void setChecked(boolean check) {
                checked[0] = check;
            }
        };
        presenter.attachView(view);
        assertFalse(presenter.isEnabled());
        String page = LocalServer.get().url + "h5/gift.html";
        Configs.load(Collections.singletonMap(126, Configs.group("{\"switch\":1,\"url\":\"" + page + "\"}")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.isEnabled());
        assertTrue(checked[0]);

        presenter.openBrowser();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        assertEquals(page, shadowOf(findWebView(browser.getWindow().getDecorView())).getLastLoadedUrl());
        presenter.unregister();
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
