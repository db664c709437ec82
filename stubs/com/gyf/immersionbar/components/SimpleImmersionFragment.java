// Stand-in for ImmersionBar's components.SimpleImmersionFragment: a support-library Fragment that sets up its status bar each time it becomes visible.
package com.gyf.immersionbar.components;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class SimpleImmersionFragment extends Fragment {

    /**
     * initImmersionBar, under its shipped short name: sets up the status bar for this page.
     */
    public abstract void w_();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && !isHidden()) {
            w_();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pages of a pager: only once the view exists.
        if (isVisibleToUser && getView() != null && !isHidden()) {
            w_();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null && getUserVisibleHint()) {
            w_();
        }
    }
}
