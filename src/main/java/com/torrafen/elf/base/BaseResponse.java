package com.torrafen.elf.base;

/**
 * Server reply envelope: a status code ("200" on success), a message and the payload.
 */
public class BaseResponse<T> extends BaseEntity {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
