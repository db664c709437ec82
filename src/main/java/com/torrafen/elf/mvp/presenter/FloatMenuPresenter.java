/*
 * Backs the main page fragments. It supplies function lists from a FunctionListProvider, refreshes
 * the float-permission switch once a minute, and feeds MainPageFragment2 a rotating title of short
 * path labels. It also decides from iw.c.i() and the float ball's visibility whether a float offer
 * is shown, and locks or unlocks the view to match. Several calls act only when the attached view
 * is a particular fragment class, so other views get nothing from them.
 */
package com.torrafen.elf.mvp.presenter;

import android.app.ActivityManager;
import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.FunctionBean;
import com.torrafen.elf.bean.event.IsAppBackEvent;
import com.torrafen.elf.mvp.contract.ToggleContract;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.mvp.view.fragment.MainPageFragment;
import com.torrafen.elf.mvp.view.fragment.MainPageFragment2;
import com.torrafen.elf.utils.PermissionUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FloatMenuPresenter extends BasePresenter<ToggleContract.View2> {

    /**
     * Short labels shown as the title, one per 100 ms tick, entry i % 22.
     */
    private static final String[] cachePaths = new String[]{
            ".../Unity",
            ".../cache",
            ".../PageLog",
            ".../Log",
            ".../Content",
            ".../cache",
            ".../app_app",
            ".../feedback",
            ".../images",
            ".../cache",
            ".../adblock",
            ".../vungle",
            ".../crash",
            ".../ugcImgCac",
            ".../temp",
            ".../UnitySh",
            ".../temp",
            ".../data",
            ".../image",
            ".../albumt",
            ".../css",
            ".../mail"
    };
    private android.support.v7.recyclerview.extensions.ListAdapter.clean.FunctionListProvider fileHelper;
    private io.reactivex.disposables.Disposable disposable;

    public FloatMenuPresenter(Context context) {
        super(context);
        fileHelper = new android.support.v7.recyclerview.extensions.ListAdapter.clean.FunctionListProvider(context);
    }

    public List<FunctionBean> getFunctions() {
        return fileHelper.buildFunctionList();
    }

    /**
     * Ticks at once and then every minute. Each tick sets the pair to (float permission, false)
     * and turns the switch off, so a switch turned on by the user is reset on the next tick.
     */
    public void startTimer() {
        addDisposable(Observable.interval(0L, 1L, TimeUnit.MINUTES)
                .observeOn(android.support.v7.recyclerview.extensions.ListAdapter.iu.a_2.a().d())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        boolean b = PermissionUtils.hasFloatPermission(context);
                        getView().setSwitchPair(b, false);
                        getView().setSwitchOn(false);
                    }
                })
        );
    }

    public boolean shouldShowFloat() {
        long time = android.support.v7.recyclerview.extensions.ListAdapter.iw.c.i();
        // Whole days by integer division: 216,000,000 ms (2.5 days) gives 2, so the offer still
        // shows, while 3.2 days gives 3 and it does not.
        long i = (System.currentTimeMillis() - time) / 86400000L;
        // abs makes a value in the future count the same as one in the past. A visible float ball
        // suppresses the offer whatever the day count.
        if (Math.abs(i) >= 3 || FloatBallManager.getInstance().isBallVisible()) { // 3 days
            if (getView() instanceof MainPageFragment) {
                getView().setLocked(false);
            }
            return false;
        }
        if (getView() instanceof MainPageFragment) {
            getView().setLocked(true);
        }
        return true;
    }

    public List<FunctionBean> getFunctionsFor(boolean inXSpace) {
        return fileHelper.getFunctionList(inXSpace);
    }

    public String getTopActivity() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for at most one task and get(0) takes it, so an empty list
        // throws IndexOutOfBoundsException.
        ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
        return info.topActivity.getClassName();
    }

    public void showFloat2() {
        // Only a MainPageFragment view is shown the float, with a new IsAppBackEvent; other views
        // are left alone.
        if (getView() instanceof MainPageFragment) {
            ((MainPageFragment) getView()).showFloat(new IsAppBackEvent());
        }
    }

    /**
     * For any view other than MainPageFragment2, the poll still ticks but refreshFloat drops every
     * value.
     */
    public void startPolling(final boolean canShowFloat) {
        if (!canShowFloat) {
            if (getView() instanceof MainPageFragment2) {
                getView().setTitleState(false, "");
            }
        }

        // Disposing first keeps a single title poll running after a restart.
        if (disposable != null) {
            disposable.dispose();
        }
        // Shows a rotating cache path every 100 ms while canShowFloat is set
        disposable = Observable.interval(0L, 100L, TimeUnit.MILLISECONDS)
                .takeWhile((io.reactivex.functions.Predicate<Long>) i -> canShowFloat)
                .observeOn(android.support.v7.recyclerview.extensions.ListAdapter.iu.a_2.a().d())
                .subscribe((io.reactivex.functions.Consumer<Long>) i -> refreshFloat(canShowFloat, i));
        addDisposable(disposable);
    }

    private void refreshFloat(boolean canShowFloat, Long i) throws Exception {
        if (getView() instanceof MainPageFragment2) {
            // Example: tick 22 gives 22 % 22 = 0, so the title returns to the first label.
            getView().setTitleState(canShowFloat, cachePaths[(int) (i % cachePaths.length)]);
        }
    }
}
