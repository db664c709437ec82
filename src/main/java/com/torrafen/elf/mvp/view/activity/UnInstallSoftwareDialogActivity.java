package com.torrafen.elf.mvp.view.activity;

import android.animation.Animator;
import android.os.Build;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.common.receiver.HomeWatcherReceiver;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;

import java.util.List;
import java.util.Random;

/**
 * Outer pop-up shown after apps are uninstalled. It listens for Home and Recents presses so it can
 * leave the screen when the user goes elsewhere.
 */
public class UnInstallSoftwareDialogActivity extends BaseMvpActivity implements View.OnClickListener,
        HomeWatcherReceiver.HomePressListener, HomeWatcherReceiver.RecentPressListener {

    private ImageView closeButton;
    private TextView cleanUpButton;
    private TextView contentText;
    LottieAnimationView cleanAnimationView;
    private TextView uninstallSizeText;
    RelativeLayout uninstallDialogLayout;
    RelativeLayout cleanAnimatorLayout;
    private String applicationName;
    private String junkSize = "20KB";
    private int uninstallNum;

    Random random = new Random();

    @Override
    public int getLayoutId() {
        return R.layout.dialog_uninstall_software_inner_layout;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
    }

    @Override
    public void initData() {
        StatisticsAgent.onEvent("outerPopWindowShow", new String[]{"outerPopEntrance", "uninstallCleaning"});
        closeButton = findViewById(R.id.close);
        cleanUpButton = findViewById(R.id.clean_up);
        contentText = findViewById(R.id.content);
        cleanAnimationView = findViewById(R.id.iv_clean);
        uninstallSizeText = findViewById(R.id.uninstall_size);
        uninstallDialogLayout = findViewById(R.id.uninstall_dialog_rl);
        cleanAnimatorLayout = findViewById(R.id.clean_animator_rl);
        closeButton.setOnClickListener(this);
        cleanUpButton.setOnClickListener(this);
        applicationName = getIntent().getStringExtra("applicationUninstallName");
        // The count defaults to 1 when the extra is absent, which selects the single-app message
        // below.
        uninstallNum = getIntent().getIntExtra("applicationUninstallNum", 1);
        int junkSizeInt = 0;
        // Each uninstalled app adds a random 10 to 29 KB, so three apps give between 30 and 87 KB.
        // A count of zero or less leaves the size at 0KB.
        for (int i = 0; i < uninstallNum; i++) {
            junkSizeInt += random.nextInt(20) + 10;
        }
        junkSize = junkSizeInt + "KB";
        // Only counts above 1 use the plural message with the count. Otherwise the app name is
        // shown, and it is null if the extra was not passed.
        if (uninstallNum > 1) {
            contentText.setText(getString(R.string.uninstall_dialog_content_multi, uninstallNum, junkSize));
        } else {
            contentText.setText(getString(R.string.uninstall_dialog_content, applicationName, junkSize));
        }
        // Registration goes through static calls on HomeWatcherReceiver. The matching removals in
        // onDestroy stop it from holding this activity after it is destroyed.
        HomeWatcherReceiver.addRecentPressListener((HomeWatcherReceiver.RecentPressListener) this);
        HomeWatcherReceiver.addHomePressListener((HomeWatcherReceiver.HomePressListener) this);
    }

    @Override
    public void onRecentPressed() {
        // This finishes only when the activity is the task root, so a task it was pushed on top of
        // is left alone. finishAndRemoveTask needs LOLLIPOP and also drops the task from Recents,
        // while older versions just finish.
        if (isTaskRoot()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onHomePressed() {
        // Same rule as onRecentPressed.
        if (isTaskRoot()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        HomeWatcherReceiver.removeHomePressListener((HomeWatcherReceiver.HomePressListener) this);
        HomeWatcherReceiver.removeRecentPressListener((HomeWatcherReceiver.RecentPressListener) this);
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.clean_up:
                StatisticsAgent.onEvent("outerCleaningButtonClick", new String[]{"outerPopEntrance", "uninstallCleaning"});
                attachPresenters();
                // Ad size: the width is e.c() minus 48, and the height is 24 less than the width.
                int screenWidth = e.c() - 48;
                int height = screenWidth - 24;
                AdPresenterManager.getInstance().getUninstallResultPresenter().loadAd(this, screenWidth, height);
                break;
            case R.id.close:
                finish();
            default:
                break;
        }
    }

    // Hides the dialog, plays the cleaning animation and then opens the result page.
    private void attachPresenters() {
        uninstallDialogLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(uninstallDialogLayout, View.GONE);
        cleanAnimatorLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(cleanAnimatorLayout, View.VISIBLE);
        uninstallSizeText.setText(getString(R.string.uninstall_size, junkSize));
        cleanAnimationView.bringToFront();
        cleanAnimationView.setImageAssetsFolder("main_junk_lottie");
        cleanAnimationView.setAnimation("garbage_collect.json");
        cleanAnimationView.playAnimation();
        // Only the end callback moves on. A cancelled animation leaves this activity open on the
        // animation screen.
        cleanAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                UnInstallSoftwareDialogActivity.this.finish();
                // The result text reuses junkSize, so it matches the size shown in the dialog and
                // during the animation.
                InstallResultActivity.start(getApplicationContext(), getString(R.string.uninstall_result_content, junkSize), false, false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
