/*
 * Base for RecyclerView holders of one Bean type: the constructor runs ButterKnife.bind first, so
 * subclass view fields are set before their own constructor bodies run, then keeps the root view,
 * fragment and host activity for bind and click handlers.
 */
package com.torrafen.elf.mvp.view.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;

public abstract class BaseViewHolder<Bean> extends RecyclerView.ViewHolder {
    protected Bean bean;
    protected BaseMvpFragment fragment;
    protected BaseMvpActivity activity;
    protected View rootView;

    public BaseViewHolder(View rootView, BaseMvpFragment fragment) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;
        this.fragment = fragment;
        if (this.fragment != null) {
            // The cast needs a BaseMvpActivity host; activity stays null when no fragment is
            // passed.
            this.activity = (BaseMvpActivity) this.fragment.getActivity();
        }
    }

    public abstract void bind(Bean bean);
}
