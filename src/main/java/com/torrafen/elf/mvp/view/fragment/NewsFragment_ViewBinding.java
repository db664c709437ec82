/*
 * Finds the two views NewsFragment marks with @BindView in the inflated layout, stores them in its
 * fields and clears them again on unbind. findRequiredViewAsType fails when an id is missing or
 * the view has the wrong type, so both views must exist in the layout.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        target.containerNews = Utils.findRequiredViewAsType(source, R.id.container_news, "field 'containerNews'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        // Nulling target on the first unbind makes any second call throw rather than clear the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvType = null;
        target.containerNews = null;
    }
}
