/*
 * Shows a dialog that cannot be cancelled and forwards taps on its go button to confirmListener.
 * onCreateView blocks dismissal by back press or outside touch and tracks permissionPopShow before
 * the base class builds the view. initViews wires tv_go to track permissionPopClick and call the
 * listener.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseDialogFragment;

public class PermissionHintFragment extends BaseDialogFragment {
    /**
     * When this is null, a tap on tv_go does nothing, not even tracking.
     */
    private View.OnClickListener confirmListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is used before the view exists, so the fragment must be shown as a dialog.
        // Once shown, it can be closed only from code.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Tracked on each view creation, so a recreated view counts as another show.
        StatisticsAgent.trackEvent("permissionPopShow");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_permission_hint;
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (confirmListener != null) {
                    StatisticsAgent.trackEvent("permissionPopClick");
                    confirmListener.onClick(v);
                }
            }
        });
    }

}
