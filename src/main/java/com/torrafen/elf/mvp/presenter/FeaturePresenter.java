/*
 * Presenter for a tool view whose isAvailable check returns true for any context, including null.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.ToolView;

public class FeaturePresenter extends BasePresenter<ToolView> {

    public FeaturePresenter(Context context) {
        super(context);
    }

    public boolean isAvailable(Context context) {
        return true;
    }
}
