/*
 * Describes the state after a bubble action. It holds coin and step counts, the current bubble id,
 * a list of BubbleInfoBean entries and an embedded CoinLayoutParams, each exposed through a plain
 * getter and setter.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

import java.util.List;

public class GetBubbleResponse extends BaseEntity {

    /**
     * 金币数倍数
     */
    private CoinLayoutParams coinLayoutParam;
    /**
     * An int id with no check that it matches any bubbleId in bubbleInfos. It reads as 0 when
     * unset.
     */
    private int currentBubbleId;
    private int currentCoinNum;
    private int currentStepNum;
    /**
     * Kept separately from currentStepNum. Nothing here adds one to the other or keeps either
     * non-negative.
     */
    private int giveStepNum;
    private int obtainCoin;
    /**
     * A typed list of BubbleInfoBean. It is null until set, and the setter keeps the caller's
     * reference, so later changes to that list appear here.
     */
    private List<BubbleInfoBean> bubbleInfos;


    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    /**
     * Stores the reference as given. Null is accepted, so readers of getCoinLayoutParam must
     * handle it.
     */
    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }

    public int getCurrentBubbleId() {
        return currentBubbleId;
    }

    public void setCurrentBubbleId(int currentBubbleId) {
        this.currentBubbleId = currentBubbleId;
    }

    public int getCurrentCoinNum() {
        return currentCoinNum;
    }

    public void setCurrentCoinNum(int currentCoinNum) {
        this.currentCoinNum = currentCoinNum;
    }

    public int getCurrentStepNum() {
        return currentStepNum;
    }

    public void setCurrentStepNum(int currentStepNum) {
        this.currentStepNum = currentStepNum;
    }

    public int getGiveStepNum() {
        return giveStepNum;
    }

    public void setGiveStepNum(int giveStepNum) {
        this.giveStepNum = giveStepNum;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }

    public List<BubbleInfoBean> getBubbleInfos() {
        return bubbleInfos;
    }

    public void setBubbleInfos(List<BubbleInfoBean> bubbleInfos) {
        this.bubbleInfos = bubbleInfos;
    }

}
