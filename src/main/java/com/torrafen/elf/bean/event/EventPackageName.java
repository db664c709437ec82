/*
 * Stores a package name in a package-private field with no getter, so only classes in this package
 * can read it.
 */
package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

/**
 * @description: 包名信息
 */
public class EventPackageName extends BaseEntity {
    public EventPackageName(String packageName) {
        this.packageName = packageName;
    }

    String packageName;
}
