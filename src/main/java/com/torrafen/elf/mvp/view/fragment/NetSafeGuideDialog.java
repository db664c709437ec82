package com.torrafen.elf.mvp.view.fragment;

import android.view.View;

import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseDialogFragment;

/**
 * Wi-Fi home prompt that offers the network security check: tv_ok confirms (the host opens
 * ArpCheckFragment), tv_cancel declines. Either button closes the dialog first.
 */
public class NetSafeGuideDialog extends BaseDialogFragment {

    public interface GuideListener {
        void onCancel();

        void onConfirm();
    }

    private GuideListener listener;

    public static NetSafeGuideDialog newInstance() {
        return new NetSafeGuideDialog();
    }

    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_net_safe_guide;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initListeners(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onCancel();
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onConfirm();
        });
    }

    @Override
    protected void initData() {
    }
}
