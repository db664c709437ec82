/*
 * Shows the apps returned by SoftManagePresenter.getInstalledApps in a vertical list and forwards
 * each checkbox change to the presenter as a mark or unmark for uninstall. softInfos is refilled
 * in place by onPageReady. onPageReady runs on an UpdateSoftListEvent, or from a Runnable handed
 * to ThreadPool.b when the page becomes visible again; it then posts CloseLoadingEvent(false) and
 * refreshes the adapter. Visibility is tracked in userVisible, so an AppRefreshEvent re-registers
 * the presenter's change listener only while the page is shown.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.AppRefreshEvent;
import com.torrafen.elf.bean.event.CloseLoadingEvent;
import com.torrafen.elf.bean.event.UpdateSoftListEvent;
import com.torrafen.elf.bean.softwaremanagement.SoftInfo;
import com.torrafen.elf.mvp.contract.AdContract;
import com.torrafen.elf.mvp.presenter.SoftManagePresenter;
import com.torrafen.elf.mvp.view.adapter.SoftwareManagementDateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoftwareManagementDateFragment extends BaseMvpFragment implements AdContract.View2 {

    @BindView(R.id.software_manage_recycler_date)
    RecyclerView softwareManageRecycler;

    private SoftManagePresenter softManagePresenter;
    private SoftwareManagementDateAdapter adapter;
    /**
     * The same list instance goes to the adapter and is refilled with clear and addAll rather than
     * reassigned, so the adapter and the check listener index the same data.
     */
    private List<SoftInfo> softInfos = new ArrayList<>();
    private boolean userVisible;
    /**
     * True until the first visible hint, which skips the reload.
     */
    private boolean firstLoad = true;

    public static SoftwareManagementDateFragment newInstance() {
        return new SoftwareManagementDateFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_software_management_date_layout;
    }

    @Override
    protected void createPresenters(List<BasePresenter> out) {
        softManagePresenter = new SoftManagePresenter(getActivity());
        out.add(softManagePresenter);
    }

    @Override
    public void w_() {
        super.w_();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {
        // The change listener is registered once at setup and again on each AppRefreshEvent that
        // arrives while the page is visible.
        softManagePresenter.registerChangeListener();
    }

    @Override
    protected void initViews(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        softwareManageRecycler.setLayoutManager(layoutManager);

        adapter = new SoftwareManagementDateAdapter(getActivity(), softInfos);
        softwareManageRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListeners(View view) {

        adapter.setOnItemCheckedListener(new SoftwareManagementDateAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(View itemView, int position, boolean isChecked) {
                // A position at or past the current size is ignored; for example, a callback for
                // position 5 after a reload left five items cannot index past the list.
                if (position < softInfos.size()) {
                    SoftInfo softInfo = softInfos.get(position);

                    if (isChecked) {
                        softManagePresenter.markForUninstall(softInfo);
                    } else {
                        softManagePresenter.unmarkForUninstall(softInfo);
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // The first visible hint only clears firstLoad. Later ones post
            // CloseLoadingEvent(true) and give ThreadPool.b a Runnable for onPageReady with 200 as
            // the second argument. A false hint leaves firstLoad untouched, so the skip applies to
            // the first showing, not to the first call.
            if (!firstLoad) {
                EventBus.getDefault().post(new CloseLoadingEvent(true));
                ThreadPool.b(new Runnable() {
                    @Override
                    public void run() {
                        onPageReady();
                    }
                }, 200);
            }
            firstLoad = false;
        }
    }

    /**
     * Both subscribers are delivered on the main thread, which the adapter update in onPageReady
     * needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppRefreshEvent event) {
        if (userVisible) {
            softManagePresenter.registerChangeListener();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSoftListEvent event) {
        onPageReady();
    }

    @Override
    public void onPageReady() {
        // Clearing first means a null result from getInstalledApps leaves an empty list rather
        // than stale entries.
        softInfos.clear();
        List<SoftInfo> updateList = softManagePresenter.getInstalledApps();
        AppLog.d("updateList", "111");
        if (updateList != null) {
            softInfos.addAll(updateList);
        }
        // If initViews has not yet created the adapter, the list is still refilled, but no
        // CloseLoadingEvent(false) is sent and nothing is redrawn.
        if (adapter != null) {
            EventBus.getDefault().post(new CloseLoadingEvent(false));
            // RecyclerView throws if notified of data changes while it is computing layout, so in
            // that case the notify is posted to run after the current pass.
            if (softwareManageRecycler.isComputingLayout()) {
                softwareManageRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }


}
