package com.torrafen.elf.bean.event;

/**
 * Public status code. Any int is accepted and nothing validates it.
 */
public class CodeEvent {

    /**
     * 状态码
     */
    public int code = 0;

    /**
     * 构造函数
     *
     * @param code 状态码
     */
    public CodeEvent(int code) {
        this.code = code;
    }

}
