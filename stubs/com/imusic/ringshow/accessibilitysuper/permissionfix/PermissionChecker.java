// Stand-in for the accessibilitysuper permission-fix library: holds the callback that follows a repair run.
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.support.v7.recyclerview.extensions.ListAdapter.bean.StepBean;

import java.util.concurrent.atomic.AtomicReference;

public class PermissionChecker {

    /** The callback of the repair run in progress (set by the screen that shows it). */
    public static final AtomicReference<CheckCallback> callback = new AtomicReference<>();

    public interface CheckCallback {
        void start(int mode);

        void onStep(int step);

        void markChecked(StepBean step);

        void updateItemState(StepBean step, boolean isStepChecked, int percentage);

        void onResult(boolean isAllSuccess);
    }
}
