/*
 * Holds device identifier strings and an is_new int as public fields, read and written directly
 * with no accessors.
 */
package com.torrafen.elf.bean.request;

import com.torrafen.elf.base.BaseEntity;

public class AppOpenStatisticData extends BaseEntity {

    public String androidid;

    public String imei;

    public String mac;

    public int is_new;
}
