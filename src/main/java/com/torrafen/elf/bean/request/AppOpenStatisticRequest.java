/*
 * Wraps an AppOpenStatisticData payload together with an integer etype code.
 */
package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

public class AppOpenStatisticRequest extends BaseEntity {

    public int etype;

    /**
     * Stays null until a caller assigns it, because nothing here creates the payload.
     */
    public AppOpenStatisticData data;


}
