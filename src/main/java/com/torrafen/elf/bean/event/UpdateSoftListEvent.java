/*
 * Adds no fields to BaseEntity, so receivers tell it apart only by type.
 */
package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

public class UpdateSoftListEvent extends BaseEntity {
}
