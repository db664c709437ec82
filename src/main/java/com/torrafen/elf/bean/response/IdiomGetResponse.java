/*
 * Describes the outcome of an idiom round. It holds coin amounts, a multiple, task progress
 * counts, two video flags and an embedded CoinLayoutParams, each exposed through a plain getter
 * and setter with no computation or validation.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

public class IdiomGetResponse extends BaseEntity {

    /**
     * 金币获取的倍数
     */
    private CoinLayoutParams coinLayoutParam;
    private int currentCoin;
    /**
     * Separate from the multiple inside coinLayoutParam. Setting one does not change the other, so
     * the two can disagree.
     */
    private int multiple;
    private int obtainCoin;
    /**
     * obtainCoin and rewardCoin are independent ints. Neither is derived from the other or from
     * multiple in this class.
     */
    private int rewardCoin;
    /**
     * No check keeps taskCurrentCount at or below taskMaxCount. Both default to 0, so an unset
     * pair reads as 0 of 0.
     */
    private int taskCurrentCount;
    private int taskMaxCount;
    /**
     * Two independent flags that both start false. Nothing here ties watchVideo to displayVideo or
     * to displayIncentiveVideo in coinLayoutParam.
     */
    private boolean watchVideo;
    private boolean displayVideo;

    public int getCurrentCoin() {
        return currentCoin;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }

    public int getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public int getTaskCurrentCount() {
        return taskCurrentCount;
    }

    public void setTaskCurrentCount(int taskCurrentCount) {
        this.taskCurrentCount = taskCurrentCount;
    }

    public int getTaskMaxCount() {
        return taskMaxCount;
    }

    public void setTaskMaxCount(int taskMaxCount) {
        this.taskMaxCount = taskMaxCount;
    }

    public boolean isWatchVideo() {
        return watchVideo;
    }

    public void setWatchVideo(boolean watchVideo) {
        this.watchVideo = watchVideo;
    }

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }

    public boolean isDisplayVideo() {
        return displayVideo;
    }

    public void setDisplayVideo(boolean displayVideo) {
        this.displayVideo = displayVideo;
    }
}
