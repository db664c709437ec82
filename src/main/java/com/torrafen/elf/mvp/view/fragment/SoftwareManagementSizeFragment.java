/*
 * Same screen as the frequency fragment, but the list comes from the presenter's
 * getUninstallableApps, shown in a vertical RecyclerView. Checking or unchecking a row marks or
 * unmarks that app for uninstall through the presenter. The softInfos list is shared with the
 * adapter and refilled in place by onPageReady, which runs 200 ms after the page becomes visible
 * and again on each UpdateSoftListEvent. CloseLoadingEvent(true) is posted when the page is shown,
 * and CloseLoadingEvent(false) when a refresh finds the adapter ready.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.base.BaseMvpFragment;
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

//软件管理-软件大小
public class SoftwareManagementSizeFragment extends BaseMvpFragment implements AdContract.View2 {

    /**
     * Assigned by SoftwareManagementSizeFragment_ViewBinding; null once unbound.
     */
    @BindView(R.id.software_manage_recycler_date)
    RecyclerView softwareManageRecycler;
    private SoftwareManagementDateAdapter adapter;
    /**
     * The adapter keeps this exact list, so it must only be cleared and refilled, never replaced.
     */
    private List<SoftInfo> softInfos = new ArrayList<>();
    /**
     * Stored separately from the presenters list so the listener and onPageReady can reach it.
     */
    private SoftManagePresenter presenter10;

    private boolean userVisible;

    public static SoftwareManagementSizeFragment newInstance() {
        return new SoftwareManagementSizeFragment();

    }

    @Override
    public void w_() {
        super.w_();
        ImmersionBar.with(this).b(true, 0.2f).a();
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        //软件管理页面的P
        presenter10 = new SoftManagePresenter(getActivity());
        presenters.add(presenter10);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        // The same layout as the frequency fragment, which is why the RecyclerView id mentions
        // date.
        return R.layout.fragment_software_management_date_layout;
    }

    @Override
    protected void initViews(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        softwareManageRecycler.setLayoutManager(manager);

        // The shared list is handed over here; later refreshes show up only through
        // notifyDataSetChanged.
        adapter = new SoftwareManagementDateAdapter(getActivity(), softInfos);
        softwareManageRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListeners(View view) {
        // Depends on adapter having been built in initViews; calling this earlier would
        // dereference null.
        adapter.setOnItemCheckedListener(new SoftwareManagementDateAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(View view, int holderPosition, boolean selected) {
                // Positions past the current list size come from rows that a refresh has already
                // removed, and they are ignored.
                if (holderPosition < softInfos.size()) {
                    SoftInfo softInfo = softInfos.get(holderPosition);
                    if (selected) {
                        presenter10.markForUninstall(softInfo);
                    } else {
                        presenter10.unmarkForUninstall(softInfo);
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Hiding the page neither cancels a pending reload nor clears the list.
        if (userVisible) {
            EventBus.getDefault().post(new CloseLoadingEvent(true));
            // The refresh is deferred by 200 ms rather than run inside the visibility callback.
            ThreadPool.runDelayed(new Runnable() {
                @Override
                public void run() {
                    onPageReady();
                }
            }, 200);
        }
    }

    /**
     * EventBus calls this on the main thread because of ThreadMode.MAIN, once the fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSoftListEvent event) {
        onPageReady();
    }

    @Override
    public void onPageReady() {
        // Starting from an empty list means a null presenter result ends with no rows shown.
        softInfos.clear();
        List<SoftInfo> appInfos = presenter10.getUninstallableApps();
        if (appInfos != null) {
            softInfos.addAll(appInfos);
        }
        // With no adapter yet, only the data is prepared; the adapter built in initViews reads the
        // same list.
        if (adapter != null) {
            EventBus.getDefault().post(new CloseLoadingEvent(false));
            // Notifying during a layout pass throws, so the call is posted to the RecyclerView's
            // queue instead.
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
