/*
 * Collects an unlock pattern in two passes and saves it once both passes match. The
 * GestureLockView listener receives each finished pattern as a string, and setupStep and
 * firstPattern carry the first entry into the second. A match stores the pattern through
 * AppLockManager, shows AppLockFragment in place of this one and sets
 * MainPageFragment.fromSpeedFlow. Statistics events mark the first page, the second page and
 * success.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.v7.recyclerview.extensions.ListAdapter.clean.AppLockManager;
import android.support.v7.recyclerview.extensions.ListAdapter.callback.StatusCallback;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetec.statistics.StatisticsAgent;
import com.wangnan.library.GestureLockView;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.utils.ToastUtils;

import java.util.List;

/**
 * Desc : 密码设置
 */
public class AppLockSetPasswordFragment extends BaseMvpFragment {
    public static AppLockSetPasswordFragment newInstance() {
        AppLockSetPasswordFragment fragment = new AppLockSetPasswordFragment();
        return fragment;
    }

    @BindView(R.id.tv_password_title)
    TextView mTvTitle;
    @BindView(R.id.tv_password_desc)
    TextView mTvDesc;
    @BindView(R.id.lock_view)
    GestureLockView mLockView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_lock_set_password;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected void initData() {

    }

    /**
     * 1 while the first pattern is awaited and 2 while its confirmation is awaited; it never goes
     * back to 1 within this fragment.
     */
    private int setupStep = 1;
    /**
     * Pattern accepted in step 1, against which the step 2 entry is compared.
     */
    private String firstPattern;
    @Override
    protected void initViews(View view) {


        mLockView.setGestureLockListener(new StatusCallback() {
            @Override
            public void onStatus(String pattern) {
                // Empty patterns are ignored, and a pattern shorter than 4 characters gets the
                // toast for the current step without changing the step. Example: "1234" then
                // "1243" shows the confirm error and stays on step 2 with "1234" kept, so only the
                // confirmation has to be redrawn. Drawing "1234" twice saves it.
                if (!TextUtils.isEmpty(pattern)) {
                    if (pattern.length() < 4) {
                        mLockView.a(600L);
                        if (setupStep == 1) {
                            showPasswordError();
                        } else {
                            showPasswordAgainError();
                        }
                    } else {
                        if (setupStep == 1) {
                            firstPattern = pattern;
                            showDescription();
                            mLockView.c();
                            setupStep = 2;
                            StatisticsAgent.onEvent("setPwdPage2");
                        } else {
                            if (TextUtils.equals(firstPattern, pattern)) {
                                AppLockManager.getInstance().setPassword(firstPattern);
                                ((BaseMvpActivity)getActivity()).showFragment(AppLockSetPasswordFragment.this, AppLockFragment.newInstance());
                                StatisticsAgent.onEvent("setAppLockSuccess");
                                MainPageFragment.fromSpeedFlow = true;
                            } else {
                                mLockView.a(600L);
                                showPasswordAgainError();
                            }
                        }
                    }
                }
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onError(String pattern) {
            }
        });
        StatisticsAgent.onEvent("setPwdPage1");
    }
    private void showPasswordError() {
        ToastUtils.showToast(R.string.app_lock_set_password_error);
    }

    /**
     * Reveals the description text once the first pattern has been accepted.
     */
    private void showDescription() {
        mTvDesc.setVisibility(View.VISIBLE);
    }

    private void showPasswordAgainError() {
        ToastUtils.showToast(R.string.app_lock_set_password_again_error);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        popBackOrFinish();
    }
}
