/*
 * Reports three gold coin totals plus a list of record entries. Each value is set and read
 * independently through plain accessors, and no totals are computed here.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

import java.util.List;

public class CoinRecordResponse extends BaseEntity {

    /**
     * The three counters are separate ints that default to 0. Nothing enforces an ordering among
     * them, such as today's total not exceeding the accumulated one.
     */
    private int todayGoldcoinNumber;
    private int currentGoldcoinNumber;
    private int accumulatedGoldcoinNumber;
    /**
     * An untyped list, so callers must cast its Object entries. It stays null until set, and the
     * setter keeps the caller's list reference.
     */
    private List<Object> record;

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

    public List<Object> getRecord() {
        return record;
    }

    public void setRecord(List<Object> record) {
        this.record = record;
    }
}
