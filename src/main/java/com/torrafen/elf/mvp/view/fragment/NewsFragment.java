/*
 * Shows a horizontal strip of news categories above a container that holds one Baidu content ad
 * view (CpuAdView) at a time. initViews settles a user id, fills the category list, sends tab taps
 * to loadAd and loads the first category. loadAd replaces the old CpuAdView with a new one built
 * for the chosen category. The lifecycle overrides pass resume, pause and destroy to whichever ad
 * view is current, and setUserVisibleHint reports how long the fragment stayed visible. typeId and
 * position are set from outside and read back through a() and e().
 */
package com.torrafen.elf.mvp.view.fragment;

import android.os.Bundle;
import android.support.v7.recyclerview.extensions.ListAdapter.dc.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.iv.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.IdNameBean;
import com.torrafen.elf.mvp.view.adapter.SelectableCategoryAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NewsFragment extends BaseMvpFragment implements b_2 {

    @BindView(R.id.container_news)
    RelativeLayout containerNews;

    /**
     * The current ad view. Every loadAd replaces it, and it is null until the first one, which is
     * why each lifecycle method checks it.
     */
    private CpuAdView adView;
    /**
     * The first onResume clears this flag, so only later resumes reach adView.onResume.
     */
    private boolean skipFirstResume = true;//初次进入不执行onResume方法

    /**
     * Millis when the fragment last became visible. It stays 0 until initViews ends, and while it
     * is 0 setUserVisibleHint records nothing.
     */
    private long showStartTime;

    /**
     * typeId and position start at -1 and change only through their setters; a() and e() return
     * them unchanged.
     */
    private int typeId = -1;
    private int position = -1;

    /**
     * Attaches an empty argument Bundle. The categories come from initViews and the ids from the
     * setters, not from arguments.
     */
    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @BindView(R.id.rv_type) RecyclerView rvType;
    private SelectableCategoryAdapter typeAdapter;
    private String userId;


    @Override
    protected void initViews(View rootView) {
        // Reuses the id from c.ak() when it is non-empty; otherwise makes one from a random UUID
        // and passes it to c.i. Every ad request carries this id through setCustomUserId.
        userId = c.ak();
        if (TextUtils.isEmpty(userId)) {
            // A UUID string has 36 chars including 4 dashes. Removing the dashes leaves 32 hex
            // digits, and the first 16 are kept: 1b4e28ba-2fa1-11d2-... becomes 1b4e28ba2fa111d2.
            userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            c.i(userId);
        }

        List<IdNameBean> datas = new ArrayList<>();

        // Each id becomes the channel id of the CpuAdView built in loadAd. List order is tab
        // order, and the first entry is the one that opens.
        datas.add(new IdNameBean(1021, "热点"));
        datas.add(new IdNameBean(1001, "娱乐"));
        datas.add(new IdNameBean(1002, "体育"));
        datas.add(new IdNameBean(1003, "图片"));
        datas.add(new IdNameBean(1005, "手机"));
        datas.add(new IdNameBean(1006, "财经"));
        datas.add(new IdNameBean(1007, "汽车"));
        datas.add(new IdNameBean(1008, "房产"));


        typeAdapter = new SelectableCategoryAdapter(R.layout.item_news_type, datas);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvType.setLayoutManager(manager);
        typeAdapter.a(rvType);
        // A tap on any tab, the already selected one included, maps the position back to its
        // IdNameBean and rebuilds the ad view through loadAd.
        typeAdapter.a(new a_2.a_3() {
            @Override
            public void a(a_2 adapter, View view, int position) {
                loadAd((IdNameBean) typeAdapter.a(position));
            }
        });


        // Opens on the first category, so the container holds an ad view once setup ends.
        loadAd(datas.get(0));

        // Set last, so it is non-zero from here on and setUserVisibleHint begins timing.
        showStartTime = System.currentTimeMillis();
    }


    /**
     * Marks the item as selected in the tab strip, then builds request params: large landing-page
     * font, dark mode off and the stored user id. Any previous ad view is destroyed first, and its
     * errors are swallowed so a failing teardown cannot block the new view. The new CpuAdView uses
     * item.getId() as its channel and sits centered, at wrap-content size, in containerNews.
     */
    private void loadAd(IdNameBean item) {
        typeAdapter.setSelectedItem(item);
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.LARGE)
                .setLpDarkMode(false)
                .setCustomUserId(userId)
                .build();
        if (adView != null) {
            try {
                adView.onDestroy();
            } catch (Exception e) {
            }
        }
        adView = new CpuAdView(getContext(), "YOUR_BAIDU_APP_ID", item.getId(), requestParam);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // only one ad view is shown at a time
        containerNews.removeAllViews();
        containerNews.addView(adView, adParams);
    }

    /**
     * Returns true only when the current ad view consumed the key, so a caller can stop its own
     * back handling; otherwise returns false.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (adView.onKeyBackDown(keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }


    @Override
    protected void initListeners(View rootView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation returns early without forwarding to adView; each later
        // resume forwards.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }

        // Forwards only while attached to an activity and once an ad view exists; exceptions from
        // the SDK are swallowed.
        if (getActivity() != null && adView != null) {
            try {
                adView.onResume();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && adView != null) {
            try {
                adView.onPause();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same guard as onResume and onPause. The destroy in loadAd covers switching categories;
        // this one covers the view going away.
        if (getActivity() != null && adView != null) {
            try {
                adView.onDestroy();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignored until initViews has set showStartTime. Becoming visible restarts the clock;
        // becoming hidden sends a NewsShowTime event in whole seconds. For example, 4500 ms gives
        // 4500/1000 = "4", and anything under one second reports "0".
        if (showStartTime > 0) {
            if (isVisibleToUser) {
                showStartTime = System.currentTimeMillis();
            } else {
                StatisticsAgent.onEvent("NewsShowTime", new String[]{"functionEntrance", "Tab", "NewsShowTime", String.valueOf((System.currentTimeMillis() - showStartTime) / 1000)});
            }
        }
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public int a() {
        return typeId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int e() {
        return position;
    }
}
