package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * 进度条，带进度显示
 */
public interface ProgressView extends MvpView {
}
