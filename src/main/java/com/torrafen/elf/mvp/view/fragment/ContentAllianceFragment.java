/*
 * Embeds a KsAdSDK content page in this fragment and times how long its videos are watched. When
 * the views are initialized, a KsScene is built from a fixed position id, the content page is
 * loaded, page and video listeners are attached to it, and the page's own fragment replaces
 * whatever sits in R.id.ks_container. The video listener and setUserVisibleHint share
 * videoStartTime: a play start or resume sets it only while it is 0, and hiding the fragment turns
 * the elapsed time into whole seconds, reports it through StatisticsAgent and resets it. The
 * setters store tab and item positions, which a() and e() return.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.recyclerview.extensions.ListAdapter.iv.b_2;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.zentetec.common.service.EventReporter;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;

import java.util.List;

public class ContentAllianceFragment extends BaseMvpFragment implements b_2 {
    private KsContentPage contentPage;
    private long videoStartTime;
    /**
     * Stays -1 until setTabPosition is called; a() returns it unchanged.
     */
    private int tabPosition=-1;

    private int itemPosition = -1;

    /**
     * Attaches an empty Bundle, so getArguments() returns a Bundle rather than null.
     */
    public static ContentAllianceFragment newInstance() {
        ContentAllianceFragment fragment = new ContentAllianceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View view) {
        // The content page is loaded and shown as soon as the views are initialized; the other
        // lifecycle hooks add nothing.
        detachPresenters();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected void createPresenters(List<BasePresenter> presenterList) {
    }


    private void detachPresenters() {
        // The L suffix is required because the value is larger than Integer.MAX_VALUE
        // (2147483647).
        long posId=5397000413l;
        KsScene scene = new KsScene.Builder(posId).build();
        // contentPage must be assigned before registerListeners and showContentFragment run,
        // because both dereference it without a null check.
        contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        registerListeners();
        showContentFragment();
    }

    private void showContentFragment() {
        // Uses the activity's fragment manager, not this fragment's child manager, so
        // getActivity() must be non-null here, meaning the fragment must be attached.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = contentPage.getFragment();
        FragmentTransaction replaced = transaction.replace(R.id.ks_container, fragment);
        // Passes the transaction, container id, fragment and the result of replace to VdsAgent
        // before the commit.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.ks_container, fragment, replaced);
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, at the cost of that change being lost if the state is later restored.
        replaced.commitAllowingStateLoss();
    }

    private void registerListeners() {
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("ContentPage", "position: "+item.position+ "页面Enter");
                reportPageEvent(item, "Enter");
                // Each page enter sends another install report with the same fixed arguments; the
                // id string has the same digits as posId.
                EventReporter.getInstance().reportInstall("ksVideo", "ks_content", "5397000413", 0, "", "");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem item) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("ContentPage", "position: "+item.position+ "页面Resume");
                reportPageEvent(item, "Resume");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem item) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("ContentPage", "position: "+item.position+ "页面Pause");
                reportPageEvent(item, "Pause");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem item) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("ContentPage", "position: "+item.position+ "页面Leave");
                reportPageEvent(item, "Leave");
            }
        });

        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem item) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("ContentPage", "position: "+item.position+ "视频PlayStart");
                reportVideoEvent("PlayStart");
                // Pauses and completions never clear the timer, so the reported duration also
                // counts time spent paused until the fragment is hidden.
                if (videoStartTime == 0) {
                    videoStartTime = System.currentTimeMillis();
                }
                // Counts one VideoPlayNum event on every start, whether or not the timer was
                // already running.
                StatisticsAgent.onEvent("VideoPlayNum", new String[]{"functionEntrance", "Tab"});
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("ContentPage", "position: "+item.position+ "视频PlayPaused");
                reportVideoEvent("PlayPaused");

            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem item) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("ContentPage", "position: "+item.position+ "视频PlayResume");
                reportVideoEvent("PlayResume");
                // A start or resume starts the timer, and repeated ones keep the earliest start
                // until setUserVisibleHint resets it to 0.
                if (videoStartTime == 0) {
                    videoStartTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("ContentPage", "position: "+item.position+ "视频PlayCompleted");
                reportVideoEvent("PlayCompleted");

            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("ContentPage", "position: "+item.position+ "视频PlayError");
                reportVideoEvent("PlayError");
            }
        });
    }

    private void reportPageEvent(KsContentPage.ContentItem item, String action) {

    }

    private void reportVideoEvent(String action) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content_alliance;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("ContentPage", "visible: "+isVisibleToUser);
        // Acts only when the fragment becomes hidden while a timer is running; becoming visible
        // changes nothing. Example: a start at 10,000 ms and hiding at 75,500 ms give 65,500 /
        // 1000 = 65 seconds, because integer division drops the remaining 500 ms.
        if (!isVisibleToUser && videoStartTime > 0) {
            long duration = (System.currentTimeMillis() - videoStartTime)/1000;
            StatisticsAgent.onEvent("VideoPlayTime", new String[]{"functionEntrance", "Tab", "VideoPlayTime", String.valueOf(duration)});
            // Resetting to 0 lets the next start or resume begin a new measurement, and a second
            // hide without playback reports nothing.
            videoStartTime = 0;
        }
    }

    public void setTabPosition(int tabPosition){
        this.tabPosition = tabPosition;
    }


    @Override
    public int a() {
        return tabPosition;
    }

    /**
     * Stays -1 until this is called; e() returns the stored value.
     */
    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    @Override
    public int e() {
        return itemPosition;
    }
}
