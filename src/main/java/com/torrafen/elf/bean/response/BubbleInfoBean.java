/*
 * Describes one bubble entry: its coin amount, a description, an id, a type id and two flags. It
 * also declares a set of public integer type codes. Every field is reached through a plain getter
 * or setter, and boolean getters use the is-prefix form.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

public class BubbleInfoBean extends BaseEntity {

    /**
     * Public int codes available to other classes. Codes 10 to 13 are consecutive, and
     * BUBBLE_GIVE_STEP sits apart at 99.
     */
    public static final int BUBBLE_RANDOM_FIRST = 10;
    public static final int BUBBLE_RANDOM_SECOND = 11;
    public static final int BUBBLE_RANDOM_THIRD = 12;
    public static final int BUBBLE_STEP_CHARGE = 13;

    public static final int BUBBLE_GIVE_STEP = 99;

    private int bubbleCoin;
    private String bubbleDesc;
    private int bubbleId;
    /**
     * Both boolean flags start false and are set independently. Nothing here ties displayAd to
     * draw.
     */
    private boolean displayAd;
    private boolean draw;

    public int getBubbleCoin() {
        return bubbleCoin;
    }

    public void setBubbleCoin(int bubbleCoin) {
        this.bubbleCoin = bubbleCoin;
    }

    public String getBubbleDesc() {
        return bubbleDesc;
    }

    public void setBubbleDesc(String bubbleDesc) {
        this.bubbleDesc = bubbleDesc;
    }

    public int getBubbleId() {
        return bubbleId;
    }

    public void setBubbleId(int bubbleId) {
        this.bubbleId = bubbleId;
    }

    public boolean isDisplayAd() {
        return displayAd;
    }

    public void setDisplayAd(boolean displayAd) {
        this.displayAd = displayAd;
    }

    public boolean isDraw() {
        return draw;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    /**
     * Declared after the other accessors but otherwise behaves like the other int fields: it reads
     * as 0 until set, and no check ties it to the type constants above.
     */
    private int bubbleTypeId;

    public int getBubbleTypeId() {
        return bubbleTypeId;
    }

    public void setBubbleTypeId(int bubbleTypeId) {
        this.bubbleTypeId = bubbleTypeId;
    }
}
