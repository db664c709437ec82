/*
 * Holds one response payload: two coin counts, a list of TaskResponse entries and a
 * CoinLayoutParams object. Each is exposed through a plain getter and setter with no checks, so
 * nulls and any int value pass through unchanged.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

import java.util.List;

public class WatchVideoResponse extends BaseEntity {

    /**
     * Both int fields stay 0 until set, and nothing here links obtainCoin to currentCoin.
     */
    private int obtainCoin;
    private int currentCoin;
    private List<TaskResponse> detailParamList;//任务信息
    private CoinLayoutParams coinLayoutParam;

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }

    public int getCurrentCoin() {
        return currentCoin;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
    }

    public List<TaskResponse> getDetailParamList() {
        return detailParamList;
    }

    public void setDetailParamList(List<TaskResponse> detailParamList) {
        this.detailParamList = detailParamList;
    }


    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }
}
