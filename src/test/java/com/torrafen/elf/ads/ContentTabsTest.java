package com.torrafen.elf.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.kwad.sdk.api.KsContentPage;
import com.torrafen.elf.Phone;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.ContentAllianceFragment;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;
import com.torrafen.elf.mvp.view.fragment.NewsFragment;
import com.zentetec.statistics.StatisticsAgent;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 28: the news tab (Baidu content channels) and the video tab (Kuaishou content page) in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ContentTabsTest {
    @Test
    public void newsTabShowsChannelsAndVideoTabHostsContentPage() throws Exception {
        Configs.load(Collections.singletonMap(139, Configs.group("{}")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, main.findViewById(R.id.tv_news).getVisibility());
        // The strategy config turns both tabs on while the main page runs.
        Configs.load(Collections.singletonMap(139, Configs.group("{\"baidu_tab_open\":1,\"ks_tab_open\":1}")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_news).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_video).getVisibility());

        NewsFragment news = find(main, NewsFragment.class);
        ViewGroup channel = news.getView().findViewById(R.id.container_news);
        assertEquals(1, channel.getChildCount());
        assertTrue(channel.getChildAt(0) instanceof CpuAdView);
        assertTrue(Phone.texts(channel).toString(), Phone.texts(channel).contains("Baidu content channel 1021"));

        RecyclerView types = news.getView().findViewById(R.id.rv_type);
        types.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 720, types.getMeasuredHeight());
        types.getChildAt(1).performClick();
        assertEquals(1, channel.getChildCount());
        assertTrue(Phone.texts(channel).toString(), Phone.texts(channel).contains("Baidu content channel 1001"));

        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorded("NewsShow"));

        ContentAllianceFragment video = find(main, ContentAllianceFragment.class);
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.ks_container);
        assertTrue(String.valueOf(page), page instanceof KsContentPage.PageFragment);
        assertTrue(page.isResumed());
        assertTrue(recorded("VideoPlayNum"));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorded("VideoShow"));
        assertTrue(video.getView().isShown());
    }

    @Test
    public void resultPageListsBaiduNewsItems() throws Exception {
        Configs.load(Collections.singletonMap(139, Configs.group("{\"baidu_tab_open\":1}")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.showFragment(find(main, com.torrafen.elf.mvp.view.fragment.WifiHomeFragment.class),
                FinishCleanFragment2.newInstance("done", "wxClean", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        FinishCleanFragment2 result = find(main, FinishCleanFragment2.class);
        RecyclerView news = result.getView().findViewById(R.id.rv_news);
        assertEquals(View.VISIBLE, news.getVisibility());
        assertTrue(news.getAdapter().getItemCount() > 1);
        assertTrue(recorded("ResultShow"));
    }

    @Test
    public void newsTabShowsARedDotOnceTwoFunctionsWereUsed() throws Exception {
        Configs.load(Collections.singletonMap(139, Configs.group("{\"baidu_tab_open\":1}")));
        // The network speed-up and the speed test ran on an earlier start.
        android.support.v7.recyclerview.extensions.ListAdapter.iw.c.ao();
        android.support.v7.recyclerview.extensions.ListAdapter.iw.c.au();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_news_msg_hint).getVisibility());
    }

    private static boolean recorded(String id) {
        for (StatisticsAgent.Event e : StatisticsAgent.getRecordedEvents()) if (e.id.equals(id)) return true;
        return false;
    }

    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not added");
    }
}
