/*
 * View contract for a toggle row: a title state with a name, a locked flag, a pair of switch
 * states and one switch.
 */
package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * 带开关的Toggle
 */
public interface ToggleContract {

    interface View2 extends MvpView {

        void setTitleState(boolean p, String name);

        void setLocked(boolean locked);

        void setSwitchPair(boolean cache, boolean advanced);

        void setSwitchOn(boolean b);
    }
}
