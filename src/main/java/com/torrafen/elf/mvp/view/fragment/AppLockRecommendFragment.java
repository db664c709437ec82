/*
 * Shows a list of recommended apps to lock, lets the user tick apps, and checks the two
 * permissions the lock needs before moving on to pattern setup. The presenter delivers the list
 * through setItems, which keeps checkedCount in step with the items' selected flags. Item clicks
 * then change a flag and the count together, and the lock button reads both. Permission state is
 * re-read in initViews, in a delayed task after each resume, and when the usage-access screen
 * returns; the permission panel is hidden only when both permissions hold. An EventBus event of
 * type EventMarkerR, handled on the main thread, reloads the list through the presenter.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.recyclerview.extensions.ListAdapter.clean.AppLockManager;
import android.support.v7.recyclerview.extensions.ListAdapter.adapter.BaseItemAdapter;
import android.support.v7.recyclerview.extensions.ListAdapter.adapter.ItemViewHolder;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.AppInfoCache;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.AppContext;
import com.zentetec.common.ui.widget.ripple.RippleTextView;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.PinyinSortItem;
import com.torrafen.elf.bean.event.EventMarkerR;
import com.torrafen.elf.mvp.contract.ListContract;
import com.torrafen.elf.mvp.presenter.SortedAppListPresenter;
import com.torrafen.elf.utils.PermissionUtils;
import com.torrafen.elf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class  AppLockRecommendFragment extends BaseMvpFragment implements ListContract.View2  {
    /**
     * Top gap added above every list row by the item decoration; it is computed once, when the
     * class is initialized.
     */
    private static final int itemTopOffset = e.a(12f);
    public static AppLockRecommendFragment newInstance() {
      AppLockRecommendFragment fragment = new AppLockRecommendFragment();
        return fragment;
    }
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    @BindView(R.id.rv_app_list)
    RecyclerView mRvAppList;
    @BindView(R.id.progressBar)
    View mLoadingView;
    @BindView(R.id.btn_lock_up)
   RippleTextView mBtnView;
    @BindView(R.id.sv_app_list)
    View mScrollView;
    @BindView(R.id.rl_permission)
    View mLayoutPermission;
    @BindView(R.id.btn_permission_first)
    TextView mTvPermission1;
    @BindView(R.id.btn_permission_second)
    TextView mTvPermission2;
    /**
     * Number of items whose selected flag is set; setItems recounts it from scratch and each item
     * click moves it by one. The lock button and the title both read it.
     */
    private int checkedCount;
    private SortedAppListPresenter presenter5;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_app;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        presenter5 = new  SortedAppListPresenter(getContext());
        presenters.add(presenter5);
    }

    @Override
    protected void initListeners(View view) {

    }

 private List<PinyinSortItem> apps = new ArrayList<>();
    /**
     * Whether usage access was already granted when initData ran. updatePermissionUi compares this
     * with the current state and calls AppInfoCache.loadAppInfo when access is granted now but was
     * not then.
     */
    private  boolean  initialUsageGranted;
    @Override
    protected void initData() {
        initialUsageGranted = hasUsageStatsPermission(); //请求权限之前记录一下
            presenter5.refreshApps();
    }

    /**
     * Asks the presenter to reload whenever an EventMarkerR is posted; the new list arrives
     * through setItems.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnAndInstallEnvent(EventMarkerR eventtagOut) {
        presenter5.refreshApps();
    }

    /**
     * Replaces the list that the click handler and the lock button read, and recounts the
     * selections. Example: 10 items with 3 flagged gives checkedCount 3, a title formatted with 3
     * and the active button background. The adapter, layout manager and decoration are created
     * only on the first call; later calls only hand the new list to the existing adapter, so the
     * decoration is not added twice.
     */
    @Override
    public void setItems(List<PinyinSortItem>  apps) {
        this  . apps = apps ;
        checkedCount = 0;
        for (PinyinSortItem sort:apps){
            if(sort.isSelected()){
                checkedCount++;
            }
        }
        // The content is shown and the progress view hidden as soon as data arrives, even when the
        // list is empty.
        mBtnView.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
       tvRecommendTitle.setText(getResources().getString(R.string.app_recommend_title, checkedCount));
        updateLockButton(checkedCount>0);
        if(adapter ==null){
            adapter =new BaseItemAdapter<PinyinSortItem,ItemViewHolder>(R.layout.item_app_locker_recommend,apps) {
                @Override
                protected void convert(@NonNull ItemViewHolder vh,final PinyinSortItem sort) {
                    vh.setImage(R.id.iv_icon, sort.getIcon());
                    vh.setText(R.id.tv_app_name, sort.getName());
                   if(sort.isSelected()){
                       vh. setImageResource(R.id.iv_check,R.drawable.app_rec_checkbox_on);
                   }else{
                       vh. setImageResource(R.id.iv_check,R.drawable.app_rec_checkbox_off);
                   }
                }
            };
            // Toggles the item found in this.apps at the clicked position, so it follows whatever
            // list setItems stored last. The count moves by one in step with the flag, e.g.
            // ticking a fourth app takes it from 3 to 4. The checkbox image is changed directly on
            // the clicked row view instead of having the adapter rebind it.
            adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                    PinyinSortItem pinyinSortItem=AppLockRecommendFragment.this.apps    .get(position);
                    pinyinSortItem  .  setSelected(!pinyinSortItem.isSelected());
                    if(pinyinSortItem  .  isSelected()){
                        checkedCount++;
                    }else{
                        checkedCount--;
                    }
                    updateLockButton(checkedCount>0);
                    tvRecommendTitle.setText(getResources().getString(R.string.app_recommend_title, checkedCount));
                    if(pinyinSortItem.isSelected()){
                        ((ImageView)view.findViewById(R.id.iv_check)).setImageResource(R.drawable.app_rec_checkbox_on) ;
                    }else{
                        ((ImageView)view.findViewById(R.id.iv_check)).setImageResource(R.drawable.app_rec_checkbox_off) ;
                    }
                }
            });
            // The RecyclerView's own vertical scrolling is switched off, so any scrolling of the
            // rows has to come from the surrounding layout.
            mRvAppList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)  {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Every row, the first included, gets itemTopOffset as its top offset, replacing the
            // default value.
            mRvAppList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect. top =itemTopOffset;
                }
            });
            mRvAppList.setAdapter(adapter);
        }else{
            adapter.setData(apps);
        }
    }
 private BaseItemAdapter adapter;
    @Override
    protected void initViews(View view) {
      mBtnView.setMask(R.drawable.bg_get_lock_unselect);
        updatePermissionUi();
    }
    @OnClick({R.id.iv_back, R.id.iv_close_permission})
    public void onBackClick() {
        popBackOrFinish();
    }
    /**
     * Refuses with a toast when nothing is ticked. Otherwise it collects the ticked package names
     * into a set, so a package listed twice is stored once. It then hands the set to
     * AppLockManager before replacing this screen with the pattern setup screen.
     */
    @OnClick(R.id.btn_lock_up)
    public void onLockUpBtnClick(){
        if(checkedCount<=0){
            ToastUtils.showToast(R.string.toast_app_lock);
            return;
        }
        Set<String> packages=new HashSet<>();
        for(PinyinSortItem sort:apps){
            if(sort.isSelected()){
              packages.add(sort.getPackageName());
            }
        }
        AppLockManager.getInstance().setLockedPackages(packages);
        ((BaseMvpActivity)getActivity()).showFragment(this, AppLockSetPasswordFragment.newInstance());
        StatisticsAgent.onEvent("appLockBtnClick");
    }

  private void updateLockButton(boolean canLock) {
        if (canLock) {
           mBtnView.setBackgroundResource(R.drawable.bg_get_lock);
        } else {
           mBtnView.setBackgroundResource(R.drawable.bg_get_lock_unselect);
        }
    }
    @Override
    public void w_() {
        ImmersionBar.with(this).e(true).c(true).a();
    }
    @Override
    public void onResume() {
        super.onResume();
        ThreadPool.runDelayed(this::refreshPermissions, 1000L);
    }

    /**
     * Set when a grant button is tapped and cleared at the end of every updatePermissionUi, so
     * each tap yields at most one sysPermissionResult event for that permission.
     */
    private  boolean firstPermissionRequested,secondPermissionRequested;
    private void refreshPermissions() {
        updatePermissionUi();
    }

    @OnClick(R.id.btn_permission_first)
    public void onRequestFirstPermissionClick() {
        firstPermissionRequested  = true;
        // The result is not delivered back here; the delayed refresh after onResume picks it up.
        PermissionUtils.openPermissionSettings(getContext());
        StatisticsAgent.onEvent("sysPermissionPageShow", new String[]{"functionItem", "appLock"});
    }

    @OnClick(R.id.btn_permission_second)
    public void onRequestSecondPermissionClick()   {
        secondPermissionRequested=true;
        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),11);
        startActivity(new Intent(getActivity(), PermissionGuideActivity.class));
        StatisticsAgent.onEvent("sysPermissionPageShow", new String[]{"functionItem", "appLock"});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11) {
            updatePermissionUi();
        }
    }


    /**
     * Returns early when mTvPermission1 is null, as after unbind, because the delayed refresh from
     * onResume can arrive after the views are gone.
     */
    private void updatePermissionUi() {
        if (mTvPermission1 == null) {
            return;
        }
        boolean hasUsagePermission =hasUsageStatsPermission();
        if(hasUsagePermission&&!initialUsageGranted){//权限刚刚请求完毕
           AppInfoCache.loadAppInfo(getActivity());
        }
        // Ends true only when both checks pass: the float check sets it, and a missing usage
        // permission forces it back to false.
        boolean allPermissionGranted =false;

        boolean hasPermission = hasPermission();
        // A granted permission turns its button into a disabled "granted" label, and a missing one
        // keeps the button tappable. The sysPermissionResult event reports allow or reject only if
        // that button was tapped since the last refresh.
        if (hasPermission) {
            mTvPermission1.setEnabled(false);
            mTvPermission1.setClickable(false);
            mTvPermission1.setText(R.string.permission_has_grant);
            mTvPermission1.setBackgroundResource(R.drawable.bg_permission_unselect);
            if(firstPermissionRequested){
                StatisticsAgent.onEvent("sysPermissionResult", new String[]{"functionItem", "appLock", "permissionResult", "allow", "permissionItem", "float"});
                AppLog.d("EVENT_SYSPERMISSIONRESULT", "hasPermission: " + hasPermission());
            }
            allPermissionGranted =true;
        } else {
            mTvPermission1.setEnabled(true);
            mTvPermission1.setClickable(true);
            mTvPermission1.setText(R.string.permission_grant);
            mTvPermission1.setBackgroundResource(R.drawable.bg_permission_select);
            if(firstPermissionRequested){
                StatisticsAgent.onEvent("sysPermissionResult", new String[]{"functionItem", "appLock", "permissionResult",  "reject", "permissionItem", "float"});
                AppLog.d("EVENT_SYSPERMISSIONRESULT", "hasPermission: " + hasPermission());
            }
        }



    if (hasUsagePermission) {
        mTvPermission2.setEnabled(false);
        mTvPermission2.setClickable(false);
        mTvPermission2.setText(R.string.permission_has_grant);
        mTvPermission2.setBackgroundResource(R.drawable.bg_permission_unselect);
        if (secondPermissionRequested) {
    StatisticsAgent.onEvent("sysPermissionResult", new String[]{"functionItem", "appLock", "permissionResult", "allow", "permissionItem", "app_usage"});
    AppLog.d("EVENT_SYSPERMISSIONRESULT", "hasUsagePermission: " + hasUsageStatsPermission());
        }
    } else {
        mTvPermission2.setEnabled(true);
        mTvPermission2.setClickable(true);
        mTvPermission2.setText(R.string.permission_grant);
        mTvPermission2.setBackgroundResource(R.drawable.bg_permission_select);
        if (secondPermissionRequested) {
    StatisticsAgent.onEvent("sysPermissionResult", new String[]{"functionItem", "appLock", "permissionResult", "reject", "permissionItem", "app_usage"});
    AppLog.d("EVENT_SYSPERMISSIONRESULT", "hasUsagePermission: " + hasUsageStatsPermission());
        }
        allPermissionGranted =false;
    }

        if (allPermissionGranted) {
            setPermissionLayoutVisible(false);
        } else {
            setPermissionLayoutVisible(true);
        }
        secondPermissionRequested=false;
        firstPermissionRequested=false;
    }

    private void setPermissionLayoutVisible(boolean show) {
        // permissionPageShow is logged only when the panel changes from GONE to shown, not on
        // every refresh that keeps it visible.
        if(show&&mLayoutPermission.getVisibility()== View.GONE){
            StatisticsAgent.onEvent("permissionPageShow", new String[]{"functionItem", "appLock"});
        }
        mLayoutPermission.setVisibility(show ? View.VISIBLE : View.GONE);
    }

  /**
   * Asks AppOpsManager about OPSTR_GET_USAGE_STATS for this process's uid and the app's package.
   * Any mode other than MODE_ALLOWED, MODE_DEFAULT included, counts as not granted.
   */
  @RequiresApi(api = 19)
    private boolean hasUsageStatsPermission() {
        boolean granted = false;
        AppOpsManager mAppOpsManager = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
        int mode = 0;
        // Queried from API 21 on. Below it, mode stays 0, which equals
        // AppOpsManager.MODE_ALLOWED, so the check reports granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mode = mAppOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), AppContext.getPackageName());
        }
        granted = (mode == AppOpsManager.MODE_ALLOWED);
        return granted;
    }
    /**
     * Float permission check, delegated to PermissionUtils; this is the permission reported as
     * "float" in the statistics events.
     */
    private boolean hasPermission() {
        return PermissionUtils.hasFloatPermission(getActivity() );
    }


}
