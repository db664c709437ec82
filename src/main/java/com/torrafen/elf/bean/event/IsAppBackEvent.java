package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

/**
 * @description: 是否从后台进前台
 */
public class IsAppBackEvent extends BaseEntity {
}
