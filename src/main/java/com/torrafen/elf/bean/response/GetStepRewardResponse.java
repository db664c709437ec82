/*
 * Returns a coin total, an obtained amount and an embedded CoinLayoutParams, each set and read
 * independently.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

public class GetStepRewardResponse extends BaseEntity {

    /**
     * Holds the reference given to the setter, which may be null. No default CoinLayoutParams is
     * created here.
     */
    private CoinLayoutParams coinLayoutParam;
    private int currentCoinNum;
    private int obtainCoin;

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }

    public int getCurrentCoinNum() {
        return currentCoinNum;
    }

    public void setCurrentCoinNum(int currentCoinNum) {
        this.currentCoinNum = currentCoinNum;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }
}
