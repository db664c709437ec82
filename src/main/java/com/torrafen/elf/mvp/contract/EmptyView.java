package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * 空布局
 */
public interface EmptyView extends MvpView {
}
