/*
 * Adds no fields to BaseEntity, so only its type carries meaning.
 */
package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

public class AppRefreshEvent extends BaseEntity {
}
