/*
 * Dialog fragment base for MVP views. Presenters are created and attached, and EventBus
 * registration done, before the base class inflates the view and runs its init hooks.
 * onDestroyView undoes both before the views are unbound.
 */
package com.torrafen.elf.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrafen.elf.bean.event.EmptyEvent;
import com.torrafen.elf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMvpDialogFragment extends BaseDialogFragment implements MvpView {
    public List<BasePresenter> presenters;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Because this runs before super.onCreateView, initViews, initListeners and initData see
        // attached presenters.
        attachPresenters();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private void detachPresenters() {
        if (presenters != null) {
            // Disposables are cleared before detach, and the list ends empty, so a later
            // onCreateView attaches a fresh set without duplicates.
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
     * Calls ToastUtils directly with no thread check, whereas BaseMvpFragment switches to the main
     * thread when needed.
     */
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Subscribe
    public void empty(EmptyEvent event) {
    }
}
