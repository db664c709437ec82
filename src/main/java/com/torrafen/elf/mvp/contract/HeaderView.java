package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * 头部信息栏
 */
public interface HeaderView extends MvpView {
}
