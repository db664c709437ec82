/*
 * Declares no methods, so any MvpView can implement it unchanged.
 */
package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

public interface ErrorView extends MvpView {
}
