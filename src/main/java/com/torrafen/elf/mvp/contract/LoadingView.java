package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * 加载loading
 */
public interface LoadingView extends MvpView {
}
