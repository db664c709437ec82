/*
 * Returns a current coin total and an obtained coin amount as two independent ints that default to
 * 0 and are not checked.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

public class DoubleCoinResponse extends BaseEntity {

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
