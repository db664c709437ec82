/*
 * Shows the installed apps as a list of lock toggles and stores the chosen set in AppLockManager.
 * SortedAppListPresenter is asked to reload on initData and on every EventMarkerR event. setItems,
 * the ListContract.View2 callback, receives the list and fills the adapter and the select-all
 * icon. Row clicks and the select-all button change the selected flags of the items in appList,
 * and saveLockedApps writes them out on pause and on back. The static attachPresenters picks the
 * entry screen: the recommend screen when no password is stored, otherwise the password check.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter.dc.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.dc.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.clean.AppLockManager;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.g;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.PinyinSortItem;
import com.torrafen.elf.bean.event.EventMarkerR;
import com.torrafen.elf.mvp.contract.ListContract;
import com.torrafen.elf.mvp.presenter.SortedAppListPresenter;
import com.torrafen.elf.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLockFragment extends BaseMvpFragment implements ListContract.View2 {
    /**
     * Top gap in pixels that the item decoration in setItems gives every row.
     */
    private static final int itemTopOffset = e.a(12.0F);

    @BindView(R.id.rv_app_list)
    RecyclerView mRvAppList;
    @BindView(R.id.progressBar)
    View mLoadingView;
    @BindView(R.id.sv_app_list)
    View mScrollView;
    @BindView(R.id.iv_select_all)
    ImageView mIvCheckAll;
    @BindView(R.id.btn_close_app_lock)
    View mViewCloseAppLock;
    @BindView(R.id.rl_mask)
    View mMaskView;
    private SortedAppListPresenter presenter4;

    /**
     * Created on the first setItems call; later calls hand the new list to it instead of building
     * another.
     */
    private a_2 adapter;
    /**
     * Set anew in setItems: true unless some app is unselected, so an empty list leaves it true.
     */
    private boolean allChecked = true;
    /**
     * Handed to the adapter in setItems. Row clicks index into it by adapter position, so its
     * order has to match the rows shown.
     */
    private List<PinyinSortItem> appList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_lock;
    }

    public static BaseMvpFragment attachPresenters() {
        // TextUtils.isEmpty treats a missing (null) password and an empty one alike, both leading
        // to the recommend screen. Any other stored value leads to the password check.
        if (TextUtils.isEmpty(PreferenceHelper.getDefault().getString("sp_app_lock_password"))) {
            return AppLockRecommendFragment.newInstance();
        } else {
            return AppLockCheckPasswordFragment.attachPresenters();
        }
    }

    public static AppLockFragment newInstance() {
        AppLockFragment instance = new AppLockFragment();
        return instance;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        presenter4 = new SortedAppListPresenter(getContext());
        presenters.add(presenter4);
    }

    @Override
    public void w_() {
        g.a(this).e(true).c(true).a();
    }

    @Override
    protected void initData() {
        presenter4.refreshApps();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnAndInstallEnvent(EventMarkerR event) {
        presenter4.refreshApps();
    }

    @Override
    public void setItems(List<PinyinSortItem> items) {
        appList = items;
        allChecked = true;
        // Stops at the first unselected item. For flags true, false, true the loop ends at the
        // second item and allChecked is false.
        for (PinyinSortItem item : appList) {
            if (!item.isSelected()) {
                allChecked = false;
                break;
            }
        }
        mScrollView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mScrollView, View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLoadingView, View.GONE);
        if (allChecked) {
            mIvCheckAll.setImageResource(R.drawable.lock_on);
        } else {
            mIvCheckAll.setImageResource(R.drawable.lock_off);
        }

        if (adapter == null) {
            adapter = new a_2<PinyinSortItem, b_2>(R.layout.item_app_locker_recommend, appList) {
                @Override
                protected void a(@NonNull b_2 helper, PinyinSortItem item) {
                    helper.a(R.id.iv_icon, item.getIcon());
                    helper.a(R.id.tv_app_name, item.getName());
                    // Rows take their check icon from the item's selected flag each time they are
                    // bound, so notifyDataSetChanged in onCheckAllClick is enough to redraw them.
                    if (item.isSelected()) {
                        helper.a(R.id.iv_check, R.drawable.lock_on);
                    } else {
                        helper.a(R.id.iv_check, R.drawable.lock_off);
                    }
                }
            };

            adapter.a(new a_2.a_3() {
                @Override
                public void a(a_2 adapter, View view, int position) {
                    // Flips the flag on the data item and sets only this row's icon directly,
                    // without notifying the adapter. The stored state is read from the flag when
                    // saveLockedApps runs.
                    PinyinSortItem item = appList.get(position);
                    item.setSelected(!item.isSelected());
                    if (item.isSelected()) {
                        ((ImageView) view.findViewById(R.id.iv_check))
                                .setImageResource(R.drawable.lock_on);
                        StatisticsAgent.onEventWithParams("closeOpenSingleAppLockBtnClick",
                                new String[]{"appLockStatus", "open"});
                    } else {
                        ((ImageView) view.findViewById(R.id.iv_check))
                                .setImageResource(R.drawable.lock_off);
                        StatisticsAgent.onEventWithParams("closeOpenSingleAppLockBtnClick",
                                new String[]{"appLockStatus", "close"});
                    }
                }
            });

            // Switches off vertical scrolling in the list itself.
            mRvAppList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRvAppList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = itemTopOffset;
                }
            });
            mRvAppList.setAdapter(adapter);
        } else {
            adapter.a(appList);
        }
    }

    @Override
    protected void initViews(View rootView) {
        mMaskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch-down anywhere on the mask closes the panel. Returning false leaves the
                // event unconsumed, so it can reach views beneath the mask.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    toggleCloseAppLockPanel(false);
                }
                return false;
            }
        });
        StatisticsAgent.onEvent("appLockPageShow");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause keeps the stored set current even when the screen is left some other way
        // than the back button.
        saveLockedApps();
    }

    /**
     * Stores both the full list and the set of selected package names. Nothing is stored when
     * no password is stored.
     */
    private void saveLockedApps() {
        if(AppLockManager.getInstance().hasNoPassword())
        {
            return ;
        }
        // A set, so duplicate package names collapse into one. With nothing selected, an empty set
        // is stored.
        Set<String> packageNames = new HashSet<>();
        for (PinyinSortItem lockItem : this.appList) {
            if (lockItem.isSelected()) {
                packageNames.add(lockItem.getPackageName());
            }
        }
        AppLockManager.getInstance().setAppList(this.appList);
        AppLockManager.getInstance().setLockedPackages(packageNames);
    }

    @OnClick(R.id.btn_close_app_lock)
    public void onCloseAppLockClick() {
        ((BaseMvpActivity)getActivity()).showFragment(AppLockFragment.this, AppLockCheckPasswordFragment.detachPresenters());
        // Closes the settings panel once the password screen has been pushed.
        toggleCloseAppLockPanel(false);
        StatisticsAgent.onEvent("closeAllAppLock");
    }

    @OnClick(R.id.iv_select_all)
    public void onCheckAllClick() {
        // Flips the combined state and writes it to every item; with an empty list only the icon
        // changes.
        allChecked = !allChecked;
        if (allChecked) {
            mIvCheckAll.setImageResource(R.drawable.lock_on);
            for (PinyinSortItem appItem : appList) {
                appItem.setSelected(true);
                adapter.notifyDataSetChanged();
            }
        } else {
            mIvCheckAll.setImageResource(R.drawable.lock_off);
            for (PinyinSortItem appItem : appList) {
                appItem.setSelected(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        // Saves before popping to the root screen. The system back key takes this same path
        // through interceptBackPressed, which returns true.
        saveLockedApps();
        popToRoot();
    }

    @Override
    public boolean interceptBackPressed() {
        onBackClick();
        return true;
    }

    @OnClick(R.id.iv_setting)
    public void onSettingClick() {
        toggleCloseAppLockPanel(true);
    }

    private void toggleCloseAppLockPanel(boolean show) {
        if (show) {
            // Showing makes the panel visible before its fade-in. Hiding starts the fade-out and
            // sets the panel gone at once. The mask follows without animation in both cases.
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            mViewCloseAppLock.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mViewCloseAppLock, View.VISIBLE);
            mViewCloseAppLock.startAnimation(anim);
            mMaskView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mMaskView, View.VISIBLE);
        } else {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            mViewCloseAppLock.startAnimation(anim);
            mViewCloseAppLock.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mViewCloseAppLock, View.GONE);
            mMaskView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mMaskView, View.GONE);
        }
    }


    @Override
    protected void initListeners(View rootView) {

    }
}
