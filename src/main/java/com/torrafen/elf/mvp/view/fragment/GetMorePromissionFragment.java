/*
 * Shows a page whose taps lead to the permission settings or to other tools, and the page closes
 * itself when done. It has no presenter and leaves its view and data setup hooks empty. All of its
 * behaviour is in onViewClicked, which the companion binding calls for six ids and which
 * dispatches on the tapped view's id.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.OnClick;

import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.HeaderView;
import com.torrafen.elf.mvp.view.activity.AppManagerActivity;
import com.torrafen.elf.utils.PermissionUtils;

import java.util.List;

public class GetMorePromissionFragment extends BaseMvpFragment implements HeaderView {
    @Override
    protected int getLayoutId() {
        return R.layout.get_more_promission;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
    }

    @Override
    protected void initViews(View mRootView) {

    }

    @Override
    protected void initListeners(View mRootView) {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.img_close2, R.id.linear_more, R.id.turn_down_temperature, R.id.phone_accelerate, R.id.phone_software, R.id.promission_open})
    public void onViewClicked(View view) {
        // An id outside the six cases matches nothing in the switch, so it does nothing.
        switch (view.getId()) {
            case R.id.img_close2:
                popBackOrFinish();
                break;
            case R.id.promission_open:
            // promission_open and linear_more share one path: open the system permission settings,
            // then leave this page.
            case R.id.linear_more:
                PermissionUtils.openPermissionSettings(getContext());
                popBackOrFinish();
                break;
            case R.id.phone_accelerate:
                //手机加速
                showFragment(PhoneAccelerationFragment.newInstance());
                break;
            case R.id.turn_down_temperature:
                //手机降温
                showFragment(PhoneCoolingFragment.newInstance());
                break;
            case R.id.phone_software:
                //软件管理
                startActivity(new Intent(getActivity(), AppManagerActivity.class));
                break;
        }
    }

    /**
     * Asks the host to show the given fragment from this one. If the host is not a
     * BaseMvpActivity, or getActivity() returns null after detach, the instanceof test fails and
     * the tap is silently ignored.
     */
    public void showFragment(BaseMvpFragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).showFragment(this, fragment);
        }
    }

}
