/*
 * Reports three gold coin totals plus coin records grouped under string keys. All values are set
 * and read independently, with no computation.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

import java.util.List;
import java.util.TreeMap;

public class GetCoinDataResponse extends BaseEntity {

    /**
     * Typed as TreeMap rather than Map, so the setter accepts only a TreeMap. Keys iterate in
     * String.compareTo order, so numeric strings sort as text: "10" comes before "9".
     */
    private TreeMap<String, List<Object>> record;
    /**
     * These counters default to 0, and nothing enforces any ordering between them.
     */
    private int todayGoldcoinNumber;
    private int currentGoldcoinNumber;
    private int accumulatedGoldcoinNumber;

    public TreeMap<String, List<Object>> getRecord() {
        return record;
    }

    public void setRecord(TreeMap<String, List<Object>> record) {
        this.record = record;
    }

    public int getTodayGoldcoinNumber() {
        return todayGoldcoinNumber;
    }

    public void setTodayGoldcoinNumber(int todayGoldcoinNumber) {
        this.todayGoldcoinNumber = todayGoldcoinNumber;
    }

    public int getCurrentGoldcoinNumber() {
        return currentGoldcoinNumber;
    }

    public void setCurrentGoldcoinNumber(int currentGoldcoinNumber) {
        this.currentGoldcoinNumber = currentGoldcoinNumber;
    }

    public int getAccumulatedGoldcoinNumber() {
        return accumulatedGoldcoinNumber;
    }

    public void setAccumulatedGoldcoinNumber(int accumulatedGoldcoinNumber) {
        this.accumulatedGoldcoinNumber = accumulatedGoldcoinNumber;
    }
}
