/*
 * Fragment base for MVP views. Presenters are created and attached before BaseFragment inflates
 * the view, and detached before its teardown. Back stack helpers pop one level, pop to the root or
 * finish the host. They keep the host BaseMvpActivity's currentFragment pointed at the fragment
 * left on top. It also has a main-thread toast helper and a default back-press hook.
 */
package com.torrafen.elf.base;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentetec.common.utils.thread.ThreadPool;
import com.torrafen.elf.bean.event.EmptyEvent;
import com.torrafen.elf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMvpFragment extends BaseFragment implements MvpView {
    public List<BasePresenter> presenters;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Attaching first means presenters are in place when BaseFragment runs initViews, initData
        // and initListeners.
        attachPresenters();
        return super.onCreateView(inflater, container, savedInstanceState);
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
    public void onDestroyView() {
        detachPresenters();
        super.onDestroyView();
    }

    private void detachPresenters() {
        if (presenters != null) {
            // attachPresenters reuses this same list, so emptying it keeps a later onCreateView
            // from attaching duplicates.
            while (!presenters.isEmpty()) {
                BasePresenter presenter = presenters.get(0);
                presenter.clearDisposables();
                presenter.detachView();
                presenters.remove(0);
            }
        }
    }

    protected abstract void createPresenters(List<BasePresenter> presenters);

    /**
     * 在主线程显示 Toast
     */
    public void showToast(final String msg) {
        // On the main thread the toast is shown at once; from any other thread it is posted
        // through ThreadPool.runOnUiThread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.showToast(msg);
        } else {
            ThreadPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(msg);
                }
            });
        }
    }



    public void popBackOrFinish(){
        // With no back stack entries there is nothing to pop, so the host activity is finished
        // unless it is already finishing.
        if (getBackStackCount() > 0) {
            popToPreviousFragment();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    protected int getBackStackCount(){
        // A null fragment manager, as when the fragment is detached, throws here and is reported
        // as 0 entries.
        try {
            FragmentManager fm = getFragmentManager();
            return fm.getBackStackEntryCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    protected void popToPreviousFragment(){
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {
                // currentFragment is set before popping. With fragments A, B and C it becomes B,
                // the one left on top. A non-BaseMvpFragment there makes the cast throw, and the
                // old value stays.
                List<Fragment> fragments = fragmentManager.getFragments();
                int size = fragments.size();
                if (size >= 2) {
                    ((BaseMvpActivity) activity).currentFragment = (BaseMvpFragment) fragments.get(size - 2);
                }
            }
        } catch (Exception e) {
        }
        // An immediate pop runs the transaction now, so the back stack count is already updated on
        // return.
        fragmentManager.popBackStackImmediate();
    }


    public void popToRoot(){
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {
                // The first fragment in the list is taken as the root that remains after every
                // entry is popped.
                List<Fragment> fragments = fragmentManager.getFragments();
                if (fragments.size() >= 1) {
                    ((BaseMvpActivity) activity).currentFragment = (BaseMvpFragment) fragments.get(0);
                }
            }
        } catch (Exception e) {
        }
        // Each immediate pop lowers the count by one until the stack is empty.
        while (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * 默认不拦截
     */
    public boolean interceptBackPressed() {
        // Subclasses return true to handle back themselves; BaseMvpActivity.onBackPressed then
        // stops without popping.
        return false;
    }

    /**
     * Gives BaseFragment's EventBus registration a subscriber method to find.
     */
    @Subscribe
    public void empty(EmptyEvent event) {
    }
}
