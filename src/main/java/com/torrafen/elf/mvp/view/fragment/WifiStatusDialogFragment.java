/*
 * A dialog that cannot be dismissed by an outside touch or the back key. It shows a title and
 * underlined content, and its only way out is the tvBack view. That click notifies an optional
 * listener and then dismisses the dialog.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseDialogFragment;

public class WifiStatusDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private OnBackClickListener dismissListener;

    /**
     * Package-private and read only in initViews, so callers must set them before the view is
     * built.
     */
    String title;
    String content;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Both calls block dismissal except through onViewClicked.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wifi_status;
    }

    @Override
    protected void initViews(View view) {

        tv_title.setText(title);
        tv_content.setText(content);
        // setFlags replaces every paint flag with the underline flag alone, which drops
        // anti-aliasing, so the next line turns it back on.
        tv_content.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tv_content.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initListeners(View view) {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                // The listener is optional; with none set, the click only dismisses.
                if (null != dismissListener) {
                    dismissListener.onBackClick();
                }
                break;
        }

        // Runs after the listener for any click. Allowing state loss avoids an exception if the
        // host's state is already saved.
        dismissAllowingStateLoss();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
