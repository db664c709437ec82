/*
 * Shows up to four download-ad fragments in a ViewPager linked to an AdTabLayout, driven by the
 * static adItems list and coin counts from the launching intent. initView wires the pager, tabs
 * and back view. It also starts a TextSwitcher ticker that reposts itself every 2000 ms, and
 * reports a page-show stat. adItems must be set before launch, because the adapter and the ticker
 * both read its size. finish stops the ticker, clears adItems and reports a close stat. The back
 * key is ignored; only the back view closes the page.
 */
package com.to.tosdk.activity.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.recyclerview.extensions.ListAdapter.v.e;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

import app.coin.ad.BaseAdActivity;
import app.coin.ad.TextSwitcherViewFactory;
import app.coin.ad.CoinDownloadFragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lib.tosdk.R;
import com.to.tosdk.widget.AdTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ToCoinDownloadAdActivity extends BaseAdActivity implements View.OnClickListener {

    /**
     * Set by the caller before this activity starts and cleared to null in finish.
     */
    public static List<android.support.v7.recyclerview.extensions.ListAdapter.stylead.StyleAd> adItems;

    /**
     * The ticker reads indexes 0, 1 and 2, so the intent must supply at least three values.
     */
    public ArrayList<Integer> coinCounts;
    public boolean needCommitCoin;

    public TextSwitcher rewardSwitcher;
    public CoinPagerAdapter pagerAdapter;
    public AdTabLayout tabLayout;

    @Override
    public void initView() {

        View back = findViewById(R.id.iv_back);

        e.a(this, 0, back);

        coinCounts = getIntent().getIntegerArrayListExtra(
                "intent_key_coin_count");
        needCommitCoin = getIntent().getBooleanExtra(
                "intent_key_need_commit_coin", false);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (AdTabLayout) findViewById(R.id.tab_layout);
        // The tab layout is bound to the pager before the adapter is set.
        tabLayout.setupViewPager(viewPager);

        // The adapter builds all of its fragments at construction from adItems.size().
        pagerAdapter = new CoinPagerAdapter(getSupportFragmentManager(), coinCounts, needCommitCoin);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setAdList(adItems);

        rewardSwitcher = (TextSwitcher) findViewById(R.id.tv_random_reward);
        tabLayout = (AdTabLayout) findViewById(R.id.tab_layout);
        back.setOnClickListener(this);

        Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.to_anim_ad_random_reward_in);
        Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.to_anim_ad_random_reward_out);
        rewardSwitcher.setInAnimation(inAnimation);
        rewardSwitcher.setOutAnimation(outAnimation);
        rewardSwitcher.setFactory(new TextSwitcherViewFactory(this));
        // Posts the first tick. Each run schedules the next one.
        rewardSwitcher.post(randomRewardTicker);

        android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatUploader.reportAdStat("", String.valueOf(4),
                "AD_SHOW_COIN_DOWNLOAD_PAGE", "", false,
                null);
    }

    @Override
    public void onPermissionsGranted() {
        // Relies on pagerAdapter having been created in initView. Only fragments whose needsReload
        // flag is set toggle their download.
        for (CoinDownloadFragment cf : pagerAdapter.fragments) {
            if (cf.needsReload) {
                cf.toggleAdDownload();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.to_activity_coin_download_ad_activtiy;
    }

    @Override
    public void onBackPressed() {
        // Back key is ignored; the page is closed via the back button only
    }

    @Override
    public void finish() {
        super.finish();
        // The pending tick must be removed because its next run reads adItems.size(), and adItems
        // is null from this line on.
        adItems = null;
        rewardSwitcher.removeCallbacks(randomRewardTicker);

        android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatUploader.reportAdStat("", String.valueOf(4), "AD_CLOSE", "", false,
                null);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Acts only for the back view while adItems is still set.
        if (view.getId() == R.id.iv_back && adItems != null) {
            for (android.support.v7.recyclerview.extensions.ListAdapter.stylead.StyleAd ad : adItems) {
                if (ad == null) continue;
                android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdRecord sr =
                        android.support.v7.recyclerview.extensions.ListAdapter.download4.DownloadAdManager.SingletonHolder.INSTANCE.findRecord(ad);
                if (sr != null) {
                    ((android.support.v7.recyclerview.extensions.ListAdapter.downloadad.DownloadAd.DownloadAdCallback) sr.callback).onAdRemoved(ad);
                }
                // Breaks after the first non-null ad whether or not a record was found, so at most
                // one onAdRemoved call is made.
                break;
            }
            finish();
        }
    }

    public Runnable randomRewardTicker = new Runnable() {
        @Override
        public void run() {
            // The prefix is an element of the array a_2.b, picked through a_2.a over indexes 0 to
            // length - 1. The suffix comes from a_2.a(1000, 9999).
            int prefix = android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.b[
                    android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.a(0,
                            android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.b.length - 1)];
            int suffix = android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.a(1000, 9999);
            // The coin figure is the sum of the first three coin counts times the ad count. For
            // example, counts [10, 20, 30] with 3 ads give 60 × 3 = 180, shown as "已获取180现金豆"
            // after the masked number.
            rewardSwitcher.setText(prefix + "****" + suffix
                    + String.format("已获取%d现金豆", (coinCounts.get(0) + coinCounts.get(1) + coinCounts.get(2)) * adItems.size()));
            // Reschedules itself every 2000 ms until finish removes the callback.
            rewardSwitcher.postDelayed(this, 2000);
        }
    };

    private class CoinPagerAdapter extends FragmentPagerAdapter {

        public List<CoinDownloadFragment> fragments = new ArrayList<>();

        public CoinPagerAdapter(FragmentManager fm, ArrayList<Integer> coinCounts, boolean needCommitCoin) {
            super(fm);
            // Caps the page count at four. Six ads give 4 pages and two ads give 2. Every fragment
            // gets its index, the same coin list and the commit flag.
            int count = Math.min(adItems.size(), 4);
            for (int i = 0; i < count; ++i) {
                CoinDownloadFragment fragment = new CoinDownloadFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("args_index", i);
                bundle.putIntegerArrayList("args_coin", coinCounts);
                bundle.putBoolean("args_need_commit_coin", needCommitCoin);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are built ahead of time, and the pager asks only for positions 0 to
            // getCount() - 1.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Delegates to tabLayout, which is assigned in initView, so this must be called after initView
     * has run.
     */
    public void selectTab(int position) {
        tabLayout.setCurrentTab(position);
    }
}
