/*
 * Shows a full-screen deep-clean dialog whose message ends in a colored tail, with a background
 * image that slides across the text without stopping. initViews colors the text, then waits for
 * the first layout of tvContent to learn its width before it starts the slide animation. Tapping
 * close dismisses the dialog; tapping the deep-clean area calls the ActionListener first and then
 * dismisses. onDestroy cancels the animator.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpDialogFragment;
import com.torrafen.elf.base.BasePresenter;

import java.util.List;

public class DeepCleanDialog extends BaseMvpDialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_bg_anim)
    ImageView ivBgAnim;

    private ActionListener actionListener;
    private ViewTreeObserver layoutObserver;
    private ObjectAnimator bgAnimator;

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        assert window != null;
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog window fills the screen;
        // this is applied on every resume, when the window already exists.
        params.width = -1;
        params.height = -1;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void createPresenters(List<BasePresenter> presenterList) {

    }

    @Override
    protected void initViews(View view) {
        String content = getResources().getString(R.string.dialog_deep_clean_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // Colors from index 26 to the end of the text, so the string resource must have at least
        // 26 characters or setSpan throws. For a 40-character string, characters 26 to 39 are
        // colored.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5959")), 26, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(ssb);
        markShown();
    }

    private void markShown() {
        // The removal below fetches the observer again from tvContent instead of using this stored
        // one, because an observer obtained earlier can stop being alive.
        layoutObserver = tvContent.getViewTreeObserver();
        layoutObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = tvContent.getWidth();
                // Width is read inside the layout callback because before layout it is 0. The
                // image travels from 0 to the text width plus the value e.a(80) returns, over 2300
                // ms, restarting from 0 on every repeat.
                bgAnimator = ObjectAnimator.ofFloat(ivBgAnim, "translationX", 0, width + e.a(80));
                bgAnimator.setDuration(2300);
                bgAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                bgAnimator.setRepeatMode(ObjectAnimator.RESTART);
                bgAnimator.start();
                // Removing the listener after its first call keeps later layout passes from
                // creating and starting more animators.
                tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @OnClick({R.id.rl_deep_clean, R.id.iv_close})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.rl_deep_clean:
                // With no listener set, tapping this area does nothing and the dialog stays open.
                if (actionListener != null) {
                    actionListener.onAction();
                    dismissAllowingStateLoss();
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        // bgAnimator is still null if the dialog is destroyed before its first layout pass.
        if (bgAnimator != null) {
            bgAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_deep_clean_layout;
    }

    @Override
    protected void initListeners(View view) {
    }

    /**
     * Package-private, so only classes in this package can supply the deep-clean action.
     */
    interface ActionListener {
        void onAction();
    }
}
