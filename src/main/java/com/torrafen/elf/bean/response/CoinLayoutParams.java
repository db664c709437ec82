/*
 * Carries three display-related values, an incentive video flag, an animation multiple and a coin
 * count, with plain accessors. Several response beans embed it as their coinLayoutParam field.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

public class CoinLayoutParams extends BaseEntity {

    /**
     * 是否显示激励视频
     */
    private boolean displayIncentiveVideo;
    /**
     *动画的倍数
     */
    private int multiple;
    /**
     * 获取的金币数
     */
    private int activeCoin;

    public boolean isDisplayIncentiveVideo() {
        return displayIncentiveVideo;
    }

    public void setDisplayIncentiveVideo(boolean displayIncentiveVideo) {
        this.displayIncentiveVideo = displayIncentiveVideo;
    }

    public int getMultiple() {
        return multiple;
    }

    /**
     * There is no range check, so zero or negative multiples are stored exactly as given.
     */
    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getActiveCoin() {
        return activeCoin;
    }

    /**
     * Accepts any int, including negatives, and does not relate the value to multiple.
     */
    public void setActiveCoin(int activeCoin) {
        this.activeCoin = activeCoin;
    }

}
