/*
 * Full-screen prompt shown after unlock that offers one of four features, chosen by funId. Each
 * feature sets a title, a message and button text, and some messages include a random number. The
 * button pulses endlessly through an AnimatorSet that restarts itself from its end listener;
 * onDestroyView removes the listeners and cancels the set. A click on close or on the button
 * notifies the optional UnlockGuideListener, logs a statistics event tagged with functionItem, and
 * dismisses the dialog. The factory stores funId in the arguments, and initViews reads it back.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpDialogFragment;
import com.torrafen.elf.base.BasePresenter;

import java.util.List;
import java.util.Random;

public class AfterUnlockGuideDialog extends BaseMvpDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    private UnlockGuideListener listener;
    private int funId;
    /**
     * Statistics label set in initViews from funId and reused by both click events. It stays
     * netSpeedup when funId matches no case.
     */
    private String functionItem = "netSpeedup";
    private AnimatorSet animatorSet;

    public void setListener(UnlockGuideListener listener) {
        this.listener = listener;
    }

    public static AfterUnlockGuideDialog markShownById(int funId) {
        AfterUnlockGuideDialog dialog = new AfterUnlockGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("funId", funId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
    }

    @Override
    protected void initViews(View rootView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives 0, which is the netSpeedup case. funId also stays 0 when there
            // are no arguments at all.
            funId = arguments.get("funId") == null ? 0 : arguments.getInt("funId", 0);
        }
        String title = "";
        String content = "";
        String next = "一键加速";

        // nextInt(n) returns 0 to n-1, so the figures are 50–69 for netSpeedup, 3–5 for
        // myPhoneCoolDown and 75–89 for myPhoneSpeeding.
        Random random = new Random();
        switch (funId) {
            case 0:
                int netSpeedUp = (random.nextInt(20) + 50);
                title = "超级加速";
                content = "网络严重延迟\n可加速" + netSpeedUp + "%";
                next = "一键加速";
                functionItem = "netSpeedup";
                break;
            case 1:
                title = "安全检测";
                content = "检测到疑似网络安全\n漏洞，请立即查杀";
                next = "一键查杀";
                functionItem = "netSafe";
                break;
            case 3:
                int coolDown = (random.nextInt(3) + 3);
                title = "电池降温";
                content = "手机电池温度过高\n可降温" + coolDown + "℃";
                next = "一键降温";
                functionItem = "myPhoneCoolDown";
                break;
            case 4:
                int phoneSpeeding = (random.nextInt(15) + 75);
                title = "强力清理";
                content = "手机出现卡顿\n可清理" + phoneSpeeding + "%内存";
                next = "一键清理";
                functionItem = "myPhoneSpeeding";
                break;
            // Ids such as 2 or 5 land here. They leave the title and content empty, keep the same
            // button text as case 0, and keep the netSpeedup label.
            default:
                break;
        }
        mTvNext.setText(next);
        mTvTitle.setText(title);
        mTvContent.setText(content);

        // Two 300 ms steps, played one after the other, scale the button from 1.0 to 1.07 and
        // back.
        PropertyValuesHolder scaleXAnimUp = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.07F);
        PropertyValuesHolder scaleYAnimUp = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.07F);
        ObjectAnimator objectAnimatorUp = ObjectAnimator.ofPropertyValuesHolder(mTvNext, scaleXAnimUp, scaleYAnimUp);
        objectAnimatorUp.setDuration(300);
        PropertyValuesHolder scaleXAnimDown = PropertyValuesHolder.ofFloat("scaleX", 1.07F, 1.0F);
        PropertyValuesHolder scaleYAnimDown = PropertyValuesHolder.ofFloat("scaleY", 1.07F, 1.0F);
        ObjectAnimator objectAnimatorDown = ObjectAnimator.ofPropertyValuesHolder(mTvNext, scaleXAnimDown, scaleYAnimDown);
        objectAnimatorDown.setDuration(300);
        animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorUp).before(objectAnimatorDown);
        // Restarting the set when it ends makes the pulse loop forever, at 600 ms per cycle. The
        // listener must be removed before cancel, as onDestroyView does, because cancel also fires
        // onAnimationEnd, which would start the set again.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet.start();
            }
        });
        animatorSet.start();
        // Logged once per initViews call, after the switch has set functionItem.
        StatisticsAgent.onEvent("UnlockFunctionPopupShow", new String[]{"functionItem", functionItem});
    }

    @Override
    protected void initListeners(View view) {
    }

    @OnClick({R.id.iv_close, R.id.tv_next})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    listener.onClose();
                }
                StatisticsAgent.onEvent("UnlockFunctionPopupClose", new String[]{"functionItem", functionItem});
                break;
            case R.id.tv_next:
                if (listener != null) {
                    // The listener receives the raw funId, not the functionItem label.
                    listener.onNext(funId);
                }
                StatisticsAgent.onEvent("UnlockFunctionPopupBtn", new String[]{"functionItem", functionItem});
                break;
            default:
                break;
        }
        // Either view dismisses the dialog, even when no listener is set.
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_after_unlock_guide_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        // animatorSet is null if initViews never ran.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        super.onDestroyView();
    }

    public interface UnlockGuideListener {
        void onClose();

        void onNext(int funId);
    }
}
