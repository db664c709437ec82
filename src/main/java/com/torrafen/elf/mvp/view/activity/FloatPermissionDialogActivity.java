/*
 * Dialog-style screen that asks for the floating-window permission and closes once the permission
 * is granted. A tap on tv_positive opens the system settings and, 300 ms later, starts
 * FloatGuideActivity. On the way back, onResume calls checkFloatPermission. On success that method
 * enables SwitchPresenter, calls FloatBallManager, finishes and logs the result. On failure it
 * logs once per trip to settings, gated by the guideLaunched and resumed flags. In force mode the
 * close icon, its click and the back key all do nothing.
 */
package com.torrafen.elf.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.presenter.SwitchPresenter;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.utils.PermissionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FloatPermissionDialogActivity extends BaseMvpActivity {

    @BindView(R.id.tv_positive)
    TextView tvPositive;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_fast_clean_off)
    View mCloseView;

    private SwitchPresenter presenter2;
    private Disposable delayDisposable;
    /**
     * Read once in onCreate from the "force" extra. It hides the close view, blocks back and close
     * clicks, and makes every statistics event report "main" instead of "setting".
     */
    private boolean forceMode;
    /**
     * True from onCreate until the first onResume, so the permission is not checked on the resume
     * that follows creation.
     */
    private boolean justCreated;
    /**
     * Set when the guide is started after the settings request. checkFloatPermission clears it
     * after logging one failed result.
     */
    private boolean guideLaunched;
    private boolean resumed;

    public static void startForced(Context context) {
        Intent intent = new Intent(context, FloatPermissionDialogActivity.class);
        // NEW_TASK lets a non-activity context start the dialog. With SINGLE_TOP an instance
        // already on top is reused, and onCreate, which reads the force extra, does not run again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("force", true);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FloatPermissionDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        justCreated = true;
        forceMode = getIntent().getBooleanExtra("force", false);
        if (forceMode) mCloseView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (!forceMode) super.onBackPressed();
    }

    @Override
    public void initData() {
        StatisticsAgent.onEvent("speedCleaningPopWindowShow",
                new String[]{"floatingPageEntrance", forceMode ? "main" : "setting"});
        c.c(false);
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        if (presenter2 == null) presenter2 = new SwitchPresenter(this);
    }

    @Override
    public void onDestroy() {
        if (delayDisposable != null && !delayDisposable.isDisposed()) delayDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The delayed check runs only when this is not the first resume, no earlier check is still
        // waiting, and the permission is still missing, so each return from settings checks again.
        if (justCreated || (delayDisposable != null && !delayDisposable.isDisposed()) || checkFloatPermission()) justCreated = false;
        else {
            // Second check 600 ms later, observed on the main thread. The filter calls
            // checkFloatPermission, whose side effects (enable, finish, log) are the whole result,
            // since the onNext and onError consumers are empty. The Disposable is kept so a
            // pending check stops another from being scheduled, and onDestroy cancels it.
            delayDisposable = Observable.timer(600L, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .filter(new Predicate() {
                        @Override
                        public boolean test(Object o) throws Exception {
                            return isGranted((Long) o);
                        }

                        public boolean isGranted(Long aLong) throws Exception {
                            return checkFloatPermission();
                        }
                    })
                    .subscribe(new Consumer() {//onNext
                        @Override
                        public void accept(Object o) throws Exception {
                            onNext((Long) o);
                        }

                        public void onNext(Long aLong) throws Exception {
                        }
                    }, new Consumer() {//onError
                        @Override
                        public void accept(Object o) throws Exception {
                            onError((Throwable) o);
                        }

                        public void onError(Throwable throwable) throws Exception {
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    private boolean checkFloatPermission() {
        boolean floatPermission = PermissionUtils.hasFloatPermission(getApplicationContext());
        if (floatPermission) {
            // presenter2 can still be null here, in which case one is built on the application
            // context before enabling.
            if (presenter2 == null) presenter2 = new SwitchPresenter(getApplicationContext());
            presenter2.setEnabled(true);
            FloatBallManager.getInstance().onHidden(true);
            // finish only schedules the close, so the success event below is still logged.
            finish();
            StatisticsAgent.onEvent("floatSetResult",
                    new String[]{"success", String.valueOf(floatPermission),
                            "floatingPageEntrance", forceMode ? "main" : "setting"});
        } else {
            if (resumed && guideLaunched) {//表明是从跳转到设置页返回的
                StatisticsAgent.onEvent("floatSetResult",
                        new String[]{"success", String.valueOf(floatPermission),
                                "floatingPageEntrance", forceMode ? "main" : "setting"});
                // Clearing the flag means a later failed check logs nothing until the guide is
                // launched again. For example, after one return from settings the immediate check
                // logs a failure, and the delayed check 600 ms later stays silent.
                guideLaunched = false;
            }
        }
        return floatPermission;
    }

    @OnClick(R.id.tv_positive)
    public void jumpPermissionMonitorPage(View view) {
        StatisticsAgent.onEvent("speedCleaningPopOpenButtonClick",
                new String[]{"floatingPageEntrance", forceMode ? "main" : "setting"});
        presenter2.setMode(true);
        PermissionUtils.openFloatPermissionSettings(getApplicationContext());
        // The guide is started 300 ms after the settings request. guideLaunched is set only when
        // it actually starts, and this is what arms the failure log in checkFloatPermission.
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                guideLaunched = true;
                Intent intent = new Intent(getApplicationContext(), FloatGuideActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }, 300L);
    }

    @OnClick(R.id.icon_fast_clean_off)
    public void finishDialog(View view) {
        // Ignored in force mode, where the close view is also hidden in onCreate.
        if (!forceMode) finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notification_permission_float_activity_layout;
    }
}
