/*
 * Holder whose rows only show their inflated layout, since bind ignores its item.
 */
package com.torrafen.elf.mvp.view.adapter.vh;

import android.view.View;

import com.torrafen.elf.base.BaseMvpFragment;

public class PlaceholderViewHolder extends BaseViewHolder {
    public PlaceholderViewHolder(View rootView, BaseMvpFragment fragment) {
        super(rootView, fragment);
    }

    @Override
    public void bind(Object bean) {

    }
}
