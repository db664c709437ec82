/*
 * Pairs an integer id with a name; both are fixed at construction, since there are no setters.
 */
package com.torrafen.elf.bean;

public class IdNameBean {
    private int id;
    private String name;

    public IdNameBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
