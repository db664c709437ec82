/*
 * Activity base for MVP screens. After the base setup, it lets the subclass fill a presenter list,
 * attaches each presenter to this view, runs initData, registers on EventBus and styles the status
 * bar. showFragment stacks fragments in R.id.container, and currentFragment tracks the top one so
 * that a back press can be offered to it first. On destroy, each presenter has its disposables
 * cleared and is detached before EventBus unregistration. Two event handlers show a push dialog or
 * finish the activity.
 */
package com.torrafen.elf.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.gyf.immersionbar.g;
import com.torrafen.elf.R;
import com.torrafen.elf.bean.event.EmptyEvent;
import com.torrafen.elf.bean.event.FinishEvent;
import com.torrafen.elf.bean.event.PackageStateEvent;
import com.torrafen.elf.mvp.view.dialog.PushDialog;
import com.torrafen.elf.mvp.view.fragment.WifiDetailFragment;
import com.zentetec.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMvpActivity extends BaseActivity implements MvpView {
    public List<BasePresenter> presenters;

    protected Fragment currentFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are attached before initData so that it can already use them.
        attachPresenters();
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initImmersionBar();
    }

    private void attachPresenters() {
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        createPresenters(presenters);
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.attachView(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        detachPresenters();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void detachPresenters() {
        if (presenters != null) {
            // Each presenter is cleared of disposables, then detached, then removed, which leaves
            // the list empty.
            while (!presenters.isEmpty()) {
                BasePresenter presenter = presenters.get(0);
                presenter.clearDisposables();
                presenter.detachView();
                presenters.remove(0);
            }
        }
    }

    protected void initImmersionBar() {
        g.a(this)
                .c(R.color.colorPrimary)
                .a();
    }

    protected abstract void createPresenters(List<BasePresenter> presenters);

    public void showFragment(BaseMvpFragment fromFragment, Fragment fragment) {
        // The fragment is recorded as current before the transaction, and its class name becomes
        // the back stack entry name.
        this.currentFragment = fragment;
        FragmentManager fm = getSupportFragmentManager();
        new android.support.v7.recyclerview.extensions.ListAdapter.iw.TrackedFragmentTransaction(fm)
                .hideFragment(fromFragment)
                .addFragment(R.id.container, fragment)
                .addBackStackName(fragment.getClass().getName())
                .commitSafely();
    }

    @Override
    public void onBackPressed() {
        // A BaseMvpFragment that returns true from interceptBackPressed consumes the press, and
        // nothing else happens.
        if (currentFragment instanceof BaseMvpFragment) {
            if (((BaseMvpFragment) currentFragment).interceptBackPressed()) {
                return;
            }
        }
        if (currentFragment instanceof WifiDetailFragment) {
            StatisticsAgent.onEvent("wifidetailBackClick");
        }
        super.onBackPressed();
        // After the pop, the last entry in getFragments becomes current. If that entry is not a
        // BaseMvpFragment, the cast throws, the exception is swallowed and the old value stays; an
        // empty list also keeps the old value.
        try {
            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            int size = fragments.size();
            if (size >= 1) {
                currentFragment = (BaseMvpFragment) fragments.get(size - 1);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopEvent(PackageStateEvent event) {
        PushDialog.show(this, event, "push");
    }

    /**
     * Because the subscription is sticky, a FinishEvent posted earlier is delivered at
     * registration in onCreate, so such an activity finishes right after it is created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStopEvent(FinishEvent event) {
        finish();
    }

    @Subscribe
    public void empty(EmptyEvent event) {
    }
}
