/*
 * Presenter for a progress view that only creates a Placeholder helper when constructed and adds
 * no methods beyond the base presenter.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.ProgressView;

public class ModulePresenter extends BasePresenter<ProgressView> {

    private android.support.v7.recyclerview.extensions.ListAdapter.clean.Placeholder helper;

    public ModulePresenter(Context context) {
        super(context);
        helper = new android.support.v7.recyclerview.extensions.ListAdapter.clean.Placeholder();
    }
}
