/*
 * Runs the settings screen. It has a quick-clean switch backed by SwitchPresenter and gated on
 * float-window permission, a red dot, entries that open the agreement, privacy, about, storage and
 * feedback screens, and an ad slot loaded through AdProviderPresenter. initData, onResume and the
 * switch handler dereference quickCleanPresenter without a null check, so they rely on
 * createPresenters having filled the presenter fields first. The switch and quickCleanPresenter
 * are kept in step through applyQuickClean, and every checked change re-enters
 * handleSwitchStateChanged via the listener set in SettingsPageFragment_ViewBinding. initData
 * hands adRefreshTask to ThreadPool.b, and onDestroyView gives the same task to ThreadPool.c
 * before destroying the ad presenter.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.IAdProviderContract;
import com.torrafen.elf.mvp.contract.LoadingView;
import com.torrafen.elf.mvp.presenter.AdProviderPresenter;
import com.torrafen.elf.mvp.presenter.FloatMenuPresenter;
import com.torrafen.elf.mvp.presenter.SwitchPresenter;
import com.torrafen.elf.mvp.view.activity.FloatPermissionDialogActivity;
import com.torrafen.elf.mvp.view.activity.SecurityPrivacyActivity;
import com.torrafen.elf.mvp.view.activity.UserPrivacyActivity;
import com.torrafen.elf.mvp.view.floatmenu.FloatMenuManager;
import com.torrafen.elf.utils.PermissionUtils;

import java.util.List;

public class SettingsPageFragment extends BaseMvpFragment implements IAdProviderContract.View2, View.OnClickListener, LoadingView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.settings_user_contract)
    RelativeLayout layoutUserContract;

    @BindView(R.id.settings_private_policy)
    RelativeLayout layoutPrivatePolicy;

    @BindView(R.id.settings_about)
    RelativeLayout layoutAbout;

    @BindView(R.id.settings_quick_clean_switch)
    Switch switchQuickClean;

    @BindView(R.id.settings_quick_clean)
    RelativeLayout layoutQuickClean;

    @BindView(R.id.fl_ad_container)
    ViewGroup mAdContainerView;

    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private SwitchPresenter quickCleanPresenter;
    private boolean quickCleanEnabled;
    private boolean showRedDot;
    private AdProviderPresenter adPresenter;
    private FloatMenuPresenter floatMenuPresenter;

    /**
     * The flag is stored under "SETTINGSHOWREDOT" and read back with a false default in initViews,
     * so only fragments built through this factory can start with the dot shown.
     */
    public static SettingsPageFragment newInstance(boolean showRedDot) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SETTINGSHOWREDOT", showRedDot);
        SettingsPageFragment fragment = new SettingsPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without float permission the switch is forced off and the method returns early, so the dot
     * keeps the shouldShowFloat result. With permission the switch mirrors isSwitched() and the
     * dot shows only when that is false; for example, isSwitched() true gives a checked switch and
     * a GONE dot.
     */
    @Override
    public void onResume() {
        super.onResume();
        ivRedDot.setVisibility(floatMenuPresenter.shouldShowFloat() ? View.VISIBLE : View.INVISIBLE);
        StatisticsAgent.onEvent("settingpageShow");
        if (!PermissionUtils.hasFloatPermission(getActivity())) {
            applyQuickClean(false);
            return;
        }
        if (!quickCleanPresenter.isActive()) {
            applyQuickClean(false);
        }
        boolean switched = quickCleanPresenter.isSwitched();
        applyQuickClean(switched);
        setRedDotVisible(!switched);
    }

    /**
     * setChecked notifies the checked-change listener only when the state actually changes, so
     * handleSwitchStateChanged is also called directly to apply the state when the switch already
     * held it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            boolean switched = quickCleanPresenter.isSwitched();
            switchQuickClean.setChecked(switched || quickCleanEnabled);
            handleSwitchStateChanged(switched || quickCleanEnabled);
            StatisticsAgent.onEvent("settingpageShow");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings_page;
    }

    @Override
    protected void createPresenters(List<BasePresenter> out) {
        quickCleanPresenter = new SwitchPresenter(getContext());
        out.add(quickCleanPresenter);
        adPresenter = new AdProviderPresenter(getActivity(), 120, 2048L, "settingbottomad", null, null);
        out.add(adPresenter);
        floatMenuPresenter = new FloatMenuPresenter(getActivity());
        out.add(floatMenuPresenter);
    }

    @Override
    protected void initData() {
        quickCleanPresenter.setMode(false);
        // adRefreshTask goes to ThreadPool.b with 0 as the second argument; cancelAdRefresh later
        // passes the same Runnable object to ThreadPool.c.
        detachPresenters();
    }

    @Override
    protected void initViews(View view) {
        tvTitle.setText("设置");
        // Arguments come from newInstance; a fragment created without them has a null Bundle here
        // and this call would fail.
        showRedDot = getArguments().getBoolean("SETTINGSHOWREDOT", false);
        // INVISIBLE keeps the dot's space in the layout, whereas setRedDotVisible(false) uses GONE
        // and removes it.
        ivRedDot.setVisibility(showRedDot ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initListeners(View view) {
    }

    /**
     * Turning the switch on without float permission flips it back off, which re-enters this
     * method with false through the listener, and then opens FloatPermissionDialogActivity via
     * attachPresenters. With permission the feature is enabled and the red dot is hidden. Turning
     * the switch off only disables the presenter.
     */
    @OnCheckedChanged(R.id.settings_quick_clean_switch)
    public void handleSwitchStateChanged(boolean newState) {
        if (newState) {
            if (!PermissionUtils.hasFloatPermission(getActivity())) {//权限没有赋予
                applyQuickClean(false);
                attachPresenters();
            } else {//权限赋予了
                applyQuickClean(true);
                setRedDotVisible(false);
            }
        } else {
            applyQuickClean(false);
        }
    }

    @OnClick(R.id.settings_app_memory_space_analyze)
    public void onAppMemorySpaceAnalyzeClick() {
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        startActivity(intent);
        FloatMenuManager.getInstance().setMenuVisible(true);
    }

    /**
     * The presenter is updated first and then the switch. setChecked may call
     * handleSwitchStateChanged through the listener, but the nested applyQuickClean's setChecked
     * finds the state unchanged, so the recursion stops after one level.
     */
    private void applyQuickClean(boolean enabled) {
        quickCleanPresenter.setEnabled(enabled);
        switchQuickClean.setChecked(enabled);
    }

    public void attachPresenters() {
        FloatPermissionDialogActivity.start(getContext());
    }

    @OnClick(R.id.settings_user_contract)
    public void jumpUserContractPage() {
        UserPrivacyActivity.start(getActivity());
    }

    @OnClick(R.id.settings_private_policy)
    public void jumpPrivatePolicyPage() {
        SecurityPrivacyActivity.start(getActivity());
    }

    @OnClick(R.id.settings_about)
    public void jumpAboutPage() {
        // The host activity must be a BaseMvpActivity for this cast; it shows the new fragment
        // with this fragment passed as the first argument.
        AboutUsFragment fragment = AboutUsFragment.attachPresenters();
        ((BaseMvpActivity) getActivity()).showFragment(this, fragment);
    }

    @OnClick(R.id.feedback)
    public void sendMail() {
        Uri uri = Uri.parse("mailto:feedback@mail.example");
        // ACTION_SENDTO with a mailto URI limits the candidates to apps handling that scheme, and
        // createChooser makes the user pick one each time.
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_CC, ""); // 抄送人
        intent.putExtra(Intent.EXTRA_SUBJECT, "我要反馈"); // 主题
        startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
    }

    @Override
    @OnClick({R.id.iv_back, R.id.settings_quick_clean})
    @Instrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent before the fragment acts on it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                popBackOrFinish();
                break;
            case R.id.settings_quick_clean:
                // Inverting the switch fires the checked-change listener, so tapping the whole row
                // has the same effect as tapping the switch itself.
                switchQuickClean.setChecked(!switchQuickClean.isChecked());
                break;
        }
    }

    @Override
    public int getAdType() {
        return R.layout.ad_layout_page_bottom;
    }

    @Override
    public void setAdState(boolean isAdLoaded, boolean isTimeOut) {

    }

    @Override
    public void hideAd() {

    }

    private void refreshAd() {
        if (adPresenter != null) {
            // One int from e.c() is passed along with that value minus 36; for example, 1080 gives
            // loadAd(activity, 1080, 1044). A null adPresenter means no request is made.
            int screenWidth = e.c();
            adPresenter.loadAd(getActivity(), screenWidth, screenWidth - 36);
        }
    }

    private void detachPresenters() {
        ThreadPool.b(adRefreshTask, 0);
    }

    @Override
    public void onDestroyView() {
        cancelAdRefresh();
        if (adPresenter != null) {
            adPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Kept as one field so the identical Runnable reaches both ThreadPool.b in detachPresenters
     * and ThreadPool.c in cancelAdRefresh; a fresh lambda per call would be a different object.
     */
    private Runnable adRefreshTask = () -> refreshAd();

    private void cancelAdRefresh() {
        ThreadPool.c(adRefreshTask);
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainerView;
    }

    @Override
    public int[] getKey() {
        return new int[]{85, 0, 36, 0, 22};
    }

    /**
     * The null check matters because unbind in the view binding sets ivRedDot to null, and this
     * public method can be called outside the view's lifetime. Hiding uses GONE, unlike initViews
     * and onResume, which use INVISIBLE.
     */
    public void setRedDotVisible(boolean visible) {
        if (ivRedDot != null) {
            if (visible) {
                ivRedDot.setVisibility(View.VISIBLE);
            } else {
                ivRedDot.setVisibility(View.GONE);
            }
        }
    }

}
