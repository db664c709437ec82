package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * 底部光效
 */
public interface FooterView extends MvpView {
}
