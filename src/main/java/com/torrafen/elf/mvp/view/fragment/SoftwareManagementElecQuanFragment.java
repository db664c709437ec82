/*
 * Works like SoftwareManagementDateFragment but fills its list from
 * SoftManagePresenter.getUpdatableApps, reusing SoftwareManagementDateAdapter and the same layout.
 * Checkbox changes mark or unmark apps for uninstall through the presenter. softInfos is refilled
 * in place by onPageReady, which runs on UpdateSoftListEvent or from a Runnable given to
 * ThreadPool.b each time the page becomes visible. There is no first-load skip and no
 * AppRefreshEvent handler, so even the first visible hint posts CloseLoadingEvent(true) and
 * schedules a reload.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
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

public class SoftwareManagementElecQuanFragment extends BaseMvpFragment implements AdContract.View2 {

    @BindView(R.id.software_manage_recycler_date)
    RecyclerView softwareManageRecycler ;

    private SoftManagePresenter softManagePresenter;
    private SoftwareManagementDateAdapter adapter;
    private List<SoftInfo> softInfos = new ArrayList<>();
    private boolean userVisible;

    public static SoftwareManagementElecQuanFragment newInstance() {
        return new SoftwareManagementElecQuanFragment();
    }

    @Override
    protected int getLayoutId() {
        // The layout is shared with SoftwareManagementDateFragment, which is why the RecyclerView
        // id is software_manage_recycler_date here too.
        return R.layout.fragment_software_management_date_layout;
    }

    @Override
    protected void createPresenters(List<BasePresenter> out) {
        softManagePresenter = new SoftManagePresenter(getActivity());
        out.add(softManagePresenter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        softwareManageRecycler.setLayoutManager(layoutManager);

        adapter = new SoftwareManagementDateAdapter(getActivity(),softInfos);
        softwareManageRecycler.setAdapter(adapter);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        // Without a firstLoad guard every true hint schedules a reload; for example, showing the
        // page three times hands ThreadPool.b three Runnables for onPageReady.
        if (isVisibleToUser){
            EventBus.getDefault().post(new CloseLoadingEvent(true));
            ThreadPool.b(new Runnable() {
                @Override
                public void run() {
                    onPageReady();
                }
            }, 200);
        }

    }


    @Override
    protected void initListeners(View view) {
        adapter.setOnItemCheckedListener(new SoftwareManagementDateAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(View itemView, int position, boolean isChecked) {
                // Positions at or past the list size are dropped; for example, a late callback for
                // index 3 after a reload left three items does nothing.
                if (position < softInfos.size()) {
                    SoftInfo softInfo = softInfos.get(position);

                    if(isChecked) {
                        softManagePresenter.markForUninstall(softInfo);
                    }else {
                        softManagePresenter.unmarkForUninstall(softInfo);
                    }
                }
            }
        });
    }

    @Override
    public void w_() {
        super.w_();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSoftListEvent event) {
        onPageReady();
    }

    @Override
    public void onPageReady() {
        // Clearing before the fetch keeps a null result from getUpdatableApps from leaving old
        // rows behind.
        softInfos.clear();
        List<SoftInfo> updateList = softManagePresenter.getUpdatableApps();
        if (updateList != null) {
            softInfos.addAll(updateList);
        }
        // Without an adapter yet, the list is still refilled, but no CloseLoadingEvent(false) goes
        // out and nothing is redrawn.
        if (adapter != null) {
            EventBus.getDefault().post(new CloseLoadingEvent(false));
            // Notifying during layout computation makes RecyclerView throw, so the notify is
            // posted until the pass ends.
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
