package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

/**
 * @description: 显示权限引导
 */
public class ShowPermissionGuideEvent extends BaseEntity {
}
