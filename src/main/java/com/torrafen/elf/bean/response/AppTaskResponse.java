/*
 * Returns two coin counts, currentCoin and obtainCoin, as ints that default to 0. Nothing here
 * links the two values or keeps either of them non-negative.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

public class AppTaskResponse extends BaseEntity {

    private int currentCoin;
    private int obtainCoin;

    public int getCurrentCoin() {
        return currentCoin;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }

}
