package android.support.v7.recyclerview.extensions.ListAdapter.ads6;

import android.view.View;

import java.util.List;

class RegisterViewsTask implements Runnable {
    final BaseAd owner;
    final View view;
    final View anchorView;
    final List views;

    RegisterViewsTask(BaseAd owner, View view, View anchorView, List views) {
        this.owner = owner;
        this.view = view;
        this.anchorView = anchorView;
        this.views = views;
    }

    @Override
    public void run() {
        owner.onRegisterViews(view, anchorView, views);
    }
}
