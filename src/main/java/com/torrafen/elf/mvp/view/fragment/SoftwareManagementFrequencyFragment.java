/*
 * Lists the apps returned by the presenter's getUpdatableApps in a vertical RecyclerView, and
 * turns each row's check change into a mark or unmark for uninstall on that presenter. softInfos
 * is one list object shared by reference with the adapter, so onPageReady clears and refills it in
 * place and then notifies the adapter instead of replacing it. A refresh runs 200 ms after the
 * page becomes visible to the user and again on every UpdateSoftListEvent. Around a refresh it
 * posts CloseLoadingEvent(true) first and CloseLoadingEvent(false) once the adapter exists.
 * initViews must run before initListeners, because the listener is attached to the adapter created
 * there.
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

//软件管理-使用频率
public class SoftwareManagementFrequencyFragment extends BaseMvpFragment implements AdContract.View2 {

    /**
     * Filled by SoftwareManagementFrequencyFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.software_manage_recycler_date)
    RecyclerView softwareManageRecycler;
    private SoftwareManagementDateAdapter adapter;
    /**
     * Never reassigned: the adapter holds this same instance, so a new list here would not show on
     * screen.
     */
    private List<SoftInfo> softInfos = new ArrayList<>();
    private SoftManagePresenter presenter9;

    /**
     * Holds the last visibility hint; it is only read right after being set.
     */
    private boolean userVisible;

    public static SoftwareManagementFrequencyFragment newInstance() {
        return new SoftwareManagementFrequencyFragment();

    }

    /**
     * presenter9 is kept as a field as well as added to the list, so the row listener and
     * onPageReady can call it directly.
     */
    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        //软件管理页面的P
        presenter9 = new SoftManagePresenter(getActivity());
        presenters.add(presenter9);
    }

    @Override
    protected int getLayoutId() {
        // The size fragment inflates the same layout and binds the same RecyclerView id.
        return R.layout.fragment_software_management_date_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        AppLog.d("yyyysss:", "initView");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        softwareManageRecycler.setLayoutManager(manager);

        // The adapter gets softInfos itself, not a copy made here, which is what lets onPageReady
        // update rows by mutating the list.
        adapter = new SoftwareManagementDateAdapter(getActivity(), softInfos);
        softwareManageRecycler.setAdapter(adapter);
    }

    @Override
    public void w_() {
        super.w_();
        ImmersionBar.with(this).b(true, 0.2f).a();
    }

    @Override
    protected void initListeners(View view) {

        // Uses adapter, so this must not run before initViews has created it.
        adapter.setOnItemCheckedListener(new SoftwareManagementDateAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(View view, int holderPosition, boolean selected) {
                // A stale holder position is dropped rather than read: if a refresh left 3 items
                // and a row reports position 5, nothing is marked.
                if (holderPosition < softInfos.size()) {
                    SoftInfo softInfo = softInfos.get(holderPosition);
                    if (selected) {
                        presenter9.markForUninstall(softInfo);
                    } else {
                        presenter9.unmarkForUninstall(softInfo);
                    }
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Only becoming visible triggers work; a false hint just records the flag.
        if (userVisible) {
            EventBus.getDefault().post(new CloseLoadingEvent(true));
            // The reload waits 200 ms after the loading indicator event is posted.
            ThreadPool.runDelayed(new Runnable() {
                @Override
                public void run() {
                    onPageReady();
                }
            }, 200);
        }
    }

    @Override
    public void onDestroyView() {
        AppLog.d("yyyysss:", "onDestroyView");
        super.onDestroyView();
    }

    /**
     * With ThreadMode.MAIN, EventBus delivers this on the main thread, so the adapter notification
     * inside onPageReady runs there, provided the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSoftListEvent event) {
        onPageReady();
    }

    @Override
    public void onPageReady() {
        // Clearing first means a null result from the presenter leaves an empty list instead of
        // stale rows.
        softInfos.clear();
        List<SoftInfo> appInfos = presenter9.getUpdatableApps();
        if (appInfos != null) {
            softInfos.addAll(appInfos);
        }
        // Before initViews the adapter is null: the list is still filled, and the adapter created
        // later starts from that filled list.
        if (adapter != null) {
            EventBus.getDefault().post(new CloseLoadingEvent(false));
            // RecyclerView throws IllegalStateException if notified while computing layout, so in
            // that case the notification is posted to run after the current pass.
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
