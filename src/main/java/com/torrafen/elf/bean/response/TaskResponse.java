package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

/**
 * One task entry of a WatchVideoResponse (parsed from the server JSON).
 */
public class TaskResponse extends BaseEntity {
}
