/*
 * Shows a dialog that cannot be cancelled, listing items from a WifiListAdapter supplied by the
 * caller. show() returns the existing dialog under the tag "wifiList" if there is one, so each
 * fragment manager shows one at most. The dialog closes when the back view is clicked or when a
 * CloseWifiListEvent is posted on the default EventBus while its view exists.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseDialogFragment;
import com.torrafen.elf.bean.event.CloseWifiListEvent;
import com.torrafen.elf.mvp.view.adapter.WifiListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WiFIListDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rvRecycler)
    RecyclerView recyclerView;

    /**
     * Set by show() before the dialog is shown; initViews passes it to the list unchanged.
     */
    private WifiListAdapter adapter;

    /**
     * Notified on back clicks when non-null; when null, a back click only dismisses.
     */
    private DismissListener listener;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseWifiListEvent event) {
        dismissAllowingStateLoss();
    }

    public static WiFIListDialogFragment show(FragmentActivity activity, WifiListAdapter adapter) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String tagName = "wifiList";
        Fragment fragment = fragmentManager.findFragmentByTag(tagName);
        // An existing dialog under the tag is returned as it is; the adapter passed in this call
        // is not applied to it.
        if (fragment instanceof WiFIListDialogFragment) {
            return (WiFIListDialogFragment) fragment;
        }
        WiFIListDialogFragment dialog = new WiFIListDialogFragment();
        dialog.setAdapter(adapter);
        dialog.show(fragmentManager, tagName);
        // Reports the shown dialog to VdsAgent with the same manager and tag.
        VdsAgent.showDialogFragment(dialog, fragmentManager, tagName);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With both flags off, neither an outside touch nor the back key closes the dialog. Only
        // the back view or the close event can close it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Registration happens on each view creation and is undone in onDestroyView. The
        // isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {EventBus.getDefault().register(this);}
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {EventBus.getDefault().unregister(this);}
    }

    @Override
    protected void initListeners(View root) {
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tvBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                if (listener != null) {
                    listener.onBack();
                }
                break;
        }
        // Dismisses for every click routed here, whatever the view id.
        dismissAllowingStateLoss();
    }

    @Override
    protected void initViews(View rootView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {return R.layout.dialog_wifi_list;}

    public void setAdapter(WifiListAdapter adapter) {
        this.adapter = adapter;
    }

    public interface DismissListener {
        void onBack();
    }
}
