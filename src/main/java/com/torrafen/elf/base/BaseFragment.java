/*
 * Base fragment that inflates getLayoutId, binds views, runs initViews, initData and
 * initListeners, sets up the status bar view and registers itself on the default EventBus.
 * onDestroyView undoes the registration and the binding and calls c() on the presenter. The
 * presenter set through a(...) gets a() when the fragment resumes or becomes visible to the user,
 * and b() when it pauses or is hidden. Resume and pause are forwarded only while the user-visible
 * hint is true. It also keeps a cached, preference-backed first-show flag.
 */
package com.torrafen.elf.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.gyf.immersionbar.g;
import com.torrafen.elf.R;
import com.torrafen.elf.utils.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends SimpleImmersionFragment
        implements android.support.v7.recyclerview.extensions.ListAdapter.fw.b_2 {

    private Unbinder unbinder;
    protected View statusBarView;
    private Boolean firstShown;
    private android.support.v7.recyclerview.extensions.ListAdapter.fw.a_2 presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // status_bar_view is optional. When a layout lacks it, the field stays null and
        // initImmersionBar does nothing.
        statusBarView = rootView.findViewById(R.id.status_bar_view);
        initViews(rootView);
        initData();
        initListeners(rootView);
        initImmersionBar();
        // EventBus throws when the same subscriber registers twice, so this check covers a second
        // onCreateView on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    protected abstract void initViews(View view);
    protected abstract void initListeners(View view);
    protected abstract void initData();
    /**
     * 设置状态栏
     */
    private void initImmersionBar(){
        if (statusBarView != null) {
            g.a(this, new View[]{statusBarView});
        }
    }
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.c();
        }
        super.onDestroyView();
    }


    @Override
    public void w_() {
        g.a(this)
                .e(true)
                .a();
    }

    /**
     * hook 点
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initImmersionBar();
    }

    @Override
    public void a(android.support.v7.recyclerview.extensions.ListAdapter.fw.a_2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requiring the visible hint keeps a fragment that is off screen, for example in a pager,
        // from getting a() when its host resumes.
        if (presenter != null && getUserVisibleHint()) {
            presenter.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null && getUserVisibleHint()) {
            presenter.b();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before any presenter is set; then only the step below runs.
        if (presenter != null) {
            if (isVisibleToUser) {
                presenter.a();
            } else {
                presenter.b();
            }
        }
        if (isVisibleToUser) {
            android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a().c();
        }
    }

    public boolean isFirstShow() {
        // The preference is read once per instance. The first call stores false but caches true,
        // so later calls on the same instance still return true, while a new instance returns
        // false.
        if (firstShown == null) {
            firstShown = PreferenceHelper.getDefault().getBoolean(getKey(), true);
            if (firstShown) {
                markShown();
            }
        }
        return firstShown;
    }

    private void markShown() {
        PreferenceHelper.getDefault().put(getKey(), false);
    }

    private String getKey() {
        return this.getClass().getSimpleName();
    }
}
