package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * 底部小工具按钮
 */
public interface ToolView extends MvpView {
}
